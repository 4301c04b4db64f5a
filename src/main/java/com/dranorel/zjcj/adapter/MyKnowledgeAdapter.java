/*
 * Lists MyKnowledgeBaseDetails items, showing each item's title in a row inflated from
 * my_knowledge_adapter. Rows are recycled: a new row gets a ViewHolder stored as its tag, and a
 * reused row gets that holder back from the tag before bindViewHolder fills it.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.MyKnowledgeBaseDetails;

import java.util.ArrayList;
import java.util.List;

public class MyKnowledgeAdapter extends BaseAdapter {
	List<MyKnowledgeBaseDetails> mDatas = null;
	Context mContext = null;
	private LayoutInflater mInflater;
	public MyKnowledgeAdapter(Context context,List<MyKnowledgeBaseDetails> datas){
		if(mDatas == null){
			mDatas = new ArrayList<MyKnowledgeBaseDetails>();
		}
		mContext = context;
		// datas replaces the list created just above; a null datas makes getCount return zero.
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public MyKnowledgeBaseDetails getItem(int position) {
		// Out-of-range positions yield a new empty details object rather than throwing.
		return (mDatas != null && position >=0 && position < mDatas.size())? mDatas.get(position): new MyKnowledgeBaseDetails();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		 if (convertView == null) {
		      convertView = mInflater.inflate(R.layout.my_knowledge_adapter, parent, false);
		      holder = new ViewHolder(convertView);
		      convertView.setTag(holder);
		    } else {
		      holder = (ViewHolder) convertView.getTag();
		    }
		    bindViewHolder(holder, position, getItem(position));
		 return convertView;
	}
	public void bindViewHolder(ViewHolder vh,int position,final MyKnowledgeBaseDetails obj){
		// A missing holder or item leaves the row untouched instead of failing.
		if(vh != null && obj != null){
			vh.tv_0.setText(obj.getTitle());
		}
		
	}
	
	public class ViewHolder{
		private TextView tv_0;
		public ViewHolder(View v){
			// The lookup runs once per inflated row; later binds reuse the cached TextView.
			tv_0 = (TextView) v.findViewById(R.id.tv0);
		}
	}
}

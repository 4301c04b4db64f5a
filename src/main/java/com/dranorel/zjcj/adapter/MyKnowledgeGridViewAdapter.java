/*
 * Grid adapter for MyKnowledgeTypes: each cell, inflated from my_konwledge_base_heard_child, shows
 * the type name and hands its image view and getMore1 value to CommonUtils.disPlay. Cells are
 * recycled through a ViewHolder kept as each view's tag, so findViewById runs only when a cell is
 * first created.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.MyKnowledgeTypes;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyKnowledgeGridViewAdapter extends BaseAdapter {
	List<MyKnowledgeTypes> mDatas = null;
	Context mContext = null;
	private LayoutInflater mInflater;
	public MyKnowledgeGridViewAdapter(Context context,List<MyKnowledgeTypes> datas){
		if(mDatas == null){
			mDatas = new ArrayList<MyKnowledgeTypes>();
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
	public MyKnowledgeTypes getItem(int position) {
		// Out-of-range positions yield a new empty MyKnowledgeTypes rather than throwing.
		return (mDatas != null && position >=0 && position < mDatas.size())? mDatas.get(position): new MyKnowledgeTypes();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		 if (convertView == null) {
		      convertView = mInflater.inflate(R.layout.my_konwledge_base_heard_child, parent, false);
		      holder = new ViewHolder(convertView);
		      convertView.setTag(holder);
		    } else {
		      holder = (ViewHolder) convertView.getTag();
		    }
		    bindViewHolder(holder, position, getItem(position));
		 return convertView;
	}
	public void bindViewHolder(ViewHolder vh,int position,final MyKnowledgeTypes obj){
		if(vh != null && obj != null){
			vh.tv0.setText(obj.getTypeName());
			// Image loading is left to CommonUtils.disPlay, given this cell's image view and the
			// item's getMore1 value.
			CommonUtils.disPlay(vh.iv0, obj.getMore1());
		}
		
	}
	
	public class ViewHolder{
		private TextView tv0;
		private ImageView iv0;
		/**
		 * Both child lookups happen once here, against ids iv0 and tv0 in the inflated cell.
		 */
		public ViewHolder(View v){
			iv0 = (ImageView) v.findViewById(R.id.iv0);
			tv0 = (TextView) v.findViewById(R.id.tv0);
		}
	}
}

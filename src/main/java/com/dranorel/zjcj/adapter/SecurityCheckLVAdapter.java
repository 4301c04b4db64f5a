/*
 * Lists FifthType items as rows from summary_record_list_view_adapter, each with the type name and
 * a check box reflecting getIsChoose. A ViewHolder kept in the row's tag caches both child views
 * so recycled rows skip findViewById.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.FifthType;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckLVAdapter extends BaseAdapter {
	List<FifthType> mDatas = null;
	Context mContext = null;
	private LayoutInflater mInflater;
	public SecurityCheckLVAdapter(Context context,List<FifthType> datas){
		if(mDatas == null){
			mDatas = new ArrayList<FifthType>();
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
	public FifthType getItem(int position) {
		// Out-of-range positions yield a new empty FifthType rather than throwing.
		return (mDatas != null && position >=0 && position < mDatas.size())? mDatas.get(position): new FifthType();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		 if (convertView == null) {
		      convertView = mInflater.inflate(R.layout.summary_record_list_view_adapter, parent, false);
		      holder = new ViewHolder(convertView);
		      convertView.setTag(holder);
		    } else {
		      holder = (ViewHolder) convertView.getTag();
		    }
		    bindViewHolder(holder, position, getItem(position));
		 return convertView;
	}
	public void bindViewHolder(ViewHolder vh,int position,final FifthType obj){
		if(vh != null && obj != null){
			vh.tv_0.setText(obj.getTypeName());
			// Check state is set on every bind, so a recycled row shows the current item's choice,
			// not the previous one's; nothing here writes a tap on the box back to the item.
			vh.cb_0.setChecked(obj.getIsChoose());
		}
		
	}
	
	public class ViewHolder{
		private CheckBox cb_0;
		private TextView tv_0;
		public ViewHolder(View v){
			tv_0 = (TextView) v.findViewById(R.id.tv_0);
			cb_0 = (CheckBox) v.findViewById(R.id.cb_0);
		}
	}
}

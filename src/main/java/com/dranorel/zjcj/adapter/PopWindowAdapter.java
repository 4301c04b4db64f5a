/*
 * Backs a popup list of PopWindowBean items, each row showing its name with a trailing marker icon
 * that shows whether the item's id matches Const.INDEX_ID. addAll swaps in new contents and clear
 * empties them, and both call notifyDataSetChanged so the list redraws.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.PopWindowBean;

import java.util.ArrayList;
import java.util.List;

public class PopWindowAdapter extends BaseAdapter {

	List<PopWindowBean> contentList;
	private Activity mActi;
	private LayoutInflater aInflater;
	public PopWindowAdapter(List<PopWindowBean> list,Activity mActi) {

		// A null list becomes an empty ArrayList, so getCount and addAll can use contentList
		// without null checks.
		this.contentList = list == null ? new ArrayList<PopWindowBean>()
				: list;
		aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;

	}

	@Override
	public int getCount() {
		return this.contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// No range check here: a bad position throws from the list's get.
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 先清除,然后把 list 放到 List 内,最后再刷新一次
	 * 
	 * @param list
	 */
	public void addAll(List<PopWindowBean> list){
		// clear already notifies once, so addAll triggers two refreshes.
		clear();
		contentList.addAll(list);
		notifyDataSetChanged();
	}
	public void clear(){
		contentList.clear();
		notifyDataSetChanged();
	}
	/*****
	 * 填充item的内容
	 *****/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.add_popwindow_item,
					parent, false);
		}
		TextView tv = CommonViewHolder.get(convertView,
				R.id.tv_item_popwindow_name);
		PopWindowBean item = (PopWindowBean) getItem(position);
		tv.setText(item.getName());
		// The id is turned into a string before comparing with Const.INDEX_ID, so an id of 3 is
		// compared as "3".
		if(Const.INDEX_ID.equals(item.getId()+"")){
			// Both branches set the right-hand drawable, so a recycled row never keeps the
			// previous item's marker.
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.iconfont_xuanzhong, 0);
		}else{
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dian_no, 0);
		}
		return convertView;
	}

}

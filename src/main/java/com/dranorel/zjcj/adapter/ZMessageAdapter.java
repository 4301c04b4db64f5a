/*
 * Lists ZGBean entries, one per row, with avatar, nickname followed by the phone field, time, and
 * a status whose text colour depends on its value. addAll replaces the whole list and clear
 * empties it, and both refresh the view. getView reads the bean straight from the list by
 * position.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.ZGBean;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ZMessageAdapter extends BaseAdapter {
	List<ZGBean> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;

	public ZMessageAdapter(List<ZGBean> contentList, Activity mContext) {
		this.contentList = contentList == null ? new ArrayList<ZGBean>()
				: contentList;
		aInflater = LayoutInflater.from(mContext);
		this.mActi = mContext;
	}

	@Override
	public int getCount() {

		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list is replaced.
		return position;
	}

	/**
	 * Replaces rather than appends: the current entries are cleared before the new ones are added.
	 */
	public void addAll(List<ZGBean> list) {
		contentList.clear();
		this.contentList.addAll(list);
		this.notifyDataSetChanged();
	}
	

	public void clear() {
		contentList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_zmessage, parent,
					false);
		}
		final ImageView image = CommonViewHolder.get(convertView, R.id.image);
		final TextView itemText = CommonViewHolder.get(convertView, R.id.text);
		final TextView time = CommonViewHolder.get(convertView, R.id.time);
		final TextView type = CommonViewHolder.get(convertView, R.id.type);
		ZGBean zgBean = contentList.get(position);
		CommonUtils.disPlay(image, zgBean.getImage());
		itemText.setText(zgBean.getNickname() + "  " + zgBean.getIpone());
		time.setText(zgBean.getTime());
		type.setText(zgBean.getStatus());
		// Three status values get their own colour. The checks are separate ifs, but the values
		// differ, so at most one applies to a row.
		if(zgBean.getStatus().equals("待确认")){
			type.setTextColor(Color.parseColor("#C27841"));
		}
		
		if(zgBean.getStatus().equals("整改完毕")){
			type.setTextColor(Color.parseColor("#37FF37"));
		}
		
		if(zgBean.getStatus().equals("待整改")){
			type.setTextColor(Color.parseColor("#B50000"));
		}
		return convertView;
	}

}

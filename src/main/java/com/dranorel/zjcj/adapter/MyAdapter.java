/*
 * Adapter with one row per ProjectInfo showing its name and address, looked up through
 * CommonViewHolder on the recycled row view.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.List;

/**
 * Project rows: name and address. getItem gives the ProjectInfo.
 */
public class MyAdapter extends BaseAdapter {
	private LayoutInflater aInflater;
	/**
	 * The caller's list, read directly by getCount, getItem and getView.
	 */
	private List<ProjectInfo> list;

	public MyAdapter(List<ProjectInfo> list, Activity mActi) {
		this.list = list;
		this.aInflater = LayoutInflater.from(mActi);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// XiangMuZiLiaoActivity casts this back to ProjectInfo for the detail screen.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row view is inflated; a recycled one is reused and rebound below.
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_project, parent, false);
		}
		TextView name = CommonViewHolder.get(convertView, R.id.tv_project_name);
		TextView address = CommonViewHolder.get(convertView, R.id.tv_project_address);
		ProjectInfo bean = list.get(position);
		name.setText(CommonUtils.check(bean.getProjectName()));
		address.setText(CommonUtils.check(bean.getProjectAddress()));
		return convertView;
	}
}

/*
 * Adapter over a list of any element type; it inflates the project record row layout but binds no
 * data, so each row shows the layout's default content. The wildcard type lets it read, return and
 * clear the list, but not add to it.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranorel.zjcj.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<?> contentList;// 业务实体
	private Activity mActi;

	public HistoryAdapter(List<?> list, Activity mActi) {
		super();
		// A null list becomes an empty list, so getCount returns 0 instead of failing.
		this.contentList = list == null ? new ArrayList<>() : list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		// 总条数
		return contentList.size();
	}

	public List<?> getList() {
		return contentList;
	}

	@Override
	public Object getItem(int position) {
		// 对应某条
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// position 即该对象的下标
		return position;
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_xiangmujilu, parent, false);
		}
		// Recycled views are returned unchanged, since no per-item data is set.
		return convertView;
	}

}

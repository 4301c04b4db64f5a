/*
 * Lists catalog entries as single lines of text, each showing the entry's title in the item_know
 * layout. The backing list is held by reference. addAll replaces its contents wholesale and clear
 * empties it, and each then notifies the list view so it redraws. Row ids come from the entries'
 * own ids.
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
import com.dranorel.zjcj.activity.DetailToCatalog;

import java.util.ArrayList;
import java.util.List;

public class KnowAdapter extends BaseAdapter {
	private LayoutInflater aInflater; // 界面构造器
	private Activity mActi;
	List<DetailToCatalog> contentList;

	public KnowAdapter(List<DetailToCatalog> list, Activity mActi) {
		this.contentList = list == null ? new ArrayList<DetailToCatalog>()
				: list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		// contentList cannot be null after construction, so no guard is needed.
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		DetailToCatalog bean = contentList.get(position);
		// The id is narrowed to int before being widened back to long; a null id would throw.
		return bean.getId().intValue();
	}

	public void addAll(List<DetailToCatalog> list) {
		contentList.clear();
		contentList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_know, parent, false);
		}
		// Looked up on every bind through CommonViewHolder, since no holder object is kept here.
		TextView title = CommonViewHolder.get(convertView, R.id.text);
		DetailToCatalog item = contentList.get(position);
		title.setText(item.getTitle());
		return convertView;
	}

}

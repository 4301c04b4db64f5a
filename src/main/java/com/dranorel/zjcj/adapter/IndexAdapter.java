/*
 * Feeds a grid of category entries, each drawn from the item_work_gridview layout as an icon and a
 * title. Views are looked up through CommonViewHolder on every bind instead of a holder class. The
 * icon is loaded by CommonUtils.disPlay from the item's logo image. addAll replaces the whole
 * contents rather than appending.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.BaseType;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends BaseAdapter {
	private LayoutInflater aInflater; // 界面构造器
	private Activity mActi;
	List<BaseType> contentList;

	public IndexAdapter(List<BaseType> list, Activity mActi) {
		this.contentList = list == null ? new ArrayList<BaseType>() : list;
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
		// Uses the item's own id narrowed with intValue, so a row's id follows the item rather
		// than its position; a null id would throw here.
		BaseType bean = contentList.get(position);
		return bean.getId().intValue();
	}

	public void addAll(List<BaseType> list) {
		// Clearing first makes this a replacement; if the adapter's own list were passed in, it
		// would be empty before the copy.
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
		// Inflated only when no recycled view exists; the lookups and binding below run on every
		// call.
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_work_gridview, parent, false);
		}
		ImageView ivIcon = CommonViewHolder.get(convertView,
				R.id.home_iv_icon);
		TextView title = CommonViewHolder.get(convertView,
				R.id.home_iv_title);
		BaseType item = contentList.get(position);
		CommonUtils.disPlay(ivIcon, item.getLogoImage(), true);
		title.setText(item.getTypeName());
		return convertView;
	}

}

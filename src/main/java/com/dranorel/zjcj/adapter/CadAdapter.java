/*
 * Adapter over a list of Draws: each cell shows a drawing's thumbnail loaded by
 * CommonUtils.disPlay and its title.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.Draws;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.List;

/**
 * Drawing cells: the drawing's thumbnail with its title below.
 * getItem gives the Draws.
 */
public class CadAdapter extends BaseAdapter {
	private LayoutInflater aInflater;
	/**
	 * Kept by reference; getCount and getView read it on each call.
	 */
	private List<Draws> list;

	public CadAdapter(List<Draws> list, Activity mActi) {
		this.list = list;
		this.aInflater = LayoutInflater.from(mActi);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches only the image view; the title view is looked up again on every bind.
		MyDrawingHolder holder;
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_cad, parent, false);
			holder = new MyDrawingHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_cad);
			convertView.setTag(holder);
		} else {
			holder = (MyDrawingHolder) convertView.getTag();
		}
		Draws item = list.get(position);
		// The image is reloaded on every bind so a recycled cell shows its own drawing.
		CommonUtils.disPlay(holder.iv, item.getImage());
		((TextView) convertView.findViewById(R.id.tv_cad_name)).setText(CommonUtils.check(item.getTitle()));
		return convertView;
	}
}

/*
 * Renders DaibanZgBean entries as four labelled text lines: project name, date, inspected part and
 * subdivisional work. getView inflates a row once, caches its four TextViews in a ViewHolder
 * stored as the view's tag, and dealWith fills them from getItem. getItem never throws for a bad
 * position; it returns a new empty bean, so such a row shows the labels followed by whatever that
 * empty bean's getters return.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.DaibanZgBean;

import java.util.ArrayList;
import java.util.List;

public class CoInspectionAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<DaibanZgBean> contentList;// 业务实体
	private Activity mActi;

	public CoInspectionAdapter(List<DaibanZgBean> contentList, Activity mActi) {
		super();
		// A null list becomes an empty one; a non-null list is shared with the caller.
		this.contentList = contentList == null ? new ArrayList<DaibanZgBean>() : contentList;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		// 总条数
		return contentList == null ? 0 : contentList.size();
	}

	@Override
	public DaibanZgBean getItem(int position) {
		// 对应某条
		return (position < 0 || position >= contentList.size()) ? new DaibanZgBean() : contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.coinspection_adapter, parent, false);
			holder = new ViewHolder(convertView);

			// The tag lets recycled views skip the findViewById lookups on later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		dealWith(holder, position);
		return convertView;
	}

	class ViewHolder {
		private TextView tv_text0, tv_text1, tv_text2, tv_text3;

		public ViewHolder(View convertView) {
			tv_text0 = (TextView) convertView.findViewById(R.id.tv_text0);
			tv_text1 = (TextView) convertView.findViewById(R.id.tv_text1);
			tv_text2 = (TextView) convertView.findViewById(R.id.tv_text2);
			tv_text3 = (TextView) convertView.findViewById(R.id.tv_text3);
		}
	}

	private void dealWith(ViewHolder holder, int position) {
		if (null == holder)
			return;

		DaibanZgBean item = getItem(position);

		holder.tv_text0.setText("工程名称：" + item.getProjectName());
		// The "检查日期" label is filled from getRectificationDate.
		holder.tv_text1.setText("检查日期：" + item.getRectificationDate());
		holder.tv_text2.setText("检查部位：" + item.getInspectPoint());
		holder.tv_text3.setText("分项工程：" + item.getSubdivisionalWork());
	}

}

/*
 * Shows a list of work records and picks each row's labels and coloured tag from the record's type
 * string. getView reads one WorkBean by position and fills five text lines and a tag. Inspect
 * types show project, check date, check location and sub-item, and only those other than the
 * measured-check value also show an order number. "record" shows the same fields with the
 * rectification tag. "odd" and any other type show a start time, work address and event instead.
 * Row ids come from each bean's own id.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.rennomex.utils.DateUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.protocol.EnumDefine;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends BaseAdapter {
	List<WorkBean> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;

	public WorkAdapter(List<WorkBean> contentList, Activity mContext) {
		this.contentList = contentList == null ? new ArrayList<WorkBean>()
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
		// Uses the bean's id rather than the position, so an id stays with its record when the
		// list changes.
		return contentList.get(position).getId();
	}

	public void clear() {
		contentList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.activity_xiangmujilu,
					parent, false);
		}
		final TextView text1 = CommonViewHolder.get(convertView, R.id.tv_text1);
		final TextView text2 = CommonViewHolder.get(convertView, R.id.tv_text2);
		final TextView text3 = CommonViewHolder.get(convertView, R.id.tv_text3);
		final TextView text4 = CommonViewHolder.get(convertView, R.id.tv_text4);
		final TextView text5 = CommonViewHolder.get(convertView, R.id.tv_text5);
		final TextView tag = CommonViewHolder.get(convertView, R.id.tv_tag);
		WorkBean work = (WorkBean) getItem(position);
		// Any type beginning with "inspect" is handled here, so the exact matches for "record" and
		// "odd" below only see types outside that prefix.
		if (work.getType().startsWith("inspect")) {
			// The measured-check value must match in full. It hides the order-number line and uses
			// the green tag background, while every other inspect type shows the inspect code and
			// the plain tag.
			if (work.getType().equals(EnumDefine.WorkType.实测实量.value)) {
				text1.setVisibility(View.GONE);
				text2.setText("工程名称：" + work.getProjectName());
				// Only the inspect branches check for a missing rectification date; without one
				// they print the bare label instead of formatting a date.
				if (work.getRectificationDate() != null)
					text3.setText("检查日期："
							+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
									work.getRectificationDate()));
				else
					text3.setText("检查日期：");
				text4.setText("检查部位：" + work.getInspectPoint());
				text5.setText("分项工程：" + work.getSubdivisionalWork());
				tag.setText("记录");
				tag.setBackgroundResource(R.drawable.zheng_gai_green);
			} else {
				// text1 is made visible only here and every other branch hides it, so a recycled
				// row that last showed another type needs this line.
				text1.setVisibility(View.VISIBLE);
				text1.setText("单号：" + work.getInspectCode());
				text2.setText("工程名称：" + work.getProjectName());
				if (work.getRectificationDate() != null)
					text3.setText("检查日期："
							+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
									work.getRectificationDate()));
				else
					text3.setText("检查日期：");
				text4.setText("检查部位：" + work.getInspectPoint());
				text5.setText("分项工程：" + work.getSubdivisionalWork());
				tag.setText("记录");
				tag.setBackgroundResource(R.drawable.zheng_gai);
			}
		} else if ("record".equals(work.getType())) {
			text1.setVisibility(View.GONE);
			text2.setText("工程名称：" + work.getProjectName());
			text3.setText("检查日期："
					+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
							work.getRectificationDate()));
			text4.setText("检查部位：" + work.getInspectPoint());
			text5.setText("分项工程：" + work.getSubdivisionalWork());
			tag.setText("整改");
			tag.setBackgroundResource(R.drawable.jilu_ordg);
		} else if ("odd".equals(work.getType())) {
			text1.setVisibility(View.GONE);
			tag.setText("点工");
			text2.setText("工程名称：" + work.getProjectName());
			text3.setText("起始时间："
					+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
							work.getRectificationDate()));
			text4.setText("施工部位：" + work.getWorkAddress());
			text5.setText("具体事件：" + work.getWorkEvent());
			tag.setBackgroundResource(R.drawable.zheng_gai);
		} else {
			text1.setVisibility(View.GONE);
			tag.setText("记录");
			text2.setText("工程名称：" + work.getProjectName());
			text3.setText("起始时间："
					+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
							work.getRectificationDate()));
			text4.setText("施工部位：" + work.getWorkAddress());
			text5.setText("具体事件：" + work.getWorkEvent());
			tag.setBackgroundResource(R.drawable.jilu_ordg);
		}

		return convertView;
	}

}

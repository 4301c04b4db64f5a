/*
 * Renders work records into rows whose content depends on the index fixed at construction: index 1
 * labels rows 记录, index 2 labels them 整改, and index 3 labels them 点工 and shows start time, work
 * address and event. Each row reuses a holder cached as the view's tag. getView first hides the
 * attachment view, then picks a branch by index and, for index 1, also by the item's type. Dates
 * are formatted through DateUtils with a full date-time pattern when present, and a bare label is
 * shown when absent. Any other index leaves a recycled row's text as it was.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.DateUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.protocol.EnumDefine;

import java.util.ArrayList;
import java.util.List;

public class HuizongJiluAdapter extends BaseAdapter {
	private LayoutInflater aInflater; // 界面构造器
	private Activity mActi;
	/**
	 * Never null after construction; a null argument becomes an empty list, and a non-null one is
	 * held by reference.
	 */
	List<WorkBean> contentList;

	/**
	 * Chooses the branch in getView; only the values 1, 2 and 3 write row content.
	 */
	int index;
	/**
	 * Holds only the holder of the row currently being bound; each getView call overwrites it.
	 */
	ViewHolder holder;

	public HuizongJiluAdapter(int index, List<WorkBean> list, Activity mActi) {
		contentList = list == null ? new ArrayList<WorkBean>() : list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
		this.index = index;
	}

	@Override
	public int getCount() {
		return (contentList == null) ? 0 : contentList.size();
	}

	@Override
	public WorkBean getItem(int position) {
		// There is no range check, so an out-of-range position throws from the list.
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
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

			holder = new ViewHolder();

			holder.text1 = convertView.findViewById(R.id.tv_text1);
			holder.text2 = convertView.findViewById(R.id.tv_text2);
			holder.text3 = convertView.findViewById(R.id.tv_text3);
			holder.text4 = convertView.findViewById(R.id.tv_text4);
			holder.text5 = convertView.findViewById(R.id.tv_text5);
			holder.tag = convertView.findViewById(R.id.tv_tag);
			holder.tv_annex = convertView.findViewById(R.id.tv_annex);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, including reused rows, and nothing here shows it again, so the
		// attachment view stays hidden.
		holder.tv_annex.setVisibility(View.GONE);
		
		WorkBean item = getItem(position);

		if (index == 1 ) {
			
			// Compares the item's type with the 实测实量 constant's value. That branch hides the order
			// number and uses the green tag background, while any other type shows the number.
			if(item.getType().equals(EnumDefine.WorkType.实测实量.value)){ // 实测实量
				holder.text1.setVisibility(View.GONE);
				holder.text2.setText("工程名称：" + item.getProjectName());
				if (item.getRectificationDate() != null) {
					holder.text3.setText("检查日期："
							+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
									item.getRectificationDate()));
				} else {
					holder.text3.setText("检查日期：");
				}
				// An inspection point that is null or the literal text "null" shows as an empty
				// label rather than "检查部位：null".
				if (item.getInspectPoint() == null
						|| item.getInspectPoint().equals("null")) {
					holder.text4.setText("检查部位：");
				} else {
					holder.text4.setText("检查部位：" + item.getInspectPoint());
				}
				holder.text5.setText("分项工程：" + item.getSubdivisionalWork());
				holder.tag.setText("记录");
				holder.tag.setBackgroundResource(R.drawable.zheng_gai_green);
			}else{
				// Set visible explicitly because a recycled row may come from a branch that hid
				// text1.
				holder.text1.setVisibility(View.VISIBLE);
				holder.text1.setText("单号：" + item.getInspectCode());
				holder.text2.setText("工程名称：" + item.getProjectName());
				if (item.getRectificationDate() != null) {
					holder.text3.setText("检查日期："
							+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
									item.getRectificationDate()));
				} else {
					holder.text3.setText("检查日期：");
				}
				// This branch has no "null" check, so a null point is concatenated as "检查部位：null".
				holder.text4.setText("检查部位：" + item.getInspectPoint());
				holder.text5.setText("分项工程：" + item.getSubdivisionalWork());
				holder.tag.setText("记录");
				holder.tag.setBackgroundResource(R.drawable.zheng_gai);
			}
			
		} else if (index == 2) {
			// These rows hide the order number and use the same null handling for date and
			// inspection point as the 实测实量 branch.
			holder.text1.setVisibility(View.GONE);
			holder.text2.setText("工程名称：" + item.getProjectName());
			if (item.getRectificationDate() != null) {
				holder.text3.setText("检查日期："
						+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
								item.getRectificationDate()));
			} else {
				holder.text3.setText("检查日期：");
			}
			if (item.getInspectPoint() == null
					|| item.getInspectPoint().equals("null")) {
				holder.text4.setText("检查部位：");
			} else {
				holder.text4.setText("检查部位：" + item.getInspectPoint());
			}
			holder.text5.setText("分项工程：" + item.getSubdivisionalWork());
			holder.tag.setText("整改");
			holder.tag.setBackgroundResource(R.drawable.jilu_ordg);
		} else if (index == 3) {
			// These rows reuse text3 to text5 for start time, work address and event instead of
			// the inspection fields.
			holder.text1.setVisibility(View.GONE);
			holder.tag.setText("点工");
			holder.tag.setBackgroundResource(R.drawable.zheng_gai);
			holder.text2.setText("工程名称：" + item.getProjectName());
			if (item.getRectificationDate() != null) {
				holder.text3.setText("起始时间："
						+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
								item.getRectificationDate()));
			} else {
				holder.text3.setText("起始时间：");
			}
			holder.text4.setText("施工部位：" + item.getWorkAddress());
			holder.text5.setText("具体事件：" + item.getWorkEvent());
		}

		return convertView;
	}

	public class ViewHolder {

		TextView tag;
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
		TextView text5;
		TextView tv_annex;
	}

}

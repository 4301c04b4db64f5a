/*
 * Binds WorkBean records to item_xiangmujilu rows and chooses what each row shows from the
 * record's type string. getView takes each bean from getItem and hides the annex line. It then
 * fills five text lines and a tag: inspection records get a 记录 tag, 整改 records a 整改 tag, and 点工
 * records show a start time, work address and event. Rows are recycled, so every branch sets
 * tv_text1's visibility itself.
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

import java.util.List;

/**
 * 
 * 工作记录
 * 
 */
public class SummaryRecordAdapter extends BaseAdapter {
	/**
	 * 整改次数
	 */
	int zgnum = 0; 
	/** 记录次数 **/
	int jilu = 0;
	/** 点工次数 **/
	int diangong = 0;
	private LayoutInflater aInflater;
	private Activity mActi;
	List<WorkBean> contentList;

	/**
	 * Keeps the caller's list itself rather than a copy, so clear() empties that same list.
	 */
	public SummaryRecordAdapter(List<WorkBean> contentList, Activity mActi) {
		this.contentList = contentList;
		aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;	
	}

	@Override
	public int getCount() {
		return contentList == null ? 0 : contentList.size();
	}

	@Override
	public WorkBean getItem(int position) {
		// Out-of-range positions yield a new empty WorkBean instead of throwing, so getView always
		// has a bean to bind.
		return (position >= 0 && position < contentList.size()) ? contentList
				.get(position) : new WorkBean();
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the record's own id. Unlike getItem there is no range guard, so
		// position must be in range.
		WorkBean bean = contentList.get(position);
		return bean.getId();
	}



	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_xiangmujilu, parent,
					false);
		}
		TextView tv_text1 = (TextView) convertView.findViewById(R.id.tv_text1);
		TextView tv_text2 = (TextView) convertView.findViewById(R.id.tv_text2);
		TextView tv_text3 = (TextView) convertView.findViewById(R.id.tv_text3);
		TextView tv_text4 = (TextView) convertView.findViewById(R.id.tv_text4);
		TextView tv_text5 = (TextView) convertView.findViewById(R.id.tv_text5);
		TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
		TextView tv_annex = (TextView) convertView.findViewById(R.id.tv_annex);
		tv_annex.setVisibility(View.GONE);
		WorkBean bean = getItem(position);
		// The prefix test runs before the equality tests, so any type beginning with "inspect" is
		// handled here and never reaches the 整改 or 点工 checks. Every branch reads getType(), so a
		// row's type must be non-null.
		if(bean.getType().startsWith("inspect")){
			// 实测实量 rows hide the number line, show the date to the minute and use the green tag
			// background. Other inspect types show the inspect code and a date with seconds.
			if(bean.getType().equals(EnumDefine.WorkType.实测实量.value)){
				tv_text1.setVisibility(View.GONE);
				tv_text2.setText("工程名称:" + bean.getProjectName());
				if (bean.getRectificationDate() != null) {
					tv_text3.setText("检查日期:"	+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm",
									bean.getRectificationDate()));
				} else {
					tv_text3.setText("检查日期:");
				}
				tv_text4.setText("检查部位:" + bean.getInspectPoint());
				tv_text5.setText("分项工程:" + bean.getSubdivisionalWork());
				tv_tag.setText("记录");
				tv_tag.setBackgroundResource(R.drawable.zheng_gai_green);
			} else {
				// Set visible explicitly because a recycled row may come from a branch that hid
				// it.
				tv_text1.setVisibility(View.VISIBLE);
				tv_text1.setText("单号:" + bean.getInspectCode());
				tv_text2.setText("工程名称:" + bean.getProjectName());
				if (bean.getRectificationDate() != null) {
					tv_text3.setText("检查日期:"	+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss",
									bean.getRectificationDate()));
				} else {
					tv_text3.setText("检查日期:");
				}
				tv_text4.setText("检查部位:" + bean.getInspectPoint());
				tv_text5.setText("分项工程:" + bean.getSubdivisionalWork());
				tv_tag.setText("记录");
				tv_tag.setBackgroundResource(R.drawable.zheng_gai);
			}
		}else if (bean.getType().equals(EnumDefine.WorkType.整改.value)) {
			tv_text1.setVisibility(View.GONE);
			tv_text2.setText("工程名称:" + bean.getProjectName());
			if (bean.getRectificationDate() != null) {
				tv_text3.setText("检查日期:"
						+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm",
								bean.getRectificationDate()));
			} else {
				tv_text3.setText("检查日期:");
			}
			tv_text4.setText("检查部位:" + bean.getInspectPoint());
			tv_text5.setText("分项工程:" + bean.getSubdivisionalWork());
			tv_tag.setText("整改");
			tv_tag.setBackgroundResource(R.drawable.jilu_ordg);
	
		} else if(bean.getType().equals(EnumDefine.WorkType.点工.value)){
			tv_text1.setVisibility(View.GONE);
			tv_tag.setText("点工");
			tv_tag.setBackgroundResource(R.drawable.zheng_gai);
			tv_text2.setText("工程名称:" + bean.getProjectName());
			// A 点工 row also reads its start time from getRectificationDate, and its last two lines
			// show work address and event instead of inspection fields.
			if (bean.getRectificationDate() != null) {
				tv_text3.setText("起始时间:"
						+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm",
								bean.getRectificationDate()));
			} else {
				tv_text3.setText("起始时间:");
			}
			tv_text4.setText("施工部位:" + bean.getWorkAddress());
			tv_text5.setText("具体事件:" + bean.getWorkEvent());
		}else{
			// Unknown types keep the 点工 labels with no values and an empty tag; tv_tag's
			// background stays as the recycled view had it.
			tv_text1.setVisibility(View.GONE);
			tv_tag.setText("");
			tv_text2.setText("工程名称:");
			tv_text3.setText("起始时间:");
			tv_text4.setText("施工部位:");
			tv_text5.setText("具体事件:");
		}
		return convertView;
	}

}

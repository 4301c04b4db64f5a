/*
 * Shows OddJob records as cards listing the project, work time, review status, part, event, worker
 * count, work days, unit price and total cost. Each bind resets the text fields before filling
 * them, so a recycled view does not keep another record's text. The status label is the exception:
 * it changes only for the three known status values. Each displayed value is first passed through
 * CommonUtils.check.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.rennomex.utils.DateUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.OddJob;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DianGongAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<OddJob> contentList;// 业务实体
	private Activity mActi;

	public DianGongAdapter(List<OddJob> list, Activity mActi) {
		super();
		// A null list becomes an empty list; otherwise the caller's list is shared.
		this.contentList = list == null ? new ArrayList<OddJob>() : list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		// 总条数
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// 对应某条
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		OddJob bean = contentList.get(position);
		// The id is narrowed to int, then widened to long.
		return bean.getId().intValue();
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_diangongguanli, parent, false);
		}
		TextView name = CommonViewHolder.get(convertView, R.id.tv_name);
		TextView type = CommonViewHolder.get(convertView, R.id.tv_type);
		TextView time = CommonViewHolder.get(convertView, R.id.tv_time);
		TextView part = CommonViewHolder.get(convertView, R.id.tv_part);// 部位
		TextView tv_renshu = CommonViewHolder.get(convertView, R.id.tv_renshu);// 人数
		TextView tv_hejigongri = CommonViewHolder.get(convertView, R.id.tv_hejigongri);// 合计工日
		TextView tv_danjia = CommonViewHolder.get(convertView, R.id.tv_danjia);// 单价
		TextView tv_allmoney = CommonViewHolder.get(convertView, R.id.tv_allmoney);// 合计费用
		TextView content = CommonViewHolder.get(convertView, R.id.tv_content);// 施工事件

		OddJob item = (OddJob) getItem(position);

		// Setting empty text before appending clears whatever a recycled view held.
		name.setText("");
		name.append(CommonUtils.check(item.getProjectName()));// 项目名称

		// 时间
		if (item.getWorkTime() != null) {
			// Uses the pattern yyyy-MM-dd HH:mm; a null work time leaves the label empty.
			time.setText("工作时间： " + DateUtils.getFormatDate("yyyy-MM-dd HH:mm", item.getWorkTime()));
		} else {
			time.setText("");
		}
		// getStatus must be non-null. "wait" shows pending in color lus, "ok" shows confirmed in
		// #0AC9C9, and "no" shows rejected in red; any other value leaves the label text and color
		// as the recycled view had them.
		if (item.getStatus().equals("wait")) {
			type.setText("待审核");
			type.setTextColor(mActi.getResources().getColor(R.color.lus));
		} else if (item.getStatus().equals("ok")) {
			type.setText("已确认");
			type.setTextColor(Color.parseColor("#0AC9C9"));
		} else if (item.getStatus().equals("no")) {
			type.setText("已驳回");
			type.setTextColor(mActi.getResources().getColor(R.color.red));
		}
		// 部位
		part.setText("施工部位： ");
		part.append(CommonUtils.check(item.getWorkPart()));
		// 施工事件
		content.setText("施工事件： ");
		content.append(CommonUtils.check(item.getWorkEvent()));
		// 人数
		tv_renshu.setText("工作人数：");
		// Concatenating with an empty string turns the count into text before the check; a null
		// object would become the text "null".
		tv_renshu.append(CommonUtils.check(item.getWorkerAccount() + ""));
		// 合计工日
		tv_hejigongri.setText("合计工日：");
		tv_hejigongri.append(CommonUtils.check(item.getWorkDays() + ""));
		// 单价
		tv_danjia.setText("单价：");
		// The suffix is added after the check, e.g. a price of 150 shows as "单价：150/工/日".
		tv_danjia.append(CommonUtils.check(item.getSinglePrice()) + "/工/日");
		// 合计费用
		tv_allmoney.setText("合计费用：");
		// For example, a total of 3000 shows as "合计费用：3000元".
		tv_allmoney.append(CommonUtils.check(item.getAllPrice()) + "元");
		return convertView;
	}
}

/*
 * Shows one row per attendance bean, with the day number and a count label, and hides both texts
 * for beans with a zero count. Views are found through CommonViewHolder on every bind. The list is
 * used as given with no null replacement, so a null list makes getCount throw.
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
import com.dranorel.zjcj.bean.KaoqinYearBean;

import java.util.List;

public class KaoQinDetailAdapter extends BaseAdapter {
	private LayoutInflater aInflater; // 界面构造器
	private Activity mActi;
	List<KaoqinYearBean> list;

	public KaoQinDetailAdapter(List<KaoqinYearBean> list, Activity mActi) {
		this.list = list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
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
		KaoqinYearBean bean = list.get(position);
		// The row id is the bean's id, not its position.
		return bean.getId();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.list_kaoqindetail, parent,
					false);
		}
		TextView txt_day = CommonViewHolder.get(convertView,
				R.id.txt_day);
		TextView txt_count = CommonViewHolder.get(convertView,
				R.id.txt_count);
		// For example, count 0 leaves the row empty, while count 3 shows the day and "考勤3天".
		if (list.get(position).getCount() == 0) {
			txt_day.setVisibility(View.GONE);
			txt_count.setVisibility(View.GONE);
		} else {
			// 复用的视图可能已被隐藏
			txt_day.setVisibility(View.VISIBLE);
			txt_count.setVisibility(View.VISIBLE);
			// Appending "" turns the day into a string for setText.
			txt_day.setText(list.get(position).getDay() + "");
			txt_count.setText("考勤" + list.get(position).getCount() + "天");
		}
		return convertView;
	}

}

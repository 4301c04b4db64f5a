/*
 * Shows FifthType entries as text rows with a checkbox, which is used only when the string set
 * through setType is "机械设备"; for any other type the checkbox is hidden. The checkbox only mirrors
 * each item's choose flag, and nothing here writes taps back to the item. The constructor keeps a
 * null list as it is, so the list must be non-null before the adapter is counted or bound.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.FifthType;

import java.util.List;

public class CheckIsAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<FifthType> contentList;// 业务实体
	private Activity mActi;
	private String type;

	public List<FifthType> getContentList() {
		return contentList;
	}

	public void setContentList(List<FifthType> contentList) {
		this.contentList = contentList;
	}

	public CheckIsAdapter(List<FifthType> list, Activity mActi) {
		super();
		// Stored by reference, so addAll and clear change the caller's list.
		this.contentList = list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	public List<FifthType> getList() {
		return contentList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
		// The id is narrowed to int before it is widened to long, so ids outside int range wrap.
		FifthType bean = contentList.get(position);
		return bean.getId().intValue();
	}

	/**
	 * list must be non-null; the old entries are cleared first.
	 */
	public void addAll(List<FifthType> list) {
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
			convertView = aInflater.inflate(R.layout.item_check, parent, false);
		}
		TextView text = CommonViewHolder.get(convertView, R.id.text);
		CheckBox checkBox = CommonViewHolder.get(convertView, R.id.checkBox);

		FifthType item = contentList.get(position);
		// 给item 中赋值
		text.setText(item.getTypeName());

		// The constant comes first in the equals call, so a null type simply takes the hiding
		// branch.
		if ("机械设备".equals(getType())) {
			checkBox.setChecked(item.getIsChoose());
		} else {
			checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}

/*
 * Shows FifthType entries as text rows; when the string set through setType is "机械设备", each
 * checkbox is two-way. Checking a box writes the state straight into its FifthType, so getList and
 * getContentList return the items carrying the user's choices. For any other type the checkbox is
 * hidden. A null list is replaced by an empty one.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.FifthType;

import java.util.ArrayList;
import java.util.List;

public class FifthTypAdapter extends BaseAdapter {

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

	public FifthTypAdapter(List<FifthType> list, Activity mActi) {
		super();
		this.contentList = list == null ? new ArrayList<FifthType>() : list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	public String getType() {
		return type;
	}

	public List<FifthType> getList() {
		return contentList;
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
		FifthType bean = contentList.get(position);
		// The id is narrowed to int before being widened to long.
		return bean.getId().intValue();
	}

	/**
	 * list must be non-null; the old entries are removed first.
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

		final FifthType item = contentList.get(position);
		// 给item 中赋值
		text.setText(item.getTypeName());

		if ("机械设备".equals(getType())) {
			// The listener is replaced before setChecked because setChecked fires the current
			// listener. A recycled view still holding the previous row's listener would write this
			// row's state into that other item. With the new listener in place, the callback only
			// writes the item's own value back to it.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					item.setIsChoose(isChecked);
				}
			});
			checkBox.setChecked(item.getIsChoose());
		} else {
			checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}

/*
 * Lists saved drafts with project name, date, part and subdivision, plus a tag that separates
 * inspection drafts from rectification drafts and a count of attachments. It reuses the project
 * record row layout and hides that layout's first text line. Every row reports id 0 from
 * getItemId.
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
import com.dranorel.zjcj.bean.DraftsBox;

import java.util.ArrayList;
import java.util.List;

public class DraftsBoxAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<DraftsBox> contentList;// 业务实体
	private Activity mActi;

	public DraftsBoxAdapter(List<DraftsBox> contentList, Activity mActi) {
		super();
		// A null list becomes an empty list; otherwise the caller's list is shared.
		this.contentList = contentList == null ? new ArrayList<DraftsBox>() : contentList;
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
		return 0;
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_xiangmujilu, parent, false);
		}
		TextView tv_text1 = CommonViewHolder.get(convertView, R.id.tv_text1);
		TextView tv_text2 = CommonViewHolder.get(convertView, R.id.tv_text2);
		TextView tv_text3 = CommonViewHolder.get(convertView, R.id.tv_text3);
		TextView tv_text4 = CommonViewHolder.get(convertView, R.id.tv_text4);
		TextView tv_text5 = CommonViewHolder.get(convertView, R.id.tv_text5);
		TextView tv_tag = CommonViewHolder.get(convertView, R.id.tv_tag);
		TextView tv_annex = CommonViewHolder.get(convertView, R.id.tv_annex);

		DraftsBox item = (DraftsBox) getItem(position);

		tv_text1.setVisibility(View.GONE);
		tv_text2.setText("工程名称:" + item.getName());
		tv_text3.setText("检查日期:" + item.getTime());
		tv_text4.setText("检查部位:" + item.getPart()); // 检查部位
		tv_text5.setText("分项工程:" + item.getFxgc()); // 分项工程

		// Types 0 and 1 are tagged "检查"; any other value, for example 2, becomes "整改".
		if (item.getType() == 0 || 1 == item.getType()) {
			tv_tag.setText("检查");
		} else {
			tv_tag.setText("整改");
		}
		// 附件
		tv_annex.setText(item.getPaths().size() + "个附件");
		return convertView;
	}
}

/*
 * Lists push messages with a read/unread icon, a title and a time. getView strips a leading
 * bracketed prefix from the title only to decide whether the title is empty. If the rest of the
 * title is the text "null", the placeholder "无" is shown; otherwise the full title, prefix
 * included, is displayed.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.JPushBean;

import java.util.ArrayList;
import java.util.List;

public class FMessageAdapter extends BaseAdapter {

	private LayoutInflater aInflater;
	List<JPushBean> contentList;// 业务实体
	private Activity mActi;

	public FMessageAdapter(List<JPushBean> list, Activity mActi) {
		super();
		// A null list becomes an empty list; addAll and clear act on the list that was passed in.
		this.contentList = list == null ? new ArrayList<JPushBean>() : list;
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
		// position 即该对象的下标
		return position;
	}

	public void addAll(List<JPushBean> list) {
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
			convertView = aInflater.inflate(R.layout.item_fmessage, parent, false);
		}
		ImageView image = CommonViewHolder.get(convertView, R.id.image);
		TextView tv_title = CommonViewHolder.get(convertView, R.id.tv_title);
		TextView tv_time = CommonViewHolder.get(convertView, R.id.tv_time);
		JPushBean item = contentList.get(position);
		// 给item 中赋值
		String title = item.getTitle();
		// The title must be non-null. indexOf returns -1 when there is no "]", so substring starts
		// at 0 and keeps the whole title; "[通知]null" leaves "null".
		String strippedTitle = title.substring(title.indexOf("]") + 1, title.length());
		// Any value other than 0 is treated as read.
		if (item.getIsLook() == 0) { // 0 为未读
			image.setImageResource(R.drawable.wd);
		} else { // 1 为已读
			image.setImageResource(R.drawable.yd);
		}
		// substring never returns null, so only the text "null" triggers the placeholder.
		if (strippedTitle == null || strippedTitle.equals("null")) {
			tv_title.setText("无");
		} else {
			tv_title.setText(item.getTitle());
		}
		tv_time.setText(item.getTime());
		return convertView;
	}

}

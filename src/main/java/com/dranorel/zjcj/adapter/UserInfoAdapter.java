/*
 * Shows users read-only in item_user cells. Each bind hides the button and its text, forces the
 * name visible, and fills in the nickname and avatar. Resetting visibility on every bind keeps
 * recycled cells consistent whatever state they arrive in.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改工作单 —— 抄送人员
 */

public class UserInfoAdapter extends BaseAdapter {

	List<UserInfo> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;

	public UserInfoAdapter(List<UserInfo> contentList, Activity mActi) {
		// Null becomes a new empty list. A non-null list is shared, so clear() empties the
		// caller's list.
		this.contentList = contentList == null ? new ArrayList<UserInfo>()
				: contentList;
		aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no range guard here or in getItemId, so position must be in range.
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		UserInfo bean = contentList.get(position);
		// Row ids are the users' own ids.
		return bean.getId();
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_user,
					parent, false);
		}
		TextView tv_Name = CommonViewHolder.get(convertView, R.id.text);
		/** 头像 */
		ImageView image = CommonViewHolder.get(convertView, R.id.image);
		
		ImageButton btn = CommonViewHolder.get(convertView, R.id.button);
		UserInfo obj = (UserInfo) getItem(position);
		btn.setVisibility(View.GONE);
		convertView.findViewById(R.id.button_text).setVisibility(View.GONE);
		tv_Name.setVisibility(View.VISIBLE);
		
		tv_Name.setText(obj.getNickname());
		CommonUtils.disPlay(image, obj.getImage());
		return convertView;
	}
}

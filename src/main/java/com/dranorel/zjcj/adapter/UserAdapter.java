/*
 * Shows group members in item_user cells with only nickname and avatar; this adapter never touches
 * the layout's button.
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
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员适配器
 */
public class UserAdapter extends BaseAdapter {

	List<UserInfo> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;

	public UserAdapter(List<UserInfo> contentList, Activity mActi) {
		// A null list is replaced by a new empty one, so getCount never sees null. Otherwise
		// clear() empties the caller's list.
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
		// There is no range check, so position must be within the list, as must the position given
		// to getItemId.
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		UserInfo bean = contentList.get(position);
		// Row ids are the members' own ids.
		return bean.getId();
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = aInflater.inflate(
					R.layout.item_user, parent, false);
		}
		TextView tv_Name = CommonViewHolder.get(convertView, R.id.text);
		/** 头像 */
		ImageView iv_avatar = CommonViewHolder.get(convertView, R.id.image);
	
		UserInfo obj = (UserInfo) getItem(position);
		tv_Name.setText(obj.getNickname());
		CommonUtils.disPlay(iv_avatar, obj.getImage());
		return convertView;
	}

}

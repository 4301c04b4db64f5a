/*
 * Lists UserInfo contacts, each row showing an avatar, the nickname and mobile on one line, and
 * the update time. getView inflates towork_contact_adapter once per row and keeps a ViewHolder in
 * its tag. dealWith fills that holder from getItem.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.DateUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 * 
 */
public class ToWorkContactAdapter extends BaseAdapter {
	private LayoutInflater aInflater;
	List<UserInfo> contentList;

	public ToWorkContactAdapter(List<UserInfo> contentList, Activity mActi) {
		// A null list becomes a new empty list. Otherwise the caller's list is kept, and getList
		// returns that same live list.
		this.contentList = contentList == null ? new ArrayList<UserInfo>()
				: contentList;
		aInflater = LayoutInflater.from(mActi);
	}

	@Override
	public int getCount() {
		return contentList == null ? 0 : contentList.size();
	}

	public List<UserInfo> getList() {
		return contentList;
	}

	@Override
	public UserInfo getItem(int position) {
		// Out-of-range positions give a new empty UserInfo, so dealWith never sees null.
		return (position >= 0 && position < contentList.size()) ? contentList
				.get(position) : new UserInfo();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.towork_contact_adapter,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		dealWith(holder, position);
		return convertView;
	}

	private void dealWith(ViewHolder holder, int position) {
		if (holder == null) {
			return;
		}
		UserInfo user = getItem(position);
		// Nickname and mobile are joined with one space; for example, "A" and "100" give "A 100".
		// The time below is formatted as yyyy/MM/dd HH:mm.
		holder.tv0.setText(user.getNickname() + " " + user.getMobile());
		holder.tv1.setText(DateUtils.getFormatDate("yyyy/MM/dd HH:mm",	user.getUpdateTime()));
		CommonUtils.disPlay(holder.iv0, user.getImage());
	}

	class ViewHolder {
		private ImageView iv0;
		private TextView tv0, tv1;

		public ViewHolder(View toWorkContact) {
			iv0 = (ImageView) toWorkContact.findViewById(R.id.iv0);
			tv0 = (TextView) toWorkContact.findViewById(R.id.tv0);
			tv1 = (TextView) toWorkContact.findViewById(R.id.tv1);
		}
	}
}

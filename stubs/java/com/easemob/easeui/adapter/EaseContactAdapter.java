/*
 * Stand-in for com.easemob.easeui.adapter.EaseContactAdapter of the chat SDK's UI library (EaseUI),
 * which no package registry serves. Only the members this app calls: contact rows (ease_row_contact:
 * header, avatar, name) with a letter header over the first row of each initial letter. The leading
 * int of the app's constructor is the app's own addition; nothing tells what it changed, so every
 * value gives the same rows.
 */
package com.easemob.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorel.zjcj.R;
import com.easemob.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
	private int rowLayout;

	public EaseContactAdapter(int mode, Context context, int rowLayout, List<EaseUser> users) {
		super(context, rowLayout, users);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		}
		EaseUser user = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		String letter = user.getInitialLetter();
		if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
			header.setText(letter);
			header.setVisibility(View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(user.getNick());
		Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		return convertView;
	}
}

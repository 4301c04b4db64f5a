/*
 * Lists the people copied on a rectification sheet in item_user cells, and turns the cell at the
 * last position into an add button. Each person cell's delete button removes its entry from
 * contentList by position and refreshes the view. The add cell launches
 * ToReviseSelectPersonActivity through the fragment's startActivityForResult with
 * TO_REVISE_SELECT_PERSON, so the result comes back to ToReviseFragment.
 */
package com.dranorel.zjcj.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.fragment.safeworkflow.ToReviseFragment;
import com.dranorel.zjcj.fragment.safeworkflow.ToReviseSelectPersonActivity;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改工作单 —— 抄送人员
 */
public class ToRevisePersonAdapter extends BaseAdapter {
	public static final int TO_REVISE_SELECT_PERSON = 3495;
	List<EaseUser> contentList;
	private LayoutInflater aInflater;
	private ToReviseFragment mFragment;

	public ToRevisePersonAdapter(List<EaseUser> contentList,ToReviseFragment mFragment) {
		// A null list is swapped for a new empty one. A non-null list is kept as it is, so
		// removals and clear() change the caller's list.
		this.contentList = contentList == null ? new ArrayList<EaseUser>()
				: contentList;
		aInflater = LayoutInflater.from(mFragment.getActivity());
		this.mFragment = mFragment;

	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public EaseUser getItem(int position) {
		return (position >= 0 && position < contentList.size()) ? contentList
				.get(position) : new EaseUser("");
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
			convertView = aInflater.inflate(R.layout.item_user,
					parent, false);
		}
		TextView tv_Name = CommonViewHolder.get(convertView, R.id.text);
		/** 头像 */
		ImageView iv_avatar = CommonViewHolder.get(convertView, R.id.image);
		ImageButton ib_Delete = CommonViewHolder.get(convertView, R.id.button);
	
		EaseUser obj = getItem(position);
		// The tag carries the position at bind time. After a removal, notifyDataSetChanged rebinds
		// every cell, so the tags match the shifted positions.
		ib_Delete.setTag(position);
		ib_Delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v != null && v.getTag() instanceof Integer){
					int pos = Integer.parseInt(""+v.getTag());
					contentList.remove(pos);
					notifyDataSetChanged();
				}
			}
		});
	
		// The last list entry is never shown as a person; its cell becomes the add button. An
		// empty list shows no cells and therefore no add button.
		if (position == getCount() - 1) {
			tv_Name.setVisibility(View.GONE);
			ib_Delete.setVisibility(View.GONE);
			convertView.findViewById(R.id.button_text).setVisibility(View.GONE);
			
			iv_avatar.setImageResource(R.drawable.smiley_add_btn);
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 选择抄送人
					Intent mIntent = new Intent(mFragment.getActivity(),
							ToReviseSelectPersonActivity.class);
					mFragment.startActivityForResult(mIntent, TO_REVISE_SELECT_PERSON);
				}
			});
		} else {
			// Name and delete button visibility and the click listener are reset here because this
			// view may have been the add button before.
			tv_Name.setVisibility(View.VISIBLE);
			ib_Delete.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.button_text).setVisibility(View.VISIBLE);
			tv_Name.setText(obj.getUsername());
			// The default image is set before disPlay so that a recycled add cell does not keep
			// its add icon.
			iv_avatar.setImageResource(R.drawable.ic_launcher);
			CommonUtils.disPlay(iv_avatar, obj.getAvatar());
			iv_avatar.setOnClickListener(null);
		}
		return convertView;
	}
}

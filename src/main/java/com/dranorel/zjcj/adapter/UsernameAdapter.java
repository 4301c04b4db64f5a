/*
 * Backs a list of users with one extra trailing row that opens a friend picker. getCount reports
 * one more row than the list holds, getItem returns null for that extra position, and getView
 * picks the row kind by position. A user row has a delete button that removes that user from the
 * shared list and refreshes. The add row starts MyGoodFdListActivity with request code 1000, so
 * the hosting activity gets the outcome in its onActivityResult.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MyGoodFdListActivity;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UsernameAdapter extends BaseAdapter {
	/**
	 * Holds the caller's own list when one is given, so removals made here show up in the caller's
	 * list and in what getList returns.
	 */
	List<User> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;

	public UsernameAdapter(List<User> contentList, Activity mContext) {
		this.contentList = contentList == null ? new ArrayList<User>()
				: contentList;
		aInflater = LayoutInflater.from(mContext);
		this.mActi = mContext;
	}

	@Override
	public int getCount() {

		// With two users this returns 3: positions 0 and 1 draw users and position 2 draws the add
		// row.
		return contentList.size() + 1;
	}

	public List<User> getList() {

		return contentList;
	}

	@Override
	public Object getItem(int position) {
		return position < contentList.size() ? contentList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public void clear() {
		contentList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// Rows are recycled, so each branch below sets the visibility of every toggled child both
		// ways rather than relying on the inflated defaults.
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_user, parent, false);
		}
		final TextView nameView = CommonViewHolder.get(convertView, R.id.text);
		final ImageView imageView = CommonViewHolder.get(convertView,
				R.id.image);
		final ImageButton buttonView = CommonViewHolder.get(convertView,
				R.id.button);
		buttonView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is captured when the row is bound; notifyDataSetChanged rebinds the
				// rows so each listener gets the shifted position.
				contentList.remove(position);
				notifyDataSetChanged();
			}
		});
		// The last row is the "add" button
		if (position == getCount() - 1 || getCount() == 0) {
			buttonView.setVisibility(View.GONE);
			convertView.findViewById(R.id.button_text).setVisibility(View.GONE);
			convertView.findViewById(R.id.add_text).setVisibility(View.VISIBLE);
			nameView.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.smiley_add_btn);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(mActi, MyGoodFdListActivity.class);
					intent.putExtra("isFrist", false);
					mActi.startActivityForResult(intent, 1000);
				}
			});
		} else {
			buttonView.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.button_text).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.add_text).setVisibility(View.GONE);
			User itemObj = (User) getItem(position);
			nameView.setVisibility(View.VISIBLE);
			nameView.setText(itemObj.getNickname());
			CommonUtils.disPlay2(imageView, itemObj.getImage());
			// A row that was the add button before keeps no picker listener on its avatar.
			imageView.setOnClickListener(null);

		}
		return convertView;
	}


}

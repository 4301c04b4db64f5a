/*
 * A drop-down menu whose rows come from a list of ActionItem entries owned by this popup. The
 * constructor builds an inline adapter over that list. addAction appends to the list and refreshes
 * the adapter. A row tap first dismisses the popup and then reports the item and its position to
 * the listener, if one is set.
 */
package com.rennomex.downView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennomex.library_myutils.R;

import java.util.ArrayList;

/**
 * 标题栏下拉菜单：addAction 添加菜单项，show 显示在控件下方，点击一项后关闭并回调
 */
public class TitlePopup extends PopupWindow {

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	private Context mContext;
	/**
	 * This list is shared by the adapter and the click handler, so a list position maps directly
	 * to an index here.
	 */
	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private OnItemOnClickListener mItemOnClickListener;
	private BaseAdapter mAdapter;

	public TitlePopup(Context context, int width, int height) {
		mContext = context;
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setContentView(LayoutInflater.from(context).inflate(R.layout.title_popup, null));

		ListView listView = (ListView) getContentView().findViewById(R.id.title_popup_list);
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mActionItems.size();
			}

			@Override
			public Object getItem(int position) {
				return mActionItems.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) convertView;
				// Only a newly created TextView receives the white 16sp text and the padding.
				// Recycled rows already carry that styling, so only the title and icon are rebound
				// below.
				if (textView == null) {
					textView = new TextView(mContext);
					textView.setTextColor(0xFFFFFFFF);
					textView.setTextSize(16);
					textView.setPadding(20, 20, 20, 20);
					textView.setCompoundDrawablePadding(10);
				}
				ActionItem item = mActionItems.get(position);
				textView.setText(item.mTitle);
				textView.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
				return textView;
			}
		};
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissal happens before the callback, so a listener that opens another screen
				// or popup finds this one already closed.
				dismiss();
				if (mItemOnClickListener != null) {
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
	}

	public void addAction(ActionItem action) {
		mActionItems.add(action);
		// Without this refresh, a list that is already showing would not display the new entry.
		mAdapter.notifyDataSetChanged();
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		mItemOnClickListener = onItemOnClickListener;
	}

	/** 显示在控件下方 */
	public void show(View view) {
		// Anchors the popup's top-left corner to the view's bottom-left corner, with no offset.
		showAsDropDown(view);
	}
}

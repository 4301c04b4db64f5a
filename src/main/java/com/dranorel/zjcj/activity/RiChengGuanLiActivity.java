/*
 * Shows the saved schedule as a list of day labels, each row holding a grid of that day's events.
 * The data access object supplies two lists, the day labels and all events, which onCreate loads
 * before the views are bound and the adapter attached. The add button opens AddEventActivity for a
 * result. A returned event with a non-empty start is stored, both lists are reloaded and the list
 * is refreshed. Each outer row filters all events down to its own day and hands them to a fresh
 * nested grid adapter.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.RiChengInfo;
import com.dranorel.zjcj.db.RiChengDao;
import com.dranorel.zjcj.view.NoTouchGridView;

import java.util.ArrayList;
import java.util.List;

public class RiChengGuanLiActivity extends Activity implements OnClickListener {
	private ListView mListView;
	private Button mBtnAdd;
	private List<String> mListDatas;
	private List<RiChengInfo> mDatas;
	private RiChengDao mDao;
	private TextView mTvTitle;
	private ImageView mIvIcon;
	private RiChengAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_richengguanli);
		if (mDao == null) {
			mDao = new RiChengDao(this);
		}
		// Both lists must be loaded before the adapter is created, because every row reads the day
		// labels and also scans the full event list.
		mListDatas = mDao.findListAll();
		mDatas = mDao.findAll();
		initView();
		initData();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_richengguanli);
		mBtnAdd = (Button) findViewById(R.id.btn_event_add);
		mTvTitle = (TextView) findViewById(R.id.tab_tv_title);
		mIvIcon = (ImageView) findViewById(R.id.tab_iv_arrrow);
	}

	private void initData() {
		mBtnAdd.setOnClickListener(this);
		mIvIcon.setOnClickListener(this);
		mIvIcon.setVisibility(View.VISIBLE);
		adapter = new RiChengAdapter();
		mListView.setAdapter(adapter);
		mTvTitle.setText("添加事件");
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so only the two views bound in initView trigger an
		// action.
		if (v == mBtnAdd) {
			Intent intent = new Intent(RiChengGuanLiActivity.this,
					AddEventActivity.class);
			startActivityForResult(intent, 0);
		} else if (v == mIvIcon) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The intent is null when AddEventActivity closes without setting a result, so nothing is
		// stored.
		if (data != null) {
			String content = data.getStringExtra("content");
			String start = data.getStringExtra("start");
			String end = data.getStringExtra("end");
			String notify = data.getStringExtra("notify");
			// Only the start value is checked; content, end and notify are stored as returned,
			// even when they are null or empty.
			if (!TextUtils.isEmpty(start)) {
				mDao.addList(start);
				mDao.add(content, start, end, notify);
				// Both lists are re-read so that the row labels and the per-day filter include the
				// new event before the refresh.
				mListDatas = mDao.findListAll();
				mDatas = mDao.findAll();
				adapter.notifyDataSetChanged();
			}
		}
	}

	private class RiChengAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns a count of zero when the label list is null.
			return mListDatas == null ? 0 : mListDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mListDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(RiChengGuanLiActivity.this,
						R.layout.item_richengguanli, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.calendar = (TextView) convertView
						.findViewById(R.id.tv_event_calander);
				holder.itemContent = (NoTouchGridView) convertView
						.findViewById(R.id.gv_event_content);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String info = mListDatas.get(position);
			holder.calendar.setText(info);
			List<RiChengInfo> temp = new ArrayList<RiChengInfo>();
			for (RiChengInfo event : mDatas) {
				// The day key is the text before the first "日" with "日" appended back, so a start
				// of "5月3日 09:00" gives "5月3日". The row shows the event only if this exactly
				// equals its label. Every row scans every event.
				String day = event.start.split("日")[0] + "日";
				if (day.equals(info)) {
					temp.add(event);
				}
			}
			// A new grid adapter is built on each bind, including when a recycled row view is
			// reused.
			holder.itemContent.setAdapter(new RiChengListAdapter(temp));
			return convertView;
		}
	}

	private class ViewHolder {
		TextView calendar;
		NoTouchGridView itemContent;
	}

	private class RiChengListAdapter extends BaseAdapter {

		private List<RiChengInfo> mDatas;

		public RiChengListAdapter(List<RiChengInfo> mDatas) {
			this.mDatas = mDatas;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewGridHolder holder;
			if (convertView == null) {
				convertView = View.inflate(RiChengGuanLiActivity.this,
						R.layout.item_richeng_gridview, null);
				holder = new ViewGridHolder();
				convertView.setTag(holder);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_item_content);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_item_time);
			} else {
				holder = (ViewGridHolder) convertView.getTag();
			}
			// Stores the item in the shared rcInfo field rather than in a local variable.
			rcInfo = mDatas.get(position);
			holder.content.setText(rcInfo.content);
			// Both start and end must contain a space. For example, "5月3日 09:00" and "5月3日 10:30"
			// give "09:00-10:30". A value without a space makes index 1 fail.
			String temp = rcInfo.start.split(" ")[1] + "-"
					+ rcInfo.end.split(" ")[1];
			holder.time.setText(temp);
			return convertView;
		}

	}

	private class ViewGridHolder {
		TextView time;
		TextView content;
	}

	/**
	 * Set on each grid cell bind and read back in the same call.
	 */
	private RiChengInfo rcInfo;

}

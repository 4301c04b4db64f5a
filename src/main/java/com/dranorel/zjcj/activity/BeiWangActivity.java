/*
 * Lists memos from the local database, newest first and twenty per page, with pull-down reload,
 * pull-up paging, keyword search and tap-to-open. Every load goes through getData, which takes the
 * page from the shared index field, shows the rows through MemoListAdapter and then advances
 * index. onResume opens the database and loads page zero, so it must run before any getData call.
 * Search edits and pull-down reset index to zero and replace the list, while pull-up appends the
 * next page. Tapping a row opens DetailsMemoActivity with that memo's id.
 */
package com.dranorel.zjcj.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennomex.utils.CommonViewHolder;
import com.rennomex.utils.DateUtils;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.db.Memo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 备忘录Activity
 */
public class BeiWangActivity extends Activity {
	private Activity act;

	// 搜索输入框
	private EditText mQuery;
	// 搜索清空图片
	private ImageButton mSearch_clear;
	// ListView
	private PullToRefreshListView mListView;
	private DbManager db;
	private MemoListAdapter adapter;
	/**
	 * Zero-based page counter: the next query reads from offset index * 20, and each successful
	 * load adds one.
	 */
	private int index = 0;

	private void bindViews() {
		mQuery = findViewById(R.id.query);
		mSearch_clear = findViewById(R.id.search_clear);
		mListView = findViewById(R.id.listView);
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beiwang);
		act = this;
		bindViews();
		KUtils.TextTitle(act, "添加", "备忘录", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(act, AddMemoActivity.class));
			}
		});

		mQuery.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the search text starts over at page zero and replaces the list;
				// text that is empty after trimming falls back to the unfiltered query.
				index = 0;
				getData(false, s.toString().trim());
			}
		});

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The reload runs 300 ms later on the main thread, and getData ends the refresh
				// animation through onRefreshComplete.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						index = 0;
						getData(false, mQuery.getText().toString().trim());
					}
				}, 300);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Appends the next page of the shown list (the search's, while a keyword is
						// typed) without resetting index. For example, after two loads index is 2, so
						// the query reads from offset 40.
						getData(true, mQuery.getText().toString().trim());
					}
				}, 300);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(act, DetailsMemoActivity.class);
				// id comes from MemoListAdapter.getItemId, which is the memo's database id. It is
				// narrowed to int because DetailsMemoActivity reads it with getIntExtra.
				intent.putExtra("id", new Long(id).intValue());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		// The database is opened here, before the first getData, so every later load has db set.
		// Coming back after adding or deleting a memo reloads page zero.
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian").setDbVersion(1);
		db = x.getDb(daoConfig);
		try {
			Long count = db.selector(Memo.class).count();
			// The count covers all memos, not the search. Pull-up is enabled only when there is
			// more than one page: with 20 memos only pull-down is allowed, and with 21 both
			// directions are.
			if (count <= 20) {
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			index = 0;
			getData(false, "");
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("查询数据库memo出错!");
		}
		super.onResume();
	}

	/**
	 * 查询数据库数据
	 * 
	 * @param isAddNewList 是否添加新的数据
	 */
	private void getData(Boolean isAddNewList, String keyword) {
		try {
			List<Memo> list = new ArrayList<Memo>();
			// 不带参数查询
			if ("".equals(keyword)) {
				// Page example: with index 1 the query skips the newest 20 memos and returns at
				// most the next 20.
				list = db.selector(Memo.class).orderBy("time", true).limit(20).offset(index * 20).findAll();
			} else {
				// 带参数查询
				list = db.selector(Memo.class).where("content", "like", "%" + keyword + "%").orderBy("time", true).limit(20).offset(index * 20).findAll();
			}

			mListView.onRefreshComplete();
			// The first load creates the adapter. Later loads reuse it, either appending the rows
			// one by one or replacing the whole list.
			if (adapter == null) {
				adapter = new MemoListAdapter(list, act);
				mListView.setAdapter(adapter);
			} else {
				if (isAddNewList) {
					for (Memo bean : list) {
						adapter.add(bean);
					}
				} else {
					adapter.addAll(list);
				}
			}
			// index advances only after a load succeeds; a DbException leaves it unchanged, so the
			// next pull asks for the same page again.
			index++;
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("查询数据库memo出错!");
			T.showMessage(act, "查询出错!");
		}
	}

	/**
	 * Adapter over a memo list that it keeps and changes in place. add appends one row and addAll
	 * replaces all rows, and each of them redraws the list afterwards.
	 */
	public static class MemoListAdapter extends BaseAdapter {

		List<Memo> contentList;
		private LayoutInflater aInflater;
		@SuppressWarnings("unused")
		private Activity mActi;

		public MemoListAdapter(List<Memo> list, Activity mActi) {
			// A null list is swapped for an empty one, so getCount and add work from the start.
			contentList = list == null ? new ArrayList<Memo>() : list;
			aInflater = LayoutInflater.from(mActi);
			this.mActi = mActi;
		}

		@Override
		public int getCount() {
			return contentList.size();
		}

		public List<Memo> getList() {
			return contentList;
		}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the memo's database id, which the list's item click receives as its id
			// argument.
			return contentList.get(position).getId();
		}

		public void add(Memo object) {
			contentList.add(object);
			notifyDataSetChanged();
		}

		public void addAll(List<Memo> list) {
			if (list != null) {
				// 清空所有现有数据
				this.clear();
				contentList.addAll(list);
				notifyDataSetChanged();
			}
		}

		public void clear() {
			contentList.clear();
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = aInflater.inflate(R.layout.item_memo, parent, false);
			}
			TextView content = CommonViewHolder.get(convertView, R.id.title);
			TextView time = CommonViewHolder.get(convertView, R.id.time);

			Memo item = (Memo) getItem(position);

			// The content is trimmed for display, and the time is shown as year-month-day with no
			// clock time.
			content.setText(item.getContent().trim() + "");
			time.setText(DateUtils.getFormatDate("yyyy-MM-dd", item.getTime()));
			return convertView;
		}

	}
}

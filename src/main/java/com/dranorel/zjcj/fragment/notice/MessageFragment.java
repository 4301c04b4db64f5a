/*
 * Shows rectification records fetched from the server in a ListView and opens
 * RectificationNoticeActivity for a tapped row. The list field is the single backing store: the
 * adapter wraps it, getData refills it from the reply, and the click handler reads rows from it by
 * position. A reload happens when the view is first created, and again when a returning detail
 * screen has set its static ischuli flag.
 */
package com.dranorel.zjcj.fragment.notice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.utils.T;
import com.dranorel.zjcj.Collecction.RectificationNoticeActivity;
import com.dranorel.zjcj.adapter.FMessageAdapter;
import com.dranorel.zjcj.adapter.ZMessageAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.bean.ZGBean;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageFragment extends BaseFragment
{

	private ListView mListView;
	private DbManager db;
	private ZMessageAdapter adapter;
	private FMessageAdapter adapter1;
	ProgressDialog pd;
	List<ZGBean> list = new ArrayList<>();
	List<JPushBean> list1;
	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor editor;
	@Override
	protected View initView() {
		mListView = new ListView(getActivity());
		
		DbManager.DaoConfig daoConfig=new DbManager.DaoConfig()
				.setDbName("chengjian").setDbVersion(1);
		// Opens the local xUtils database named chengjian, the same one NoticeFragment reads.
		db=x.getDb(daoConfig);
		// The request is asynchronous, so the rows arrive later through the callback, which fills
		// the same list the adapter below wraps.
		getData();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Intent intent=new Intent(getActivity(), RectificationNoticeActivity.class);
				intent.putExtra("list_id", list.get(position).getId());
				intent.putExtra("status", list.get(position).getStatus());
				intent.putExtra("name", list.get(position).getNickname());
				startActivityForResult(intent, 11);
			}
		});
		adapter = new ZMessageAdapter(list, getActivity());
		mListView.setAdapter(adapter);
		return mListView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The reload depends only on the static ischuli flag, whatever the request or result code.
		if (RectificationNoticeActivity.ischuli)
		{
			getData();
		}
	}
	
	private void getData()
	{
		// Cleared when the reply arrives so a reload replaces rows instead of appending them, and the
		// rows on screen stay in the list until the adapter is notified.
		RequestParams params=CommonUtils.getRequestParams("app/rectificationrecord/toRectificationList");
		x.http().post(params, new MyCallBack<JSONObject>()
		{
			@Override
			public void onSuccess(JSONObject result)
			{
				super.onSuccess(result);
				// Rows change only when isSuccess is true and beans parse to a non-null list;
				// otherwise the old rows stay, and a failure reply shows the server message.
				if (result.optBoolean("isSuccess"))
				{
					ArrayList<ZGBean> listzgbean=CommonUtils.getBeanListByGson
							(result.optJSONObject("result").optJSONArray("beans"), ZGBean.class);
					if (listzgbean!=null)
					{
						list.clear();
						list.addAll(listzgbean);
						adapter.notifyDataSetChanged();
					}
				}else{
					T.showMessage(getActivity(), result.optString("message"));
				}
			}
		});
	}
}

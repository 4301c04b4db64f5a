/*
 * Shows a list of records fetched for the user and type passed in the launching intent, and opens
 * a detail screen for the tapped row. onCreate makes a bare ListView the whole content and sets
 * the title. initUI then binds the adapter to records, and only after that does getData post the
 * request. The success callback refills records in place and notifies the adapter, so the adapter
 * must exist before the response arrives. A result carrying the matching request code reloads the
 * data.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.adapter.CoInspectionAdapter;
import com.dranorel.zjcj.bean.DaibanZgBean;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CoInspectionWorkingActivity extends Activity {

	private ListView mListView;
	/**
	 * Compared in onActivityResult; a result returned with this code triggers a fresh getData
	 * call.
	 */
	private final int RectificationNoticeActivity_RequestCode = 873;
	private CoInspectionAdapter adapter;
	
	public CoInspectionWorkingActivity(){
		// records is assigned here rather than at its declaration so that it exists before initUI
		// hands it to the adapter.
		records = new ArrayList<DaibanZgBean>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView = new ListView(this);
		setContentView(mListView);
		
		KUtils.simpleTitle(new WindowTitleManager(this), "检查列表记录");
		initUI();
		getData();
		
		
	}
	
	private void initUI() {
		// The adapter shares the records list, so later refills change this same list instead of
		// replacing it.
		adapter = new CoInspectionAdapter(records,this);
		mListView.setAdapter(adapter);
		if (mListView != null) {
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (adapter != null) {
						onListItemClick(position);
					}
				}
			});
		}
	}
	
	private void onListItemClick(int position) {
		// Guards against a stale position, for example position 5 when only 3 records remain after
		// a reload.
		if (records != null && position >= 0 && position < records.size()) {
			DaibanZgBean record = records.get(position);
			
					// "daiban" is not the "shouye" value, so the detail screen keeps its title
					// bar. A "jinyong" value of 1 hides its confirm, cancel and input controls and
					// enables the rectifier name.
					Intent intent = new Intent(this, CoInspectionWorkingDetailActivity.class);
					intent.putExtra("open", "daiban");
					intent.putExtra("jinyong", 1);
					intent.putExtra("id", record.getId());
				
			startActivity(intent);
		}			
}
	private void getData() {
		String userId = getIntent().getStringExtra("userId");
		String typeId = getIntent().getStringExtra("typeId");
		RequestParams params = CommonUtils.getRequestParams("app/rectificationrecord/loadRectificationsByUserId");

		params.addBodyParameter("userId", userId);
		params.addBodyParameter("typeId", typeId);

		// A tag of 3 or 4 adds a "more3" parameter of "three" or "four". Any other value,
		// including the default 0 when the extra is absent, sends no such parameter.
		int tag = getIntent().getIntExtra("tag", 0);
		switch (tag) {
		case 3:
			params.addBodyParameter("more3", "three");
			break;
		case 4:
			params.addBodyParameter("more3", "four");
			break;
		default:
			break;
		}
		
		x.http().post(params,new MyCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result) {
				// The rows are read from the records array inside the response's result object.
				ArrayList<DaibanZgBean> list = CommonUtils.getBeanListByGson(result.optJSONObject("result").optJSONArray("records"), DaibanZgBean.class);
				if (adapter != null) {
					if(list!=null){
						// Clearing and then adding keeps the instance the adapter holds; a null
						// list leaves the previous rows on screen.
						if (records!=null) {
							records.clear();
							records.addAll(list);
							adapter.notifyDataSetChanged();
						}
						
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code causes a reload; other results are ignored.
		switch (requestCode) {
		case RectificationNoticeActivity_RequestCode:
			getData();
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by the adapter, the click handler and the response callback.
	 */
	List<DaibanZgBean> records;

}

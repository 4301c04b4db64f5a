/*
 * Shows one inspection's details: the project, date, point and sub-item labels, a note, a list of
 * check items and a grid of attachment images. onCreate sets the layout and title and binds views
 * and adapters in initUI. netDataToUI then posts the intent's id and fills everything in the
 * success callback. The response must contain result, result.inspect and result.list; otherwise
 * only an error message is shown.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.SecurityCheckLVAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordGridViewAdapter;
import com.dranorel.zjcj.bean.FifthType;
import com.dranorel.zjcj.bean.SecurityCheckDatas;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.MyGridView;
import com.dranorel.zjcj.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 检查详情
 */
public class HistoryDetailsActivity extends Activity implements View.OnClickListener{

	TextView tv_0 = null;
	TextView tv_1 = null;
	TextView tv_2 = null;
	TextView tv_3 = null;
	MyListView mlv_0 = null;
	MyGridView mgv_0 = null;
	EditText et_0 = null;
	
	SecurityCheckLVAdapter checkItemAdapter = null;
	/**
	 * Starts empty and is filled once from the response's list array.
	 */
	List<FifthType> checkItems = new ArrayList<FifthType>();
	
	/**
	 * Filled from the comma-separated attachment string of the inspect object.
	 */
	List<String> attachmentPaths = new ArrayList<String>();//多检查点图片
	SummaryRecordGridViewAdapter attachmentAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.history_details_activity);
		
		KUtils.simpleTitle(new WindowTitleManager(this), "检查详情");
		
		initUI();
		
		netDataToUI();
	}

	private void initUI() {
		getViewById();
		// Both adapters keep references to checkItems and attachmentPaths, so the response updates those
		// lists in place.
		checkItemAdapter = new SecurityCheckLVAdapter(this, checkItems);
		mlv_0.setAdapter(checkItemAdapter);
		attachmentAdapter = new SummaryRecordGridViewAdapter(this,attachmentPaths);
		mgv_0.setAdapter(attachmentAdapter);
	}

	private void getViewById() {
		tv_0 = (TextView) findViewById(R.id.tv_0);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		mlv_0 = (MyListView) findViewById(R.id.mlv_0);
		mgv_0 = (MyGridView) findViewById(R.id.mgv_0);
		et_0 = (EditText) findViewById(R.id.et_0);
	}
	
	private void netDataToUI() {
		// Defaults to -1 when the extra is missing, and the request is still sent with that value.
		int id = getIntent().getIntExtra("id", -1);
		RequestParams params = CommonUtils.getRequestParams("app/inspectdetail/toDetail");
		params.addParameter("id", id);
		x.http().post(params,new MyCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result) {
				// All four checks are needed because the code below reads inspect and list without
				// checking them again.
				if (result != null
						&& result.optJSONObject("result") != null
						&& result.optJSONObject("result").optJSONObject("inspect") != null
						&& result.optJSONObject("result").optJSONArray("list") != null
						) {
					SecurityCheckDatas sci = CommonUtils.getBean(result.optJSONObject("result"), SecurityCheckDatas.class);
					tv_0.setText("工程名称："+sci.getInspect().getProjectName());
					// The inspect time is appended as returned; no date formatting is applied
					// here.
					tv_1.setText("检查日期："+sci.getInspect().getInspectTime());
					tv_2.setText("检查部位："+sci.getInspect().getInspectPoint());
					tv_3.setText("分项工程："+sci.getInspect().getSubdivisionalWork());
					// The note goes into an editable field; nothing in this class reads it back or
					// saves it.
					et_0.setText(sci.getInspect().getMore2());
					if (checkItems != null) {
						if(checkItemAdapter != null){
							// Appends without clearing, which works because this callback runs
							// once per onCreate while the list is still empty.
							checkItems.addAll(sci.getList());
							checkItemAdapter.notifyDataSetChanged();
						}
					}
					String strAttachment = sci.getInspect().getAttachment();
					if (strAttachment != null && strAttachment.trim().length() > 0) {
						// For example, "x.png,y.png" gives two grid cells, while a null or blank
						// attachment leaves the grid empty.
						String[] filePaths = strAttachment.split(",");
						for (String filePath : filePaths) {
							attachmentPaths.add(filePath);
						}
						if (attachmentAdapter != null) {
							attachmentAdapter.notifyDataSetChanged();
						}
					}else{
						if (attachmentPaths != null && attachmentAdapter != null) {
							attachmentPaths.clear();
							attachmentAdapter.notifyDataSetChanged();
						}
					}
				}else{
					// Shown when any of the four required parts is missing, and also when the
					// response itself is null.
					T.showMessage(HistoryDetailsActivity.this, "信息异常");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}

}

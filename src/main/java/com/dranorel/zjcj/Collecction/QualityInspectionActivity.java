/*
 * Shows the details of one inspection record. onCreate inflates the layout, sets the title and
 * calls netDataToUI. That method binds the views, attaches the attachment grid adapter and posts
 * the record id to "app/inspectdetail/toDetail". The asynchronous onSuccess callback maps the
 * "result" object to SecurityCheckDatas, writes the labelled project, date, location and sub-item
 * texts plus the note, fills attachmentPaths from a comma-separated string and closes the progress
 * dialog. The callback uses fields set in onCreate, including pd, which is assigned only after the
 * request has been posted.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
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

public class QualityInspectionActivity extends Activity {

	TextView txt_fujian;
	TextView tv_0 = null;
	TextView tv_1 = null;
	TextView tv_2 = null;
	TextView tv_3 = null;
	MyListView mlv_0 = null;
	MyGridView mgv_0= null;
	EditText et_0 = null;
	SecurityCheckLVAdapter checkItemAdapter = null;
	List<FifthType> checkItems = new ArrayList<FifthType>();
	/**
	 * This must stay the same list object, since the callback appends to it and clears it in
	 * place.
	 */
	List<String> attachmentPaths = new ArrayList<String>(); 
	SummaryRecordGridViewAdapter attachmentAdapter = null; 
	/**
	 * Assigned in onCreate after the request is posted; each branch of onSuccess dismisses it.
	 */
	ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summary_record_item_detail_activity);
		KUtils.simpleTitle(new WindowTitleManager(this), "检查详情");
		txt_fujian = (TextView) findViewById(R.id.txt_fujian);
		netDataToUI();
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();
	}
	
	private void netDataToUI() {
		
		getViewById();// 初始化控件
		
		// The adapter wraps attachmentPaths itself, so later adds and clears only need
		// notifyDataSetChanged.
		attachmentAdapter = new SummaryRecordGridViewAdapter(this, attachmentPaths);
		mgv_0.setAdapter(attachmentAdapter);
		
		// Without an "id" extra, -1 is still sent as the id parameter.
		int id = this.getIntent().getIntExtra("id", -1);
		RequestParams params = CommonUtils.getRequestParams("app/inspectdetail/toDetail");
		params.addParameter("id", id);
		x.http().post(params, new MyCallBack<JSONObject>(){
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(JSONObject result) {
				// Both the response and its "result" object must exist. Otherwise only a message
				// is shown, the dialog closes and no view is filled.
				if (
						(null != result && (result.optJSONObject("result")) != null)
					) {
					// getInspect() of the mapped bean supplies every value written below.
					SecurityCheckDatas sci = CommonUtils.getBean(result.optJSONObject("result"), SecurityCheckDatas.class);
					
					tv_0.setText("工程名称：" + sci.getInspect().getProjectName());
					tv_1.setText("检查日期：" + sci.getInspect().getInspectTime());
					tv_2.setText("检查部位：" + sci.getInspect().getInspectPoint());
					tv_3.setText("分项工程：" + sci.getInspect().getSubdivisionalWork());
					// et_0 gets the inspect's more2 value with no label, unlike the TextViews
					// above.
					et_0.setText(sci.getInspect().getMore2());
					
					String filesContent = CommonUtils.check(sci.getInspect().getAttachment());
					// A string of only whitespace counts as no attachments. For example,
					// "a.jpg,b.jpg" adds two paths, and "a.jpg," adds one because String.split
					// drops trailing empty strings, while ",a.jpg" adds an empty path first.
					if ( filesContent.trim().length() > 0) {
						String[] filePaths = filesContent.split(",");
						for (String filePath : filePaths) {
							attachmentPaths.add(filePath);
						}
						if (attachmentAdapter != null) {
							attachmentAdapter.notifyDataSetChanged();
						}
						else txt_fujian.setText("附件：无");
					} else {
						if ( (attachmentPaths != null) && (attachmentAdapter != null)) {
							// Clears any earlier paths before showing "附件：无", so the grid and the
							// label agree.
							attachmentPaths.clear();
							txt_fujian.setText("附件：无");
							attachmentAdapter.notifyDataSetChanged();
						}
					}
					pd.dismiss();
				} else {
					pd.dismiss();
					T.showMessage(
							QualityInspectionActivity.this, "信息异常");
				}
			}
		});
	}
	
	/*
	 * 初始化控件
	 */
	private void getViewById() {
		// Must run before any view is used; netDataToUI calls it first, before attaching the grid
		// adapter.
		tv_0 = (TextView) findViewById(R.id.tv_0);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		
		mgv_0= (MyGridView) findViewById(R.id.mgv_0);
		et_0 = (EditText) findViewById(R.id.et_0);
	}
	
}

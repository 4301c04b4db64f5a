/*
 * Collects a notice title and content and posts them to the server. The title-bar button checks
 * that both fields are filled in before saveData runs. saveData shows a blocking progress dialog
 * while the request is in flight and closes the screen when it succeeds. The project id sent with
 * the notice comes from the intent, or from the stored "project" bean when the intent carries -10.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NoticeActivity extends Activity {
	private EditText mEt_title;
	private EditText mEt_desc;

	private void bindViews() {
		mEt_title = findViewById(R.id.et_title);
		mEt_desc = findViewById(R.id.et_desc);

	}

	ProjectInfo projectInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		bindViews();
		// Read once here; it is used only when the intent's xmid is -10.
		projectInfo = (ProjectInfo) SPUtils.getBean(this, "project");
		KUtils.TextTitle(this, "发送", "发送通知", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptiness is checked on the raw text; the values sent are trimmed.
				if (mEt_title.getText().toString().equals("") || mEt_desc.getText().toString().equals("")) {
					T.showMessage(NoticeActivity.this, "请填写标题或者内容!");
				} else {
					saveData();
				}
			}
		});
	}

	protected void saveData() {
		final ProgressDialog pd = new ProgressDialog(this);
		// Touches outside cannot dismiss the dialog while the request runs.
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("发送中,请稍后...");
		pd.show();
		RequestParams params = CommonUtils.getRequestParams("app/notice/save");
		params.addBodyParameter("title", mEt_title.getText().toString().trim());
		// An absent extra gives 0, which is sent as is; only -10 switches to the stored project's
		// id.
		int id = getIntent().getIntExtra("xmid", 0);
		if (id != -10) {
			params.addBodyParameter("int1", id + "");
		} else {
			params.addBodyParameter("int1", projectInfo.getId() + "");
		}
		params.addBodyParameter("content", mEt_desc.getText().toString().trim());
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				pd.dismiss();
				T.showMessage(NoticeActivity.this, "发送成功！");
				finish();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				pd.dismiss();
			}
		});
	}
}

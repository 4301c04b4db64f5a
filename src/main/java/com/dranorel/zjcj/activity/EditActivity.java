/*
 * Lets the user edit one name value, prefilled from the "name" intent extra, and save it by
 * posting it to app/userinfo/toSave. On a successful response it updates the nickname of the User
 * bean stored under "user" and returns the trimmed name to the caller with result code
 * Const.BACK_EDIT, then finishes. Otherwise it shows the server's "message" text.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditActivity extends Activity {

	private Activity act;
	private EditText mEtEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		act = this;
		KUtils.TextTitle(act, "确定", "修改", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only exactly empty text is blocked here; the value is trimmed later, in
				// saveData.
				if (!"".equals(mEtEdit.getText().toString())) {
					saveData();
				} else {
					T.showMessage(act, "不能为空!");
				}
			}
		});
		mEtEdit = findViewById(R.id.et_edit);
		mEtEdit.setText(getIntent().getStringExtra("name"));
		// Places the cursor after the prefilled text.
		mEtEdit.setSelection(mEtEdit.getText().length());
	}

	protected void saveData() {
		RequestParams params = CommonUtils.getRequestParams("app/userinfo/toSave");
		params.addBodyParameter("name", mEtEdit.getText().toString().trim());
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				if (result.optBoolean("isSuccess")) {
					T.showMessage(act, "修改成功!");
					User user = (User) SPUtils.getBean(act, "user");
					user.setNickname(mEtEdit.getText().toString().trim());
					SPUtils.saveBean(act, "user", user);
					// The incoming intent is reused as the result, so its other extras go back to
					// the caller along with the overwritten "name".
					Intent intent = getIntent();
					intent.putExtra("name", mEtEdit.getText().toString().trim());
					act.setResult(Const.BACK_EDIT, intent);
					act.finish();
				} else {
					T.showMessage(act, result.optString("message"));
				}

			}
		});
	}
}

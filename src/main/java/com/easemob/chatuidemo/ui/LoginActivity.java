/*
 * Decides at start whether a login is needed: a stored "user" bean skips straight to MainActivity.
 * Otherwise the button checks both fields and posts them to app/userinfo/toLogin, and xUtils
 * delivers the reply as a LoginRespone. On success, the user, project and token are stored through
 * SPUtils before MainActivity opens. Both paths finish this activity.
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.result.LoginRespone;
import com.dranorel.zjcj.utils.CommonUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录：成功后保存 user、project 和 appToken，进入主界面；已登录时直接进入主界面
 */
public class LoginActivity extends Activity {
	private EditText mEt_username, mEt_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check comes before setContentView, so a stored login never shows the login layout.
		if (SPUtils.getBean(this, "user") != null) {
			startMain(false);
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		mEt_username = (EditText) findViewById(R.id.et_username);
		mEt_password = (EditText) findViewById(R.id.et_password);
		Button loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		String username = mEt_username.getText().toString().trim();
		// Only the username is trimmed; the password is sent exactly as typed.
		String password = mEt_password.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			T.showMessage(this, "账号和密码不能为空");
			return;
		}
		RequestParams params = CommonUtils.getRequestParams("app/userinfo/toLogin");
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		x.http().post(params, new Callback.CommonCallback<LoginRespone>() {
			@Override
			public void onSuccess(LoginRespone result) {
				// Saving under "user" is what makes the onCreate check skip this screen on later
				// launches.
				SPUtils.saveBean(LoginActivity.this, "user", result.getUserInfo());
				SPUtils.saveBean(LoginActivity.this, "project", result.getProjectInfo());
				SPUtils.put(LoginActivity.this, "appToken", result.getAppToken());
				startMain(true);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				T.showMessage(LoginActivity.this, ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	private void startMain(boolean isFirst) {
		Intent intent = new Intent(this, MainActivity.class);
		// The extra is true after a fresh login and false for a stored one. The key is spelled
		// "isFrist", and a reader must use that same spelling.
		intent.putExtra("isFrist", isFirst);
		startActivity(intent);
		// finish() removes the login screen from the back stack, so Back from the main screen does
		// not return here.
		finish();
	}
}

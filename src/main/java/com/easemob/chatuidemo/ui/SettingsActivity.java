package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.YijianActivity;

/**
 * 设置: feedback opens YijianActivity; log out forgets the stored login and goes back to the
 * login screen.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	private View mFeedback, mLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		KUtils.simpleTitle(new WindowTitleManager(this), "设置");
		mFeedback = findViewById(R.id.tv_settings_feedback);
		mLogout = findViewById(R.id.btn_settings_logout);
		mFeedback.setOnClickListener(this);
		mLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mFeedback) {
			startActivity(new Intent(this, YijianActivity.class));
		} else if (v == mLogout) {
			// The keys the login stores; without them the login screen asks again.
			SPUtils.remove(this, "user");
			SPUtils.remove(this, "project");
			SPUtils.remove(this, "appToken");
			Intent intent = new Intent(this, LoginActivity.class);
			// The main screen below this one belongs to the old login, so the task starts afresh.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}
}

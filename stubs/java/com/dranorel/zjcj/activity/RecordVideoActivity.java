/*
 * STAND-IN for the app's own video recorder (录制视频), which drives the device camera and microphone and is
 * not rebuilt here. The attachment pop-up (XPopupWindows) opens it for request 14; its callers read a result
 * of RESULT_OK with extras "path" (the recorded .mp4 file) and "dur" (its length). This screen records
 * nothing: it says that recording needs the device and can be closed, which answers no result.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView text = new TextView(this);
		text.setText("录制视频需要设备相机, 此处为替代界面");
		layout.addView(text);
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(close);
		setContentView(layout);
	}
}

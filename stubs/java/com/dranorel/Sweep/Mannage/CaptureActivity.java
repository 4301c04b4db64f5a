/*
 * STAND-IN for the code scanner (扫一扫), which drives the device camera and is not rebuilt here.
 * The check screen's scan button opens it with no extras and reads no result, so this screen only
 * says that the scanner is not available and can be closed.
 */
package com.dranorel.Sweep.Mannage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView text = new TextView(this);
		text.setText(message());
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

	/** What the screen says; the video recorder's stand-in (RecordVideoActivity) says its own. */
	protected String message() {
		return "扫码需要设备相机, 此处为替代界面";
	}
}

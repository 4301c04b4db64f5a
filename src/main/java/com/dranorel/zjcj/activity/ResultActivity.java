package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.dranorel.zjcj.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * The layout is named by the xUtils annotation; x.view().inject sets it in onCreate.
 */
@ContentView(R.layout.activity_result)
public class ResultActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this);
	}
}

package com.easemob.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dranorel.zjcj.R;

/**
 * 主界面：工作和个人两个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private Button[] mTabs;
	private Fragment[] fragments = new Fragment[0];
	private int currentTabIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		mTabs = new Button[] { (Button) findViewById(R.id.btn_work), (Button) findViewById(R.id.btn_personal) };
		for (Button tab : mTabs) {
			tab.setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		showTab(v.getId() == R.id.btn_personal ? 1 : 0);
	}

	private void showTab(int index) {
		if (index == currentTabIndex) {
			return;
		}
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
		if (index < fragments.length) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[index]).commit();
		}
		currentTabIndex = index;
	}
}

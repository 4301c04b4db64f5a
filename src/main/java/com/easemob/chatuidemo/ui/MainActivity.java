/*
 * Hosts two fragment tabs switched by two buttons: work at index 0 and personal at index 1. mTabs
 * and fragments are parallel arrays that share those indices. showTab keeps the selected state of
 * the buttons and the visible fragment in step with currentTabIndex.
 */
package com.easemob.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dranorel.zjcj.Controller.tab.PersonalFragment;
import com.dranorel.zjcj.Controller.tab.WorkController;
import com.dranorel.zjcj.R;

/**
 * 主界面：工作和个人两个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private Button[] mTabs;
	private Fragment[] fragments = new Fragment[] { new WorkController(), new PersonalFragment() };
	/**
	 * -1 means no tab is shown yet, so the first showTab(0) passes the equality check and hides
	 * nothing.
	 */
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
		// Any clicked view other than the personal button selects the work tab.
		showTab(v.getId() == R.id.btn_personal ? 1 : 0);
	}

	private void showTab(int index) {
		if (index == currentTabIndex) {
			return;
		}
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
		// 隐藏当前标签, 显示目标标签; 每个标签只添加一次, 切换时保留其界面和数据
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		if (currentTabIndex >= 0) {
			trx.hide(fragments[currentTabIndex]);
		}
		// At start, tab 0 is added and shown. Tapping personal hides 0 and adds 1. Tapping work
		// then hides 1 and only shows 0, which is already added.
		if (!fragments[index].isAdded()) {
			trx.add(R.id.fragment_container, fragments[index]);
		}
		trx.show(fragments[index]).commit();
		currentTabIndex = index;
	}
}

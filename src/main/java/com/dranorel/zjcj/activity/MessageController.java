/*
 * Hosts a ViewPager of notice fragments from NoticeAdapter, with PagerSlidingTabStrip tabs bound
 * to it. The public static isForeground flag is true between onResume and onPause. A receiver is
 * registered in onCreate and unregistered in onDestroy, and it listens for
 * MESSAGE_RECEIVED_ACTION. Each matching broadcast stores its "isRe" extra and replaces the pager
 * adapter with a new NoticeAdapter.
 */
package com.dranorel.zjcj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.NoticeAdapter;
import com.dranorel.zjcj.fragment.notice.NoticeFragmentFactory;

public class MessageController extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private PagerSlidingTabStrip mTabs;
	private ViewPager mPager;
	/**
	 * Static, so it is shared by all instances and readable without one; it reflects only the
	 * resume and pause state of the most recent transition.
	 */
	public static boolean isForeground = false;
	private MessageReceiver mMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "com.dranorel.activity.MESSAGE";
	private Boolean isRe = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_notice);
		KUtils.simpleTitle(new WindowTitleManager(this), "消息通知");
		initView();
		initData();

		// The receiver stays registered from here until onDestroy, so broadcasts also reach it
		// while the activity is paused.
		registerMessageReceiver(); // used for receive msg
	}

	private void initView() {
		mTabs = findViewById(R.id.psts_notice);
		mPager = findViewById(R.id.pager_notice);
	}

	private void initData() {
		mPager.setAdapter(new NoticeAdapter(getSupportFragmentManager()));
		mTabs.setViewPager(mPager);
		// Page events are routed through the tab strip to this activity's OnPageChangeListener
		// methods.
		mTabs.setOnPageChangeListener(this);
		mTabs.setTextColor(Color.parseColor("#777777"));

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		NoticeFragmentFactory.getFragment(position);
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mMessageReceiver);
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority affects only the order in which receivers get ordered broadcasts; for normal
		// broadcasts it has no effect.
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				isRe = intent.getBooleanExtra("isRe", false);
				// Setting a fresh adapter makes the pager build its pages again from the new
				// NoticeAdapter.
				mPager.setAdapter(new NoticeAdapter(getSupportFragmentManager()));
			}
		}
	}

}

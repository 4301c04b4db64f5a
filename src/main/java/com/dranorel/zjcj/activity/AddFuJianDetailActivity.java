/*
 * Shows a tabbed pager whose pages come from AddFuJianDetailAdapter, with a PagerSlidingTabStrip
 * as the tab row and no title bar. initView creates the adapter over the support fragment manager,
 * and initData attaches it to the pager before linking the strip. Page changes reach this activity
 * through the strip's listener.
 */
package com.dranorel.zjcj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.astuetz.PagerSlidingTabStrip;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.AddFuJianDetailAdapter;
import com.dranorel.zjcj.fragment.addfujiandetail.AddFuJianDetailFactory;

/**
 * 添加附件页面
 */
public class AddFuJianDetailActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private PagerSlidingTabStrip mTabStrip;
	private ViewPager mViewPager;
	private AddFuJianDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addfujiandetail);
		initView();
		initData();
	}

	private void initView() {
		mTabStrip = findViewById(R.id.psts_addfujindetail);
		mViewPager = findViewById(R.id.pager_addfujiandetail);
		adapter = new AddFuJianDetailAdapter(getSupportFragmentManager());
	}

	private void initData() {
		// The adapter must be on the pager before setViewPager, because the strip builds its tabs
		// from the pager's adapter.
		mViewPager.setAdapter(adapter);
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setTextSize(30);
		mTabStrip.setTextColor(0);
		// The listener is set on the strip, not the pager, because the strip takes over the
		// pager's page-change listener and forwards the events on.
		mTabStrip.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		AddFuJianDetailFactory.getFragment(index);
	}
}

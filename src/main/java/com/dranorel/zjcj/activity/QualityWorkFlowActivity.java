/*
 * Shows a tabbed set of pages whose fragments come from QualityWorkFlowAdapter, with a
 * PagerSlidingTabStrip bound to the ViewPager. Page changes are passed to BeginWorkFragmentFactory
 * by index, and the factory is cleared when the activity is destroyed.
 */
package com.dranorel.zjcj.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.astuetz.PagerSlidingTabStrip;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.QualityWorkFlowAdapter;
import com.dranorel.zjcj.fragment.qualityworkflow.BeginWorkFragmentFactory;

@SuppressLint("NewApi")
public class QualityWorkFlowActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{
	private PagerSlidingTabStrip mTabStrip;
	private ViewPager mViewPager;
	private QualityWorkFlowAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_beginwork);
		initView();
		initData();
	}

	private void initView() {
		mTabStrip = findViewById(R.id.psts_beginwork);
		mViewPager = findViewById(R.id.pager_beginwork);
		// The adapter must be built before initData hands it to the pager.
		adapter = new QualityWorkFlowAdapter(getSupportFragmentManager() , false);
	}
	private void initData() {
		mViewPager.setAdapter(adapter);
		// The strip is bound after the pager has its adapter, since it reads the pages from it.
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setTextSize(30);
		// Tab text is drawn fully transparent, so tab labels are not visible.
		mTabStrip.setTextColor(Color.TRANSPARENT);
		// The listener is set on the strip, which takes the pager's page-change callbacks once
		// bound and passes them on.
		mTabStrip.setOnPageChangeListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The factory is reached through static calls, so clearing it here ties it to this
		// activity's lifetime.
		BeginWorkFragmentFactory.clear();
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public void onPageSelected(int arg0) {
		// The returned fragment is not used; the call only reaches the factory for the selected
		// index.
		BeginWorkFragmentFactory.getFragment(arg0);
	}
}

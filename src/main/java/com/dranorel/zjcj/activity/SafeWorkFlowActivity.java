/*
 * Hosts a tab strip over a ViewPager whose fragments come from PagerSliderAdapter. The adapter is
 * told the isZg flag taken from the launching intent, and the title comes from the "name" extra.
 * The pager opens on its second page. Activity results are passed on to the first fragment that
 * the fragment manager holds.
 */
package com.dranorel.zjcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.astuetz.PagerSlidingTabStrip;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.PagerSliderAdapter;
import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;

@SuppressLint("NewApi")
public class SafeWorkFlowActivity extends FragmentActivity implements OnPageChangeListener{

	private PagerSlidingTabStrip mTabStrip;
	private ViewPager mViewPager;

	private PagerSliderAdapter adapter;
	public static int size = 0;

	/**
	 * Read in onCreate before initView, because initView passes it to the adapter.
	 */
	private Boolean isZg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KUtils.simpleTitle(new WindowTitleManager(this),getIntent().getStringExtra("name"));
		setContentView(R.layout.activity_beginwork);
		isZg = getIntent().getBooleanExtra("isZg", false);

		initView();
		initData();
	}

	private void initView() {
		mTabStrip = findViewById(R.id.psts_beginwork);
		mViewPager = findViewById(R.id.pager_beginwork);
		adapter = new PagerSliderAdapter(getSupportFragmentManager());
		//传递类型
		adapter.setIsZg(isZg);
	}

	private void initData() {
		mViewPager.setAdapter(adapter);
		// Opens on index 1, so the adapter must supply at least two pages.
		mViewPager.setCurrentItem(1);
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setTextSize(30);
		// Transparent text leaves the tab labels invisible, although the strip still tracks the
		// pager.
		mTabStrip.setTextColor(Color.TRANSPARENT);
		// The listener is set through the strip, which takes the pager's own listener slot and
		// passes page events on to this one.
		mTabStrip.setOnPageChangeListener(this);
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Passes the selected index and the isZg extra, read again from the intent with a default
		// of false, to the factory; the returned value is not kept.
		BeginWorkFragmentFactory.getFragment(position, getIntent().getBooleanExtra("isZg", false));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requires the fragment manager to hold at least one fragment, and the result goes only to
		// whichever fragment is first in that list.
		Fragment f = getSupportFragmentManager().getFragments().get(0);
		f.onActivityResult(requestCode, resultCode, data);  
	}
}

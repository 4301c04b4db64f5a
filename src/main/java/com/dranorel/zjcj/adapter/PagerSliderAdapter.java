package com.dranorel.zjcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;

/**
 * Three tabs: history, the check (or the rectification when isZg) and the to-do list. The pages
 * come from BeginWorkFragmentFactory; the titles can be replaced with setTITLES.
 */
public class PagerSliderAdapter extends FragmentPagerAdapter {
	private String[] TITLES = { "历史记录", "开始检查", "待办工作" };
	private Boolean isZg = false;

	public PagerSliderAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setIsZg(Boolean isZg) {
		this.isZg = isZg;
	}

	public void setTITLES(String[] TITLES) {
		this.TITLES = TITLES;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		return BeginWorkFragmentFactory.getFragment(position, isZg);
	}
}

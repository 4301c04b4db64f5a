/*
 * Pairs a fixed title array with factory-built pages for a fragment pager; the page count is the
 * title count.
 */
package com.dranorel.zjcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranorel.zjcj.fragment.qualityworkflow.BeginWorkFragmentFactory;

/**
 * Four fixed tabs. Each position's fragment comes from the quality-workflow BeginWorkFragmentFactory.
 */
public class QualityWorkFlowAdapter extends FragmentPagerAdapter {
	private final String[] TITLES = { "历史记录", "待办工作", "开始检查", "要求整改" };
	private Boolean isZg;
	public QualityWorkFlowAdapter(FragmentManager fm, Boolean isZg) {
		super(fm);
		this.isZg = isZg;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return TITLES[position];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
		// the factory is not asked on every swipe.
		return BeginWorkFragmentFactory.getFragment(position);
	}
}

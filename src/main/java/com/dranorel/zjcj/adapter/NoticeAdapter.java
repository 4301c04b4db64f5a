package com.dranorel.zjcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranorel.zjcj.fragment.notice.NoticeFragmentFactory;

/**
 * The two tabs of MessageController: pushed notices and rectification messages. Each position's
 * fragment comes from NoticeFragmentFactory.
 */
public class NoticeAdapter extends FragmentPagerAdapter {
	private final String[] TITLES = { "通知", "整改" };

	public NoticeAdapter(FragmentManager fm) {
		super(fm);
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
		return NoticeFragmentFactory.getFragment(position);
	}
}

/*
 * Feeds a ViewPager three attachment tabs whose count and titles come from one array, with each
 * page built by AddFuJianDetailFactory from its position.
 */
package com.dranorel.zjcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranorel.zjcj.fragment.addfujiandetail.AddFuJianDetailFactory;

/**
 * Three attachment tabs: video, audio and image, from AddFuJianDetailFactory.
 */
public class AddFuJianDetailAdapter extends FragmentPagerAdapter {
	/**
	 * The factory receives the same positions 0 to 2, so its pages must follow this title order.
	 */
	private final String[] TITLES = { "视频", "音频", "图片" };

	public AddFuJianDetailAdapter(FragmentManager fm) {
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
		return AddFuJianDetailFactory.getFragment(position);
	}
}

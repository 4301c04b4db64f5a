package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.utils.CommonUtils;

/**
 * Shows stored images full screen: the extra "imgs" names them (separated by ","), the extra
 * "tag" is the one shown first. A tap on an image closes the screen.
 */
public class MyViewPagerActivity extends Activity {
	private ViewPager mPager;
	private String[] imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myviewpager);
		imgs = CommonUtils.check(getIntent().getStringExtra("imgs")).split(",");
		mPager = (ViewPager) findViewById(R.id.pager_images);
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imgs.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(MyViewPagerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				CommonUtils.disPlay(imageView, imgs[position]);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mPager.setCurrentItem(getIntent().getIntExtra("tag", 0));
	}
}

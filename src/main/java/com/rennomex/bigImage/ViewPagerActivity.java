/*
 * Shows a full-screen pager over the image addresses passed in the intent. One ImageView per page
 * is created and removed as the pager asks, and each picture is loaded through display().
 */
package com.rennomex.bigImage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennomex.library_myutils.R;

/**
 * 大图浏览：extra "imgs" 为图片地址（多张以逗号分隔），"tag" 为先显示的那一张
 */
public class ViewPagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// "a.jpg,b.jpg,c.jpg" gives three pages, and a single address with no comma gives one
		// page.
		final String[] imgs = getIntent().getStringExtra("imgs").split(",");
		ViewPager viewer = (ViewPager) findViewById(R.id.viewer);
		viewer.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imgs.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so comparing
				// identity is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ViewPagerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				display(imageView, imgs[position]);
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// With tag 2 the pager opens on the third image; without a tag it starts on the first.
		viewer.setCurrentItem(getIntent().getIntExtra("tag", 0));
	}

	/**
	 * 显示一张图
	 */
	protected void display(ImageView imageView, String img) {
		// Because this method is protected, a subclass can change how an image is loaded. Glide
		// ties the load to this activity's lifecycle.
		Glide.with(this).load(img).into(imageView);
	}
}

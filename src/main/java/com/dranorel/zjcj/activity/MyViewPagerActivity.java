package com.dranorel.zjcj.activity;

import android.view.View;
import android.widget.ImageView;

import com.dranorel.zjcj.utils.CommonUtils;
import com.rennomex.bigImage.ViewPagerActivity;

/**
 * The library's image viewer for stored images: the extra "imgs" names them (separated by ","), the
 * extra "tag" is the one shown first. A tap on an image closes the screen.
 */
public class MyViewPagerActivity extends ViewPagerActivity {

	@Override
	protected void display(ImageView imageView, String img) {
		CommonUtils.disPlay(imageView, img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

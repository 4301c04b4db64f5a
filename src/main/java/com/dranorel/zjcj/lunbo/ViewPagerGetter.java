/*
 * Runs a home-screen image carousel. init binds the ViewPager and the dot strip and ties page
 * changes to the dots; setup loads the pages and builds one dot per page; timeToDo advances a page
 * and wraps to the first. init must run before setup, because setup writes into the dot strip.
 * Each page is an ImageView loaded by CommonUtils.disPlay2 from a full image address.
 */
package com.dranorel.zjcj.lunbo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennomex.getter.JackGetter;
import com.rennomex.getter.JackTimer;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.utils.CommonUtils;

/**
 * 首页轮播图: 一页一张图片, 下方一排圆点标出当前页; JackTimer 每次回调翻到下一页.
 */
public class ViewPagerGetter extends JackGetter implements JackTimer.TimeTravelerImpl {

	private ViewPager mViewPager;
	private LinearLayout mSpots;
	/**
	 * Starts as an empty array, so before setup the adapter count is 0 and timeToDo does nothing.
	 */
	private IvInVpImpl[] mItems = new IvInVpImpl[0];

	public ViewPagerGetter(Context context) {
		super(context);
	}

	public void init(ViewPager vp, LinearLayout spots) {
		this.mViewPager = vp;
		this.mSpots = spots;
		// Every page change, whether by swipe or by timeToDo, moves the highlight to that page's
		// dot.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectSpot(position);
			}
		});
	}

	public void setup(IvInVpImpl[] items) {
		// Assigned before the adapter is set, so getCount sees the new pages.
		this.mItems = items;
		// Old dots are cleared so the dot count equals items.length and dot i matches page i.
		mSpots.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			ImageView spot = new ImageView(mContext);
			spot.setImageResource(R.drawable.banner_spot);
			// Padding is in raw pixels, not dp.
			spot.setPadding(4, 0, 4, 0);
			mSpots.addView(spot);
		}
		// A fresh adapter on each setup makes the pager rebuild every page from the new array.
		mViewPager.setAdapter(new BannerAdapter());
		// Lights the first dot to match position 0, where the new adapter starts.
		selectSpot(0);
	}

	/** 翻到下一页, 最后一页之后回到第一页 */
	@Override
	public void timeToDo() {
		// With zero or one page there is nothing to advance to. With 3 pages, for example, current
		// 2 gives (2 + 1) % 3 = 0, back to the first page.
		if (mItems.length > 1) {
			mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.length);
		}
	}

	private void selectSpot(int position) {
		for (int i = 0; i < mSpots.getChildCount(); i++) {
			// Selects only the dot at position and clears all others, so an out-of-range position
			// clears them all.
			mSpots.getChildAt(i).setSelected(i == position);
		}
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mItems.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			// Scales the image evenly to fill the page and crops the overflow instead of
			// distorting it.
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			CommonUtils.disPlay2(iv, mItems[position].getImage());
			iv.setOnClickListener(mItems[position].getListener());
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this position.
			container.removeView((View) object);
		}
	}

	/** 轮播图的一页: 图片地址和点击事件 */
	public interface IvInVpImpl {
		String getImage();

		View.OnClickListener getListener();
	}
}

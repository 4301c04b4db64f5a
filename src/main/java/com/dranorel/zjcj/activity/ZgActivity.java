/*
 * Hosts three tabbed pages in a ViewPager linked to a PagerSlidingTabStrip. The title comes from
 * the "name" extra, and the "isZg" flag is passed to the pager adapter. The pager opens on the
 * middle tab. Page changes call the fragment factory with the position and the flag, and activity
 * results are forwarded to the first fragment held by the fragment manager.
 */
package com.dranorel.zjcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.PagerSliderAdapter;
import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;

import org.xutils.common.util.LogUtil;

@SuppressLint("NewApi")
public class ZgActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener {
    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private PagerSliderAdapter adapter;
    /**
     * Read from the "isZg" extra, defaulting to false when the extra is absent.
     */
    private Boolean isZg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KUtils.simpleTitle(new WindowTitleManager(this), getIntent()
                .getStringExtra("name"));
        setContentView(R.layout.activity_beginwork);
        isZg = getIntent().getBooleanExtra("isZg", false);
        // initView must run first: it creates the adapter and gives it the flag and titles, and
        // initData then attaches that adapter.
        initView();
        initData();
        LogUtil.e(isZg.toString()+"++++++++++++++++");
    }

    private void initView() {
        mTabStrip = findViewById(R.id.psts_beginwork);
        mViewPager = findViewById(R.id.pager_beginwork);
        adapter = new PagerSliderAdapter(getSupportFragmentManager());
        // Set before the adapter reaches the pager, so the pages it creates see the flag.
        adapter.setIsZg(isZg);
        adapter.setTITLES(new String[]{"历史记录", "开始整改", "待办工作"});
    }

    private void initData() {
        mViewPager.setAdapter(adapter);
        // Index 1 is the second of the three titles, so the screen opens on that tab instead of
        // the first.
        mViewPager.setCurrentItem(1);
        // Linked only after the pager has its adapter, so the strip can read the page titles.
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setTextSize(30);
        mTabStrip.setTextColor(0);
        // The listener is set on the strip, not the pager, because the strip installs its own
        // pager listener and passes the events on to this one.
        mTabStrip.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reads the extra again instead of using isZg; both give the same value, since each
        // defaults to false.
        BeginWorkFragmentFactory.getFragment(position, getIntent()
                .getBooleanExtra("isZg", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 0 is the first fragment the manager added, which may not be the page currently
        // shown.
        Fragment f = getSupportFragmentManager().getFragments().get(0);
        f.onActivityResult(requestCode, resultCode, data);
    }
}

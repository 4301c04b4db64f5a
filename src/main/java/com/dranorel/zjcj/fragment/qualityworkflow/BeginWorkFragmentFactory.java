package com.dranorel.zjcj.fragment.qualityworkflow;

import android.support.v4.util.SparseArrayCompat;

import com.dranorel.zjcj.base.BaseFragment;

/**
 * Each position gets one fragment, cached statically and reused on every later call until its
 * screen is destroyed. Positions outside 0 to 3 return null.
 */
public class BeginWorkFragmentFactory {
    private static SparseArrayCompat<BaseFragment> mCaches = new SparseArrayCompat<>();

    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = mCaches.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HistoryFragment();
                    break;
                case 1:
                    fragment = new ToWorkFragment();
                    break;
                case 2:
                    fragment = new CheckFragment();
                    break;
                case 3:
                    fragment = new ToReviseFragment();
                    break;
            }

            mCaches.put(position, fragment);
        }

        return fragment;
    }

    /** Lets the pages go when their screen is destroyed, so they hold none of its views. */
    public static void clear() {
        mCaches.clear();
    }
}

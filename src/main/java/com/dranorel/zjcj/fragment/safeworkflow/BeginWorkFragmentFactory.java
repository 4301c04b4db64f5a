package com.dranorel.zjcj.fragment.safeworkflow;

import android.support.v4.util.SparseArrayCompat;

import com.dranorel.zjcj.base.BaseFragment;

public class BeginWorkFragmentFactory {
    /**
     * Static, so cached pages outlive any one screen and every caller shares them.
     */
    private static SparseArrayCompat<BaseFragment> mCaches = new SparseArrayCompat<>();

    // Clears pages 0 and 2 from the cache and puts the revise page at position 1
    public static void ChangeUiToZg(){
        // A null entry counts as a miss, so getFragment builds fresh pages for positions 0 and 2.
        mCaches.put(0 , null);
        mCaches.put(1,
                new ToReviseFragment());
        mCaches.put(2 ,null);
    }

    // Clears pages 0 and 2 from the cache and puts the check page at position 1
    public static void ChangeUiToJc(){
        mCaches.put(0 , null);
        mCaches.put(1 , new CheckFragment());
        mCaches.put(2 ,null);
    }

    // Clears pages 0 and 2 from the cache and puts the SCSL check page at position 1
    public static void ChangeUiToSCSL(){
        mCaches.put(0 , null);
        mCaches.put(1 , new CheckScslFragment());
        mCaches.put(2 ,null);
    }

    /**
     * isZg is read only when position 1 is uncached; a cached fragment there wins. A null isZg
     * then throws on unboxing.
     */
    public static BaseFragment getFragment(int position , Boolean isZg) {
        BaseFragment fragment = mCaches.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HistoryFragment();
                    break;
                case 1:
                    if (!isZg){
                        fragment = new CheckFragment();
                    }else {
                        fragment = new ToReviseFragment();
                    }
                    break;
                case 2:
                    fragment = new ToWorkFragment();
                    break;
            }

            mCaches.put(position, fragment);
        }

        return fragment;
    }
}

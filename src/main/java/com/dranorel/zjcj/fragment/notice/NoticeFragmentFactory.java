/*
 * Returns the fragment for a notice tab position, creating it once and reusing the cached instance
 * on later calls.
 */
package com.dranorel.zjcj.fragment.notice;

import android.support.v4.util.SparseArrayCompat;

import com.dranorel.zjcj.base.BaseFragment;

/**
 * 通知Fragment创建工厂
 *
 */
public class NoticeFragmentFactory {

    /**
     * A static cache, so one NoticeFragment and one MessageFragment serve every caller.
     */
    private static SparseArrayCompat<BaseFragment> mNoticeCaches = new SparseArrayCompat<BaseFragment>();

    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = mNoticeCaches.get(position);// 去缓存集合中拿fragment
        // 如果集合中没有,就new并且加入到集合中
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new NoticeFragment();
                    break;

                case 1:
                    fragment = new MessageFragment();
                    break;

                // Positions other than 0 and 1 produce no fragment, so null is returned.
                default:
                    break;
            }
            // fragment自动保存到缓存集合中
            mNoticeCaches.put(position, fragment);
        }

        return fragment;
    }
}

/*
 * Hands out the attachment-detail fragments by tab position, building each on first request and
 * returning the same instance afterwards.
 */
package com.dranorel.zjcj.fragment.addfujiandetail;

import android.support.v4.util.SparseArrayCompat;

import com.dranorel.zjcj.base.BaseFragment;

/**
 * 附件详情Fragment创建工厂
 *
 */
public class AddFuJianDetailFactory {

    /**
     * Static, so the cached fragments live as long as the class and are shared by every caller.
     */
    private static SparseArrayCompat<BaseFragment> mAddFujianCaches = new SparseArrayCompat<BaseFragment>();

    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = mAddFujianCaches.get(position);// 去缓存集合中拿fragment
        // 如果集合中没有,就new并且加入到集合中
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new MediaPlayerFragment();
                    break;

                case 1:
                    fragment = new Mp3Fragment();
                    break;
                case 2:
                	fragment = new ImageFragment();
                	break;

                // Any position other than 0, 1 or 2 leaves fragment null, and null is returned.
                default:
                    break;
            }
            // fragment自动保存到缓存集合中
            mAddFujianCaches.put(position, fragment);
        }

        return fragment;
    }
}

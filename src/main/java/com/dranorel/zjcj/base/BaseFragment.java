/*
 * Template for fragments: onCreate captures the host Activity, onCreateView returns whatever
 * initView builds, and onActivityCreated calls initData. Subclasses build their views in initView
 * and load data in initData.
 */
package com.dranorel.zjcj.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面的基类：mActivity 在 initView 之前设好，initView 给出页面，之后调用 initData
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used; initView must create its own view and may use
        // mActivity.
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after the view exists, so it can fill views made in initView.
        initData();
    }

    protected abstract View initView();

    /**
     * Empty by default; subclasses that load nothing need not override it.
     */
    protected void initData() {
    }
}

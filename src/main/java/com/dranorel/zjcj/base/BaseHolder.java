/*
 * Abstract base for list-item holders: a subclass builds the item view and refreshes it from a
 * data item of type T.
 */
package com.dranorel.zjcj.base;

import android.view.View;

/**
 * 列表项的基类：initView 给出项的视图，refreshUI 把数据显示上去
 */
public abstract class BaseHolder<T> {

    protected abstract View initView();

    protected abstract void refreshUI(T data);
}

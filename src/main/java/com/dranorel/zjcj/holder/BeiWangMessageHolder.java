/*
 * Holder for a String[] item; it builds no view and its refresh changes nothing.
 */
package com.dranorel.zjcj.holder;

import android.view.View;

import com.dranorel.zjcj.base.BaseHolder;

public class BeiWangMessageHolder extends BaseHolder<String[]>{

	@Override
	protected View initView() {
		
		return null;
	}

	@Override
	protected void refreshUI(String[] data) {
		
		
	}

}

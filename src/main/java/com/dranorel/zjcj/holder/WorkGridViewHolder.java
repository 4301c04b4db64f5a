/*
 * Holder for a List<String> item that inflates the work grid item layout; refreshUI leaves that
 * view unchanged.
 */
package com.dranorel.zjcj.holder;

import android.view.View;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.base.BaseHolder;
import com.dranorel.zjcj.utils.UIUtils;

import java.util.List;

public class WorkGridViewHolder extends BaseHolder<List<String>>{

	/**
	 * Six fixed title labels.
	 */
	private static final String[] TITLES = new String[] { "塔吊", "人货梯",
		"吊篮", "天泵", "物料提货机", "其他" };
	
	@Override
	protected View initView() {
		return View.inflate(UIUtils.getContext(), R.layout.item_work_gridview, null);
	}

	@Override
	protected void refreshUI(List<String> data) {
		
	}

}

/*
 * Shows a single TextView with the text "1", built with the hosting activity as its context.
 */
package com.dranorel.zjcj.fragment.addfujiandetail;

import android.view.View;
import android.widget.TextView;

import com.dranorel.zjcj.base.BaseFragment;

public class Mp3Fragment extends BaseFragment {

	@Override
	protected View initView() {
		TextView tv = new TextView(getActivity());
		tv.setText("1");
		return tv;
	}

}

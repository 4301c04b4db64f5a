/*
 * An ArrayAdapter of strings that passes its context and row layout resource straight to its
 * parent.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class BeiWangDetailAdapter extends ArrayAdapter<String> {

	public BeiWangDetailAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

}

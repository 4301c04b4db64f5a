/*
 * Shows FifthType entries as rows inflated from item_cequ: row 0 shows only its type name, later
 * rows show the name with a colon and a field holding the entry's user input. Tapping a field
 * waits 500 ms, then records the row position and index and starts UserInputActivity for a result
 * with request code GO_INPUT, passing the current text and the entry's number flag. isGoingToInput
 * and the field's enabled state together keep one launch pending at a time.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.UserInputActivity;
import com.dranorel.zjcj.bean.FifthType;

import java.util.ArrayList;

public class ShiceCequAdapter extends BaseAdapter {
	/**
	 * Overwritten on every getView, so these hold the views of the most recently bound row.
	 */
	TextView txt_value;
	EditText edi_value;
	ArrayList<FifthType> mFifthTypes = null;
	private int iSelectPosition = 0;
	private int iSelectPosition_Index = 0;
	public static final int GO_INPUT = 34562;
	private boolean isGoingToInput = false;
	boolean mIdsAssigned = false;
	Context context;
	private LayoutInflater mInflater;

	public ShiceCequAdapter(Context context, ArrayList<FifthType> fifthTypes) {
		this.mFifthTypes = fifthTypes;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// mFifthTypes must be non-null, since getCount and getItem use it directly.
		return mFifthTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return mFifthTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_cequ, parent, false);
		}
		txt_value = (TextView) convertView.findViewById(R.id.txt_value);
		edi_value = (EditText) convertView.findViewById(R.id.edi_value);
		int n = position;
		FifthType ft = mFifthTypes.get(n);
		// Row 0 hides its field, so it cannot start the input screen.
		if (n == 0) {
			txt_value.setText(ft.getTypeName());
			edi_value.setVisibility(View.GONE);
		} else {
			txt_value.setText(ft.getTypeName() + ":");
			edi_value.setText(ft.getUserInput());
			edi_value.setVisibility(View.VISIBLE);
		}
		// The untagged slot holds the position and the position_index slot holds the same value as
		// the index; goToUserInput reads both back.
		edi_value.setTag(position);
		edi_value.setTag(R.string.position_index, n);
		// getIsNum travels in this tag and is later sent as the NumOrTF extra; a tap is acted on
		// only when this tag is a Boolean.
		edi_value.setTag(R.string.num_or_tf, ft.getIsNum());
		edi_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUserInput(v);
			}
		});
		return convertView;
	}
	
	private void goToUserInput(final View v) {
		// isGoingToInput plus disabling the view drop repeated taps while a launch is pending.
		if (!isGoingToInput) {
			if (v != null && v.isEnabled()) {
				v.setEnabled(false);
				isGoingToInput = true;
				// The Handler is created in onClick, which runs on the main thread, so the delayed
				// launch runs there too.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (v instanceof EditText && v.getTag() instanceof Integer
								&& v.getTag(R.string.num_or_tf) instanceof Boolean) {
							// Tags are parsed through their string form, so position 7 becomes "7"
							// and then 7.
							iSelectPosition = Integer.parseInt("" + v.getTag());
							iSelectPosition_Index = Integer.parseInt(""
									+ v.getTag(R.string.position_index));
							String value = ((EditText) v).getText().toString();
							// The launch below casts context to Activity, so the adapter must be
							// built with an Activity context.
							Intent intent = new Intent(context,
									UserInputActivity.class);
							intent.putExtra("input", value);
							intent.putExtra("NumOrTF",
									(Boolean) v.getTag(R.string.num_or_tf));
							((Activity) context)
									.startActivityForResult(
											intent,
											GO_INPUT);
							// Restored after the launch so the field can be tapped again once the
							// user returns.
							isGoingToInput = false;
							v.setEnabled(true);
						}
					}
				}, 500);
			}
		}
	}
}

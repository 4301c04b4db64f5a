/*
 * Builds one vertical panel for each group of FifthType entries, with a label and a read-only
 * input per entry, creating the views in code on every getView call. Tapping an input waits 500
 * ms, records which group and entry it belongs to, and starts UserInputActivity for a result with
 * request code GO_INPUT. The host then passes the returned text to setUserInput, which writes it
 * into that input and into the matching FifthType. View ids come from a running counter and are
 * recorded in mViewIds only while the first non-empty panel is built.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.utils.ScreenTools;
import com.dranorel.Sweep.Mannage.LVCheckScslID;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.UserInputActivity;
import com.dranorel.zjcj.bean.FifthType;

import java.util.ArrayList;
import java.util.List;

public class LVCheckScslAdapter extends BaseAdapter {

	/**
	 * Held by reference from the constructor and may be null; getCount and getItem treat null as
	 * empty.
	 */
	List<ArrayList<FifthType>> mFifthLists = null;
	/**
	 * One list of id pairs per position, appended when a position past the end is first built.
	 */
	List<ArrayList<LVCheckScslID>> mViewIds = new ArrayList<ArrayList<LVCheckScslID>>();
	Context mContext = null;

	/**
	 * Incremented before each use, so the first label and input get 43991 and 43992.
	 */
	private int id = 43990; // 控件id
	int length_50 = 0;
	int length_10 = 0;
	private LayoutInflater mInflater;

	public LVCheckScslAdapter(Context context, List<ArrayList<FifthType>> values) {
		if (this.mFifthLists == null)
			this.mFifthLists = new ArrayList<ArrayList<FifthType>>();
		this.mContext = context;
		length_50 = ScreenTools.dp2px(mContext, 50);
		length_10 = ScreenTools.dp2px(mContext, 10);
		this.mFifthLists = values;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (mFifthLists == null) ? 0 : mFifthLists.size();
	}

	@Override
	public ArrayList<FifthType> getItem(int position) {
		// Out-of-range positions give a fresh empty list, which initHeaderView turns into a blank
		// View.
		return (mFifthLists == null || position < 0 || position >= mFifthLists.size()) ? new ArrayList<FifthType>()
				: mFifthLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new tree is built on each call; inputs show saved values
		// only because they are filled from each FifthType's user input.
		convertView = initHeaderView(getItem(position), position);
		return convertView;
	}

	/**
	 * Set to true after the first non-empty panel is built; from then on, no ids are generated or
	 * recorded.
	 */
	boolean mIdsAssigned = false;

	/**
	 * 列表头布局
	 */
	private View initHeaderView(ArrayList<FifthType> fifthlists,
			final int position) {
		View view = null;
		if (fifthlists == null || fifthlists.size() == 0) {
			view = new View(mContext);
		} else {
			LinearLayout layout = new LinearLayout(mContext);
			view = layout;
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(mContext.getResources().getColor(
					R.color.light_blue));

			ArrayList<LVCheckScslID> viewIds;
			// A position past the end appends a single list at the end, not at that index, so this
			// relies on positions first being built in order.
			if (position >= this.mViewIds.size()) {
				viewIds = new ArrayList<LVCheckScslID>();
				mViewIds.add(viewIds);
			} else {
				viewIds = mViewIds.get(position);
			}

			for (int n = 0; n < fifthlists.size(); n++) {
				FifthType ft = fifthlists.get(n);
				TextView tvValue;
				EditText etValue;

				// The first entry acts as the group title: its label has no colon and its input is
				// a hidden placeholder.
				if (n == 0) {
					tvValue = getTextView(ft.getTypeName());
					etValue = new EditText(mContext);
					etValue.setVisibility(View.GONE);
				} else {
					tvValue = getTextView(ft.getTypeName() + ":");
					etValue = getEditText(ft.getUserInput());
				}

				LinearLayout llChild = new LinearLayout(mContext);
				// Names longer than 20 characters stack the label above the input. Shorter ones
				// sit side by side, and a later entry's input fills the remaining width through
				// its weight of 1.
				if (ft.getTypeName().length() > 20) {
					// 文字显示不下，就这么处理
					tvValue.setId(123);
					etValue.setId(2);
					llChild.setOrientation(LinearLayout.VERTICAL);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					llChild.addView(tvValue, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.BELOW, tvValue.getId());
					llChild.addView(etValue, lp2);
					etValue.setTextSize(14f);
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					llChild.setLayoutParams(lp);
					llChild.addView(tvValue);
					llChild.addView(etValue);
				}

				int textviewid = View.NO_ID;
				int edittextid = View.NO_ID;
				// Until mIdsAssigned is set, each entry takes two consecutive ids and records them
				// as a pair; after that, both ids are NO_ID.
				if (!this.mIdsAssigned) {
					id++;
					textviewid = id;
					id++;
					edittextid = id;
					LVCheckScslID viewid = new LVCheckScslID(textviewid,
							edittextid);
					viewIds.add(viewid);
				}
				tvValue.setId(textviewid);
				etValue.setId(edittextid);

				// Removing the key listener and using TYPE_NULL stops direct typing; the value is
				// entered through the click handler instead.
				etValue.setKeyListener(null);
				etValue.setInputType(InputType.TYPE_NULL);
				etValue.setClickable(true);
				// The plain tag holds the group position, and the keyed tags hold the entry index
				// and the num_or_tf flag; goToUserInput reads all three.
				etValue.setTag(position);
				etValue.setTag(R.string.position_index, n);
				etValue.setTag(R.string.num_or_tf, ft.getIsNum());
				etValue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToUserInput(v);
					}
				});

				layout.addView(llChild);
			}

			this.mIdsAssigned = true;
		}

		return view;
	}

	private EditText etSelectUserInput = null;
	private int iSelectPosition = 0;
	private int iSelectPosition_Index = 0;
	private boolean isGoingToInput = false;
	public static final int GO_INPUT = 34562;

	private void goToUserInput(final View v) {
		// The flag and the disabled view drop further taps until the delayed task re-enables them,
		// so one tap cannot start two input screens.
		if (isGoingToInput)
			return;
		if (v == null || !v.isEnabled()) {
			return;
		}
		v.setEnabled(false);
		isGoingToInput = true;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Returns without launching if the view or its tags are not of the expected types.
				if (!(v instanceof EditText)
						|| !(v.getTag() instanceof Integer)
						|| !(v.getTag(R.string.num_or_tf) instanceof Boolean)) {
					return;
				}

				// Tags are parsed from their string form; e.g. group 2, entry 3 sets
				// iSelectPosition to 2 and iSelectPosition_Index to 3.
				iSelectPosition = Integer.parseInt("" + v.getTag());
				iSelectPosition_Index = Integer.parseInt(""
						+ v.getTag(R.string.position_index));
				etSelectUserInput = (EditText) v;
				String value = etSelectUserInput.getText().toString();

				// The launch casts mContext to Activity, so the constructor's context must be an
				// Activity, and the result comes back to it under GO_INPUT.
				Intent intent = new Intent(mContext, UserInputActivity.class);
				intent.putExtra("input", value);
				intent.putExtra("NumOrTF", (Boolean) v.getTag(R.string.num_or_tf));
				((Activity) mContext).startActivityForResult(intent, GO_INPUT);
				isGoingToInput = false;
				v.setEnabled(true);
			}
		}, 500);
	}

	private TextView getTextView(String value) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins and paddings are raw pixels, unlike the dp-converted left padding of the
		// inputs.
		lp.setMargins(10, 10, 10, 10);
		TextView tv = new TextView(mContext);
		tv.setText(value);
		tv.setPadding(0, 10, 0, 10);
		tv.setTextColor(mContext.getResources().getColor(R.color.white));
		tv.setLayoutParams(lp);
		return tv;
	}

	private EditText getEditText(String value) {
		EditText et = new EditText(mContext);
		// Zero width with weight 1 lets the input take whatever width the label leaves in a
		// horizontal row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.setMargins(10, 10, 10, 10);
		et.setText(value);
		et.setPadding(ScreenTools.dp2px(mContext, 5), 10, 0, 10);
		et.setLayoutParams(lp);

		return et;
	}

	public void setUserInput(String value) {
		// Before any tap, etSelectUserInput is null and both indices are 0, so only group 0, entry
		// 0 of the data changes.
		if (this.etSelectUserInput != null)
			this.etSelectUserInput.setText(value);
		if (iSelectPosition > -1) {
			ArrayList<FifthType> fifthTypes = this.getItem(iSelectPosition);
			// Saving the value into the FifthType lets it survive, because getView rebuilds inputs
			// from getUserInput.
			fifthTypes.get(this.iSelectPosition_Index).setUserInput(value);
		}
	}

}

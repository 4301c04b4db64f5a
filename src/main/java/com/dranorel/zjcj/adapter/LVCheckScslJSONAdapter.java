/*
 * Builds each list row by hand as a vertical block: a bold header naming the group by its
 * one-based position, then one label-and-field row for each FifthTypeJSON in that group's list.
 * getView ignores convertView and calls initItemView on every request, so each row is a freshly
 * built view tree. While the first non-empty row is built, generated label and field ids are
 * recorded into mViewIds from a counter kept across calls. setUserInput writes a value back into
 * the held field and into the model entry at the selected position and index.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
import com.dranorel.zjcj.bean.FifthTypeJSON;

import java.util.ArrayList;
import java.util.List;

public class LVCheckScslJSONAdapter extends BaseAdapter {
	/**
	 * One inner list per row; each inner list supplies the labelled fields shown in that row.
	 */
	List<ArrayList<FifthTypeJSON>> mFifthLists = null;
	/**
	 * Per-row id pairs, indexed by row position; a new inner list is appended whenever a position
	 * at or beyond the current size is built.
	 */
	List<ArrayList<LVCheckScslID>> mViewIds = new ArrayList<ArrayList<LVCheckScslID>>();
	Context mContext = null;
	/**
	 * Counter for generated ids; it is incremented before each use, so the first pair handed out
	 * is 43991 and 43992.
	 */
	private int id = 43990;
	int length_50 = 0;
	int length_10 = 0;

	private EditText etSelectUserInput = null;
	private int iSelectPosition = -1;
	private int iSelectPosition_Index = 0;
	public static final int GO_INPUT=34562;
	/**
	 * Set true once the first non-empty row finishes building; from then on initItemView generates
	 * no more ids.
	 */
	boolean mIdsAssigned = false;

	private LayoutInflater mInflater;

	public LVCheckScslJSONAdapter(Context context,
			List<ArrayList<FifthTypeJSON>> values) {
		if (mFifthLists == null) {
			mFifthLists = new ArrayList<ArrayList<FifthTypeJSON>>();
		}
		mContext = context;
		length_50 = ScreenTools.dp2px(mContext, 50f);
		length_10 = ScreenTools.dp2px(mContext, 10f);

		// values replaces the list created just above, so a null values leaves mFifthLists null
		// and getCount then reports zero rows.
		mFifthLists = values;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mFifthLists == null ? 0 : mFifthLists.size();
	}

	@Override
	public ArrayList<FifthTypeJSON> getItem(int position) {
		// Out-of-range positions get a new empty list, which initItemView turns into a blank View.
		return (mFifthLists != null && position >= 0 && position < mFifthLists.size()) ? mFifthLists
				.get(position) : (new ArrayList<FifthTypeJSON>());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return initItemView(getItem(position), position);
	}

	private View initItemView(final ArrayList<FifthTypeJSON> fifthlists,
			int position) {
		if (fifthlists != null && fifthlists.size() != 0) {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(mContext.getResources().getColor(
					R.color.light_blue));
			ArrayList<LVCheckScslID> viewIds = null;
			// A position beyond the current size appends one list rather than filling the gap, so
			// building row 3 while only row 0 exists stores its ids at index 1.
			if (position >= mViewIds.size()) {
				viewIds = new ArrayList<LVCheckScslID>();
				mViewIds.add(viewIds);
			} else
				viewIds = mViewIds.get(position);

			// The header uses the one-based position, so position 0 shows 测区1.
			TextView tvTitle = getTextView("测区"+(position + 1));
			tvTitle.getPaint().setFakeBoldText(true);
			layout.addView(tvTitle);
			for (int n = 0; n < fifthlists.size(); n++) {
				FifthTypeJSON ft = fifthlists.get(n);
				
				TextView tvValue = getTextView(ft.getTypeName() + ":");
				EditText etValue = getEditText(ft.getUserInput());
				LinearLayout llChild = new LinearLayout(mContext);
				
				// long type names: label above the input
				if(ft.getTypeName().length()>20){
					tvValue.setId(123);
					etValue.setId(2);
					llChild.setOrientation(LinearLayout.VERTICAL);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					llChild.addView(tvValue,lp);
					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.BELOW, tvValue.getId());
					llChild.addView(etValue,lp2);
					etValue.setTextSize(14);
				}else{
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					llChild.setLayoutParams(lp);
					llChild.addView(tvValue);
					llChild.addView(etValue);
				}
				int textviewid = View.NO_ID;
				int edittextid = View.NO_ID;
				// Ids are only allocated while mIdsAssigned is false. Later calls give both views
				// -1 and add nothing to viewIds.
				if (!this.mIdsAssigned) {
					// Two increments per entry: a first-built row with two entries takes ids 43991
					// to 43994, stored as two LVCheckScslID pairs.
					id = id + 1;
					textviewid = id;
					id = id + 1;
					edittextid = id;
					viewIds.add(new LVCheckScslID(textviewid, edittextid));
				}
				tvValue.setId(textviewid);
				etValue.setId(edittextid);
				// Fields are shown disabled, so the user cannot type into them directly.
				etValue.setEnabled(false);
				layout.addView(llChild);
			}
			// Set after the loop, so every entry of the first built row gets ids before the flag
			// closes.
			mIdsAssigned = true;
			return layout;
		} else {
			return new View(mContext);
		}
	}

	private TextView getTextView(String value) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins and vertical padding are raw pixels, not dp, unlike the sizes taken from
		// ScreenTools.
		lp.setMargins(10, 10, 10, 10);
		TextView tv = new TextView(mContext);
		tv.setText(value);
		tv.setPadding(0, 10, 0, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine();
		tv.setTextColor(mContext.getResources().getColor(R.color.white));
		// This later gravity call replaces the CENTER set above, leaving the text centred
		// horizontally.
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setLayoutParams(lp);
		return tv;
	}

	private EditText getEditText(String value) {
		EditText et = new EditText(mContext);
		// Zero width with weight 1 makes the field take the space left beside its label in a
		// horizontal row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		lp.setMargins(10, 10, 10, 10);
		et.setText(value);
		et.setTextColor(Color.BLACK);
		// Only the left padding is converted from dp; top and bottom stay at 10 px.
		et.setPadding(ScreenTools.dp2px(mContext, 5), 10, 0, 10);
		et.setSingleLine();
		et.setLayoutParams(lp);
		return et;
	}

	/**
	 * Sets the held field's text if one is set, and when a row is selected (iSelectPosition above
	 * -1) stores value into entry iSelectPosition_Index of that row; getItem gives an empty list
	 * for an out-of-range row, so get then throws IndexOutOfBoundsException.
	 */
	public void setUserInput(String value) {
		if (this.etSelectUserInput != null) {
			this.etSelectUserInput.setText(value);
		}
		if (iSelectPosition > -1) {
			ArrayList<FifthTypeJSON> fifthTypeJSONs = this.getItem(iSelectPosition);
			FifthTypeJSON ft = fifthTypeJSONs.get(iSelectPosition_Index);
			ft.setUserInput(value);
		}
	}
}

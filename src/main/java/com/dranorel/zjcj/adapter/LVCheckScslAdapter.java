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

/**
 * Each row is one list of FifthType. Entry 0 is a title line, and every later entry is a label
 * with a read-only field that opens UserInputActivity.
 */
public class LVCheckScslAdapter extends BaseAdapter {

	List<ArrayList<FifthType>> _LAFTs = null;
	/**
	 * This holds one list of LVCheckScslID per row position, one entry per line.
	 */
	List<ArrayList<LVCheckScslID>> _ViewIds = new ArrayList<ArrayList<LVCheckScslID>>();
	Context _Context = null;

	/**
	 * Each line takes two ids, the label first and then the field. For example, the first line
	 * gets 43991 and 43992.
	 */
	private int id = 43990; // 控件id
	int length_50 = 0;
	int length_10 = 0;
	private LayoutInflater Inflater;

	public LVCheckScslAdapter(Context context, List<ArrayList<FifthType>> values) {
		// This empty list is always replaced by values below, which may be null. getCount and
		// getItem both treat null as empty.
		if (this._LAFTs == null)
			this._LAFTs = new ArrayList<ArrayList<FifthType>>();
		this._Context = context;
		length_50 = ScreenTools.dp2px(_Context, 50);
		length_10 = ScreenTools.dp2px(_Context, 10);
		this._LAFTs = values;
		Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (_LAFTs == null) ? 0 : _LAFTs.size();
	}

	@Override
	public ArrayList<FifthType> getItem(int position) {
		return (_LAFTs == null || position < 0 || position >= _LAFTs.size()) ? new ArrayList<FifthType>()
				: _LAFTs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new view tree and no state carries over
		// from another position.
		ArrayList<FifthType> rc = getItem(position);
		convertView = initHeaderView(rc, position);
		return convertView;
	}

	boolean _InitItemView = false;

	/**
	 * 列表头布局
	 */
	private View initHeaderView(ArrayList<FifthType> fifthlists,
			final int position) {
		View view = null;
		// A null or empty row renders as a bare View.
		if (fifthlists == null || fifthlists.size() == 0) {
			view = new View(_Context);
		} else {
			LinearLayout layout = new LinearLayout(_Context);
			view = layout;
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(_Context.getResources().getColor(
					R.color.light_blue));

			ArrayList<LVCheckScslID> viewIds;
			// A new id list is appended when none exists yet for this position.
			if (position >= this._ViewIds.size()) {
				viewIds = new ArrayList<LVCheckScslID>();
				_ViewIds.add(viewIds);
			} else {
				viewIds = _ViewIds.get(position);
			}

			for (int n = 0; n < fifthlists.size(); n++) {
				FifthType ft = fifthlists.get(n);
				TextView tvValue;
				EditText etValue;

				// The title line still gets a hidden EditText, so the rest of the loop handles
				// every line alike.
				if (n == 0) {
					tvValue = getTextView(ft.getTypeName());
					etValue = new EditText(_Context);
					etValue.setVisibility(View.GONE);
				} else {
					tvValue = getTextView(ft.getTypeName() + ":");
					etValue = getEditText(ft.getUserInput());
				}

				LinearLayout llChild = new LinearLayout(_Context);
				// Names longer than 20 characters put the label above the field. The temporary ids
				// give the BELOW rule a target, and both ids are set again further down.
				if (ft.getTypeName().length() > 20) {
					// 文字显示不下，就这么处理
					tvValue.setId(123);
					etValue.setId(2);
					llChild.setOrientation(LinearLayout.VERTICAL);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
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

				int textviewid = -1;
				int edittextid = -1;
				// New ids are handed out only while building the first non-empty row. After that
				// both stay -1, which is View.NO_ID.
				if (!this._InitItemView) {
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

				// With no key listener and TYPE_NULL, the field cannot be typed into. Its value
				// changes only through the click that opens UserInputActivity.
				etValue.setKeyListener(null);
				etValue.setInputType(InputType.TYPE_NULL);
				etValue.setClickable(true);
				// The default tag holds the row position, and the keyed tags hold the line index
				// and the isNum flag. goToUserInput reads them back.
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

			this._InitItemView = true;
		}

		return view;
	}

	private EditText etSelectUserInput = null;
	private int iSelectPosition = 0;
	private int iSelectPosition_Index = 0;
	private boolean isGoToInputIng = false;
	public static final int GO_INPUT = 34562;

	private void goToUserInput(final View v) {
		// The flag plus disabling the view ignore repeated taps until the delayed task has run.
		if (isGoToInputIng)
			return;
		if (v == null || !v.isEnabled()) {
			return;
		}
		v.setEnabled(false);
		isGoToInputIng = true;

		Handler handler = new Handler();
		// The screen opens after a 500 ms delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!(v instanceof EditText)
						|| !(v.getTag() instanceof Integer)
						|| !(v.getTag(R.string.num_or_tf) instanceof Boolean)) {
					return;
				}

				iSelectPosition = Integer.parseInt("" + v.getTag());
				iSelectPosition_Index = Integer.parseInt(""
						+ v.getTag(R.string.position_index));
				etSelectUserInput = (EditText) v;
				String value = etSelectUserInput.getText().toString();

				Intent intent = new Intent(_Context, UserInputActivity.class);
				intent.putExtra("input", value);
				intent.putExtra("NumOrTF", (Boolean) v.getTag(R.string.num_or_tf));
				((Activity) _Context).startActivityForResult(intent, GO_INPUT);
				isGoToInputIng = false;
				v.setEnabled(true);
			}
		}, 500);
	}

	private TextView getTextView(String value) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins and padding here are raw pixels, not dp.
		lp.setMargins(10, 10, 10, 10);
		TextView tv = new TextView(_Context);
		tv.setText(value);
		tv.setPadding(0, 10, 0, 10);
		tv.setTextColor(_Context.getResources().getColor(R.color.white));
		tv.setLayoutParams(lp);
		return tv;
	}

	private EditText getEditText(String value) {
		EditText et = new EditText(_Context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.setMargins(10, 10, 10, 10);
		et.setText(value);
		et.setPadding(ScreenTools.dp2px(_Context, 5), 10, 0, 10);
		et.setLayoutParams(lp);

		return et;
	}

	/**
	 * Both the visible field and the FifthType are updated. The model copy is what a rebuilt row
	 * shows, because getView recreates every field from getUserInput().
	 */
	public void setUserInput(String value) {
		if (this.etSelectUserInput != null)
			this.etSelectUserInput.setText(value);
		if (iSelectPosition > -1) {
			ArrayList<FifthType> fifthTypes = this.getItem(iSelectPosition);
			fifthTypes.get(this.iSelectPosition_Index).setUserInput(value);
		}
	}

}

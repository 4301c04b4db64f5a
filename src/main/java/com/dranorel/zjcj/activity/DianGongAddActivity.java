/*
 * Collects a new odd-job request and the workers it is for, then posts it to the server. Workers
 * are picked in MyGoodFdListActivity, which is started with request code 1000. On return, the
 * shared Const.Mlist decides whether the add placeholder or the grid of picked names is shown. The
 * OK button either posts at once or runs the Saripaar Validator over the @Required fields; the
 * validator's listener callbacks then post or flag the failing field. addOddJob sends every field
 * trimmed, plus the picked worker ids, and on success returns result code 3 and finishes.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rennomex.customView.DateTimePicker;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.KeyBoardUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.UsernameAdapter;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DianGongAddActivity extends Activity implements
		Validator.ValidationListener {

	/**
	 * order sets the sequence in which the validator checks the fields, and onValidationFailed
	 * receives a single failing view and rule.
	 */
	@Required(message = "不能为空！", order = 1)
	private EditText mEt_place;
	@Required(message = "不能为空！", order = 2)
	private EditText mEt_time;
	@Required(message = "不能为空！", order = 3)
	private EditText mEt_part;
	@Required(message = "不能为空！", order = 4)
	private EditText mEt_event;
	@Required(message = "不能为空！", order = 5)
	private EditText mEt_people;
	@Required(message = "不能为空！", order = 6)
	private EditText mEt_totalday;
	@Required(message = "不能为空！", order = 7)
	private EditText mEt_onePrice;
	private EditText mEt_allPrice;
	private EditText mEt_daywork;
	@Required(message = "不能为空！", order = 8)
	private EditText et_remark;
	private GridView mGridview;
	private LinearLayout mLinearLayout;
	/**
	 * Null until the picker first returns a non-empty Const.Mlist; the OK handler and addOddJob
	 * both treat null as no workers picked.
	 */
	private UsernameAdapter adapter;
	private Button mBt_ok;
	private ImageView add;
	private RelativeLayout relativeLayout;
	private Validator validator;
	private ImageView img_return;

	private void bindViews() {
		mEt_place = (EditText) findViewById(R.id.et_place);
		mEt_time = (EditText) findViewById(R.id.et_time);
		mEt_part = (EditText) findViewById(R.id.et_part);
		mEt_event = (EditText) findViewById(R.id.et_event);
		mEt_people = (EditText) findViewById(R.id.et_people);
		mEt_totalday = (EditText) findViewById(R.id.et_totalday);
		mEt_onePrice = (EditText) findViewById(R.id.et_onePrice);
		mEt_allPrice = (EditText) findViewById(R.id.et_allPrice);
		mEt_daywork = (EditText) findViewById(R.id.et_daywork);
		mGridview = (GridView) findViewById(R.id.gridview);
		et_remark = (EditText) findViewById(R.id.et_remark);
		mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		mBt_ok = (Button) findViewById(R.id.bt_ok);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		add = (ImageView) findViewById(R.id.add);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diangongadd);
		bindViews();
		// The Validator reads the annotated fields of this activity, and the listener routes its
		// outcome to onValidationSucceeded or onValidationFailed.
		validator = new Validator(DianGongAddActivity.this);
		validator.setValidationListener(DianGongAddActivity.this);
		KUtils.simpleTitle(new WindowTitleManager(this), "新增");
		// The picker opens on focus to handle the first tap, and on click to handle later taps
		// when the field already has focus.
		mEt_time.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The keyboard is closed first so that it does not stay over the picker
					// dialog.
					KeyBoardUtils.closeKeybord((EditText) v,
							DianGongAddActivity.this);
					DateTimePicker dateTimePicker = new DateTimePicker(
							DianGongAddActivity.this);
					dateTimePicker.DateTimeDialog(mEt_time);
				}

			}
		});
		mEt_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				KeyBoardUtils.closeKeybord((EditText) v,
						DianGongAddActivity.this);
				DateTimePicker dateTimePicker = new DateTimePicker(
						DianGongAddActivity.this);
				dateTimePicker.DateTimeDialog(mEt_time);
			}
		});

		mBt_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no selected workers, the form is posted directly and the @Required checks
				// are skipped. Otherwise the validator runs and reports through
				// onValidationSucceeded or onValidationFailed.
				if (adapter == null || adapter.getCount() <= 0) {
					addOddJob();
				} else {
					validator.validate();
				}
			}
		});

		
		// Starting state: the add placeholder is shown and the grid stays hidden until workers are
		// picked.
		relativeLayout.setVisibility(View.VISIBLE);
		mGridview.setVisibility(View.GONE);
		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DianGongAddActivity.this,
						MyGoodFdListActivity.class);
				intent.putExtra("isFrist", true);
				startActivityForResult(intent, 1000);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 已选中施工人员
		if (requestCode == 1000) {
			// resultCode and data are not checked; only the size of Const.Mlist decides the view.
			// The adapter is built once over Const.Mlist, and later returns just notify it.
			if (Const.Mlist.size() > 0) {
				relativeLayout.setVisibility(View.GONE);
				mGridview.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new UsernameAdapter(Const.Mlist,
							DianGongAddActivity.this);
					mGridview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty list brings the placeholder back and sets an add listener that behaves
				// the same as the one set in onCreate.
				relativeLayout.setVisibility(View.VISIBLE);
				mGridview.setVisibility(View.GONE);
				add.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DianGongAddActivity.this,
								MyGoodFdListActivity.class);
						intent.putExtra("isFrist", true);
						startActivityForResult(intent, 1000);
					}
				});
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void addOddJob() {
		RequestParams params = CommonUtils
				.getRequestParams("app/oddjob/toAddOdd");

		// Each value is trimmed before sending, so a field holding only spaces is sent as "".
		params.addBodyParameter("more1", et_remark.getText().toString().trim());
		params.addBodyParameter("workAddress", mEt_place.getText().toString()
				.trim());
		params.addBodyParameter("workTime", mEt_time.getText().toString()
				.trim());
		params.addBodyParameter("workPart", mEt_part.getText().toString()
				.trim());
		params.addBodyParameter("workEvent", mEt_event.getText().toString()
				.trim());
		params.addBodyParameter("workerAccount", mEt_people.getText()
				.toString().trim());
		params.addBodyParameter("workDays", mEt_totalday.getText().toString()
				.trim());
		params.addBodyParameter("singlePrice", mEt_onePrice.getText()
				.toString().trim());
		params.addBodyParameter("allPrice", mEt_allPrice.getText().toString()
				.trim());
		params.addBodyParameter("temporaryAccount", mEt_daywork.getText()
				.toString().trim());
		// One "ids" parameter per picked worker, as ToReviseFragment sends its recipients.
		for (int i = 0; adapter != null && i < adapter.getList().size(); i++) {
			params.addBodyParameter("ids", "" + adapter.getList().get(i).getId());
		}

		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				if (result.optBoolean("isSuccess")) {
					Intent intent = new Intent();
					// The caller receives result code 3 with "add" set to 3, but only when
					// isSuccess is true. Otherwise the form stays open with no message.
					intent.putExtra("add", 3);
					setResult(3, intent);
					finish();
					T.showMessage(DianGongAddActivity.this, "操作成功!");
				}
			}
		});
	}

	@Override
	public void onValidationSucceeded() {
		addOddJob();
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// Every annotated field here carries the message "不能为空！", so this text is always the same.
		String message = failedRule.getFailureMessage();
		// An EditText gets focus and an inline error; any other view falls back to a toast.
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			T.showMessage(this, message);
		}

	}

}

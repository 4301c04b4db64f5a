/*
 * Shows the details of one odd-job request fetched from the server, and lets a user other than its
 * creator approve or reject it while it is waiting. onCreate binds the views, starts getData and
 * shows a progress dialog, which the success callback dismisses. That callback fills the worker
 * grid, the initiator's name, phone and image, and one labelled line per job field. It then sets
 * the visibility of the confirm buttons and the handler line from two facts: whether the stored
 * "user" id equals the job's adding user id, and whether the status is "wait". confirm posts the
 * decision and sets ischoose, which the return image sends back through setResult(2, ...).
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.utils.DateUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.UserAdapter;
import com.dranorel.zjcj.bean.AddUserInfo;
import com.dranorel.zjcj.bean.OddJob;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DianGongActivity extends Activity implements OnClickListener {

	private EditText mEt_place;
	private EditText mEt_time;
	private EditText mEt_part;
	private EditText mEt_event;
	private EditText mEt_people;
	private EditText mEt_totalday;
	private EditText mEt_onePrice;
	private EditText mEt_allPrice;
	private EditText mEt_daywork;
	private GridView mGridview;
	private LinearLayout mLinearLayout;
	private UserAdapter adapter;
	private AddUserInfo addUserInfo;
	private Button mBt_cancel;
	private Button mBt_ok;
	/**
	 * Set from the "bean" extra when one is present, then replaced by the server's oddJob in the
	 * callback. confirm reads its id, and the buttons that call confirm are wired only after that
	 * replacement.
	 */
	private OddJob bean;
	/**
	 * Sent as "id" to toDetail. It is the bean's id turned into a string when a "bean" extra
	 * exists, for example 42 becomes "42"; otherwise it is the "id" string extra.
	 */
	private String id;
	private ImageView img_return;
	/**
	 * Set true by confirm and returned as the "ischoose" extra when the return image is tapped, so
	 * the caller can tell that a decision was sent.
	 */
	private boolean ischoose = false;
	EditText et_remark;
	ProgressDialog pd;
	TextView tv_1 = null;
	TextView tv_0 = null;
	ImageView iv_0 = null;
	ImageView iv_1 = null;

	/**
	 * Stays empty until the callback reads a non-null mobile, so tapping dial before then opens
	 * the dialer with a bare "tel:".
	 */
	String strCallTel = "";

	/**
	 * Shows the handler name taken from the job's more3 once the job is no longer waiting.
	 */
	EditText txt_shenpi;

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
		mBt_cancel = (Button) findViewById(R.id.bt_cancel);
		mBt_ok = (Button) findViewById(R.id.bt_ok);
		img_return = (ImageView) findViewById(R.id.img_return);

		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_0 = (TextView) findViewById(R.id.tv_0);
		iv_0 = (ImageView) findViewById(R.id.iv_0);
		iv_1 = (ImageView) findViewById(R.id.iv_1);

		txt_shenpi = (EditText) findViewById(R.id.txt_shenpi);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_diangong);
		bindViews();
		// Only starts the asynchronous request; pd is created next and is dismissed inside the
		// response callback.
		getData();
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();
		img_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("ischoose", ischoose);
				setResult(2, intent);
				finish();
			}
		});
		iv_1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_1:
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call, so no call permission is needed.
			Uri uri = Uri.parse("tel:" + strCallTel);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		default:
			break;

		}
	}

	private void getData() {

		// A "bean" extra takes precedence over an "id" extra.
		if (getIntent().getSerializableExtra("bean") != null) {
			bean = (OddJob) getIntent().getSerializableExtra("bean");
			id = bean.getId() + "";
		} else {
			id = getIntent().getStringExtra("id");
		}
		// Gives addUserInfo a non-null value before the response arrives; the callback overwrites
		// it.
		addUserInfo = new AddUserInfo();
		// 加载零工人员
		RequestParams params = CommonUtils
				.getRequestParams("app/oddjob/toDetail");
		params.addBodyParameter("id", id);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// When isSuccess is false, the dialog is only dismissed and every field keeps its
				// layout default.
				if (result.optBoolean("isSuccess")) {
					ArrayList<UserInfo> list = CommonUtils.getBeanListByGson(
							result.optJSONObject("result").optJSONArray(
									"userinfos"), UserInfo.class);
					adapter = new UserAdapter(list, DianGongActivity.this);
					mGridview.setAdapter(adapter);

					// Replaces any bean passed in the intent with the server's copy, so the later
					// status and creator checks use current data.
					bean = CommonUtils.getBean(
							result.optJSONObject("result").optJSONObject(
									"oddJob"), OddJob.class);

					// The logged-in user's id, from the bean stored under "user".
					final int userId = ((User) SPUtils.getBean(DianGongActivity.this, "user"))
							.getId();
					addUserInfo = CommonUtils.getBean(
							result.optJSONObject("result").optJSONObject(
									"addUserInfo"), AddUserInfo.class);
					tv_0.setText("发起人：" + addUserInfo.getNickname());
					if (addUserInfo.getMobile()!=null) {
						strCallTel = addUserInfo.getMobile();
						tv_1.setText(addUserInfo.getMobile()+"");
					}
					CommonUtils.disPlay(iv_0, addUserInfo.getImage());
					// Each field follows the same pattern: a label plus the checked value, or the
					// label plus "无" when the getter returns null.
					if (bean.getWorkAddress() != null) {

						mEt_place.setText("工作地点： "
								+ CommonUtils.check(bean.getWorkAddress()));
					} else {

						mEt_place.setText("工作地点： 无");
					}
					if (bean.getWorkTime() != null) {
						mEt_time.setText("工作时间： "
								+ DateUtils.getFormatDate("yyyy-MM-dd HH:mm",
										bean.getWorkTime()));
					} else {
						mEt_time.setText("工作时间： 无");
					}
					if (bean.getWorkPart() != null) {
						mEt_part.setText("施工部位： "
								+ CommonUtils.check(bean.getWorkPart()));
					} else {
						mEt_part.setText("施工部位： 无");
					}
					if (bean.getWorkEvent() != null) {
						mEt_event.setText("具体事件： "
								+ CommonUtils.check(bean.getWorkEvent()));
					} else {
						mEt_event.setText("具体事件： 无");

					}
					if (bean.getWorkerAccount() != null) {
						// The + "" turns a non-string value into text before check, for example 5
						// becomes "5".
						mEt_people.setText("工作人数： "
								+ CommonUtils.check(bean.getWorkerAccount()
										+ ""));
					} else {
						mEt_people.setText("工作人数： 无");

					}
					if (bean.getWorkDays() != null) {
						mEt_totalday.setText("合计工日： "
								+ CommonUtils.check(bean.getWorkDays() + ""));
					} else {
						mEt_totalday.setText("合计工日： 无");

					}
					if (bean.getSinglePrice() != null) {
						mEt_onePrice.setText("单价： "
								+ CommonUtils.check(bean.getSinglePrice())
								+ "元");
					} else {
						mEt_onePrice.setText("单价： 无");

					}
					if (bean.getAllPrice() != null) {
						mEt_allPrice.setText("合计： "
								+ CommonUtils.check(bean.getAllPrice()) + "元");
					} else {
						mEt_allPrice.setText("合计： 无");

					}
					if (bean.getTemporaryAccount() != null) {
						mEt_daywork.setText("临时工： "
								+ CommonUtils.check(bean.getTemporaryAccount()
										+ ""));
					} else {
						mEt_daywork.setText("临时工： 无");

					}
					// The remark has no label and is hidden outright when more1 is null.
					if (bean.getMore1() != null) {
						et_remark.setText(CommonUtils.check(bean.getMore1()
								+ ""));
					} else {
						et_remark.setVisibility(View.GONE);
					}
					// For the creator the buttons stay hidden in every case, and the handler line
					// appears only when the status is not "wait".
					if (userId == bean.getAddUserId()) {
						mLinearLayout.setVisibility(View.GONE);
						if (bean.getStatus().equals("wait")) {
							txt_shenpi.setVisibility(View.GONE);
						} else {
							txt_shenpi.setVisibility(View.VISIBLE);
							// When more3 is null the line reads "处理人：用户不存在 " instead of a name.
							if (bean.getMore3() != null) {
								txt_shenpi.setText("处理人："
										+ bean.getMore3());
							} else {
								txt_shenpi.setText("处理人："
										+ "用户不存在 ");
							}
							mLinearLayout.setVisibility(View.GONE);
						}

					} else {
						// For other users a waiting job shows the buttons. cancel sends
						// confirm(false) and ok sends confirm(true); any other status shows the
						// handler line instead.
						if (bean.getStatus().equals("wait")) {// 等待中
							txt_shenpi.setVisibility(View.GONE);
							mLinearLayout.setVisibility(View.VISIBLE);
							mBt_cancel.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									confirm(false);
								}
							});
							mBt_ok.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									confirm(true);
								}
							});
						} else {
							if (bean.getMore3() != null) {
								txt_shenpi.setText("处理人："
										+ bean.getMore3());
							} else {
								txt_shenpi.setText("处理人："
										+ "用户不存在 ");
							}
							txt_shenpi.setVisibility(View.VISIBLE);
							mLinearLayout.setVisibility(View.GONE);
						}
					}
					pd.dismiss();
				} else {
					pd.dismiss();
				}
			};
		});

	}

	// 确认
	protected void confirm(boolean isOk) {
		RequestParams params = CommonUtils
				.getRequestParams("app/oddjob/toConfirm");
		// The status sent is "ok" or "no". Both branches set ischoose to true before the request
		// completes, whatever the server answers.
		if (isOk) {
			ischoose = true;
			params.addBodyParameter("status", "ok");
		} else {
			ischoose = true;
			params.addBodyParameter("status", "no");
		}
		// int3 and more3 carry the current user's id and nickname; more3 is the field the detail
		// screen later shows as the handler.
		User user = (User) SPUtils.getBean(this, "user");
		params.addBodyParameter("oddId", bean.getId() + "");
		params.addBodyParameter("int3", user.getId() + "");
		params.addBodyParameter("more3", user.getNickname() + "");
		System.out.println("DianGongActivity params" + params.getStringParams());
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// A success only hides the buttons. bean and txt_shenpi are not refreshed, so the
				// handler line appears only after the detail is loaded again.
				if (result.optBoolean("isSuccess")) {
					T.showMessage(DianGongActivity.this, "操作成功!");
					mLinearLayout.setVisibility(View.GONE);

				}
			}
		});
	}

}

/*
 * Shows one rectification record loaded from the server's toDetail endpoint and lets the viewer
 * act on it, depending on the "status" extra and the position of the user stored in SPUtils.
 * onCreate binds the views through initUI and chooses which of the reply box, the txt_zgok submit
 * text and the two review buttons are visible. It then loads data through getzgdata when status is
 * "gerenzhongxin", or through netDataToUI otherwise. Both loaders fill the same header views and
 * attachment grid, close the progress dialog opened in onCreate, and store recordToUserId for
 * submitReview. A "bzz" user can send a reply through submitReply, while other users can pass or
 * reject the work through a confirmation dialog and submitReview. A successful submit sets
 * RESULT_OK, raises the static ischuli flag and finishes the activity.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.rennomex.utils.DateUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.RectificationNoticeAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordGridViewAdapter;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.bean.RecordToUserIdBean;
import com.dranorel.zjcj.bean.RectificationNotice;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.bean.Zguserinfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.CustomDialog;
import com.dranorel.zjcj.view.MyGridView;
import com.dranorel.zjcj.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RectificationNoticeActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Shows the rectifier's name followed by a role suffix in brackets; onCreate or getname
	 * chooses the suffix.
	 */
	private TextView txt_zgren;
	private TextView txt_zgok;
	private ImageView img_return;
	private Button bt_cancel;// 整改保存
	private Button bt_ok;// 合格保存
	String list_id;
	private String id;

	ProgressDialog pd;

	/**
	 * Id sent as recordToUserId by submitReview; it stays 0 until a loader has stored the first
	 * contents entry's id.
	 */
	int recordToUserId;
	/**
	 * User id of the first contents entry, set by getzgdata and passed to getname to look up a
	 * nickname.
	 */
	int zheggai_id;
	String zhengai_name;
	/**
	 * Static, so the value outlives this instance. It becomes true only after a successful submitReview
	 * or submitReply, and the return button resets it to false.
	 */
	public static boolean ischuli = false;
	EditText et_0 = null;
	MyListView mlv_0 = null;
	MyGridView mgv_0 = null;
	TextView tv_7 = null;
	TextView tv_6 = null;
	TextView tv_5 = null;
	TextView tv_4 = null;
	TextView tv_3 = null;
	TextView tv_2 = null;
	TextView tv_1 = null;
	TextView tv_0 = null;
	ImageView iv_0 = null;
	ImageView iv_1 = null;
	TextView tv_number;

	ScrollView slAll = null;

	/**
	 * Backing list shared with replyAdapter; netDataToUI clears it and refills it in place so the
	 * adapter keeps the same list object.
	 */
	List<RectificationContents> replies = new ArrayList<RectificationContents>();
	RectificationNoticeAdapter replyAdapter = null;
	SummaryRecordGridViewAdapter attachmentAdapter = null;
	/**
	 * Backing list shared with attachmentAdapter; the loaders add or clear entries and then notify
	 * the adapter.
	 */
	private List<String> attachmentPaths = new ArrayList<String>();

	String status;
	String zgname;

	/**
	 * Set by the review buttons just before the dialog opens: true for bt_ok, false for bt_cancel.
	 */
	boolean adminOk = false;

	/**
	 * Number dialled by iv_1. It stays empty until a loader copies the initiator's mobile, so an
	 * early tap opens the dialer with a bare "tel:" URI.
	 */
	String strCallTel = "";

	WorkBean wb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rectification_notice_activity);
		// The "data" extra is optional. When it is absent, getzgdata and submitReply fall
		// back to string extras for the record id.
		wb = (WorkBean) getIntent().getSerializableExtra("data");
		// Dialog shown for the whole load; each result path in netDataToUI and getzgdata dismisses
		// it.
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();
		txt_zgok = (TextView) findViewById(R.id.txt_zgok);
		img_return = (ImageView) findViewById(R.id.img_return);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_ok = (Button) findViewById(R.id.bt_ok);
		txt_zgren = (TextView) findViewById(R.id.txt_zgren);
		tv_number = (TextView) findViewById(R.id.tv_number);
		img_return.setOnClickListener(this);
		txt_zgok.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		txt_zgok.setVisibility(View.GONE);
		// Record id that netDataToUI sends, and the fallback recordId that submitReply uses when
		// no WorkBean was passed.
		list_id = getIntent().getStringExtra("list_id");
		status = getIntent().getStringExtra("status");
		// initUI has to run before the branch below, because that branch uses et_0 and the
		// adapters it creates.
		initUI();
		User user = (User) SPUtils.getBean(RectificationNoticeActivity.this,
				"user");
		et_0.setEnabled(true);
		// "gerenzhongxin" is read-only: the buttons and reply box are hidden, and getzgdata loads
		// by the "id" extra or the WorkBean instead of list_id.
		if (status.equals("gerenzhongxin")) {
			txt_zgok.setVisibility(View.GONE);
			bt_ok.setVisibility(View.GONE);
			bt_cancel.setVisibility(View.GONE);
			et_0.setEnabled(false);
			et_0.setVisibility(View.GONE);
			getzgdata();

		} else {
			// A "bzz" user is shown as the rectifier under their own nickname, and never sees the
			// review buttons.
			if (user.getPosition().equals("bzz")) {
				String zgname1 = user.getNickname();
				if (status.equals("待确认")) {
					et_0.setVisibility(View.GONE);

					txt_zgok.setVisibility(View.GONE);
					txt_zgren.setVisibility(View.VISIBLE);
					txt_zgren.setText(zgname1 + "（整改人）");
				} else if (status.equals("整改完毕")) {
					et_0.setVisibility(View.GONE);
					txt_zgok.setVisibility(View.GONE);
					txt_zgren.setVisibility(View.VISIBLE);
					txt_zgren.setText(zgname1 + "（整改人）");
				} else {
					// This is the only path that shows txt_zgok, so a reply can be submitted only
					// by a "bzz" user whose record is neither awaiting confirmation nor finished.
					txt_zgok.setVisibility(View.VISIBLE);
					txt_zgren.setVisibility(View.VISIBLE);
					txt_zgren.setText(zgname1 + "（待整改人）");
				}
				bt_ok.setVisibility(View.GONE);
				bt_cancel.setVisibility(View.GONE);
				netDataToUI();

			} else {
				// Non-"bzz" viewers get the rectifier's name from the "name" extra rather than
				// from the stored user.
				zgname = getIntent().getStringExtra("name");
				// With a pending or finished record the review buttons and input are hidden. In
				// any other status only the input is hidden, so bt_ok and bt_cancel stay available
				// for review.
				if (status.equals("待整改")) {
					txt_zgren.setText(zgname + "（待整改人）");
					txt_zgren.setVisibility(View.VISIBLE);// 整改人
					hide_okcancel_luru();
				} else if (status.equals("整改完毕")) {
					hide_okcancel_luru();
					txt_zgren.setText(zgname + "（整改人）");
					txt_zgren.setVisibility(View.VISIBLE);
				} else {
					et_0.setVisibility(View.GONE);
					txt_zgren.setText(zgname + "（整改人）");
					txt_zgren.setVisibility(View.VISIBLE);
				}
				txt_zgok.setVisibility(View.GONE);
				netDataToUI();

			}
		}
	}

	public void hide_okcancel_luru() {
		et_0.setVisibility(View.GONE);
		bt_ok.setVisibility(View.GONE);
		bt_cancel.setVisibility(View.GONE);
	}

	/**
	 * Posts the user id to baseInfo and writes the returned nickname into txt_zgren, but only in
	 * "gerenzhongxin" mode. When content1 is null the text gets the pending suffix; otherwise the
	 * rectifier's content is appended after a colon.
	 */
	public void getname(int zheggai_id,
			final String content1) {
		RequestParams params = CommonUtils
				.getRequestParams("app/userinfo/baseInfo");
		params.addParameter("userId", zheggai_id);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				if (result == null) {
					T.showMessage(RectificationNoticeActivity.this,
							"没有数据信息！");
				} else {
					JSONObject temp = result.optJSONObject("result");
					Zguserinfo user = CommonUtils.getBean(temp,
							Zguserinfo.class);
					if (status.equals("gerenzhongxin")) {
						txt_zgren.setVisibility(View.VISIBLE);
						if (content1 != null) {
							txt_zgren.setText(user.getNickname() + "（整改人）："
									+ content1);
						} else {
							txt_zgren.setText(user.getNickname()
									+ "（整改人） 待整改");
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears the static flag before leaving, so the caller sees no completed action after a
		// plain back.
		case R.id.img_return:
			ischuli = false;
			finish();
			break;
		// The two buttons differ only in the adminOk value and the dialog and toast texts they
		// pass on.
		case R.id.bt_cancel:// 重新整改
			adminOk = false;
			onConfirmRectification(adminOk, "请重新整改", "已要求重新整改");
			break;
		case R.id.bt_ok:// 整改完毕
			adminOk = true;
			onConfirmRectification(adminOk, "已经整改完毕?", "整改成功");
			break;
		case R.id.txt_zgok: {
			// Only a non-blank reply is sent; whitespace-only input is trimmed to empty and shows
			// a toast instead.
			if (et_0.getText().toString().trim() != null
					&& !et_0.getText().toString().trim().equals("")) {
				String strReply = et_0.getText().toString().trim();
				submitReply(strReply);
			} else {
				Toast.makeText(this, "请录入内容！", Toast.LENGTH_LONG).show();
			}
			break;
		}
		case R.id.iv_1: {
			// 用intent启动拨打电话
			Uri uri = Uri.parse("tel:" + strCallTel);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * isok and type are captured for the confirming listener; name is only the dialog message. The
	 * negative button carries the confirming label and is the one that submits, while the positive
	 * button only dismisses.
	 */
	private void onConfirmRectification(final boolean isok, String name,
			final String type) {

		CustomDialog.Builder ibuilder = new CustomDialog.Builder(
				RectificationNoticeActivity.this);
		ibuilder.setTitle("温馨提示");
		ibuilder.setMessage(name + "");
		ibuilder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						submitReview(isok, type);
					}
				});
		ibuilder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// The dialog is built through CustomDialog's create(false) before it is shown.
		ibuilder.create(false).show();
	}

	/**
	 * Posts the pass or reject decision for recordToUserId. A null response, or one whose
	 * isSuccess is missing or false, leaves the screen open with no message.
	 */
	public void submitReview(boolean adminok, final String type) {
		RequestParams params = CommonUtils
				.getRequestParams("app/rectificationrecord/toCheck");
		params.addParameter("adminOk", adminok); // true表示合格，false表示整改
		params.addParameter("recordToUserId", recordToUserId);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {

				if (result != null) {
					boolean isSuccess = result.optBoolean("isSuccess", false);
					if (isSuccess == true) {
						T.showMessage(RectificationNoticeActivity.this,
								type);
						// The result and the static flag are set before finish so the caller can
						// tell the record changed.
						setResult(RESULT_OK);
						ischuli = true;
						RectificationNoticeActivity.this.finish();
					}
				}

			}
		});

	}

	/**
	 * Loads the record by list_id, fills the header views, reply list and attachment grid, and
	 * always closes the progress dialog.
	 */
	private void netDataToUI() {
		RequestParams params = CommonUtils
				.getRequestParams("app/rectificationrecord/toDetail");
		params.addParameter("id", list_id);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {

				if (result != null
						&& result.optJSONObject("result") != null) {
					ArrayList<RecordToUserIdBean> list_RecordToUserIdBean = CommonUtils
							.getBeanListByGson(
									result.optJSONObject("result")
											.optJSONArray("contents"),
									RecordToUserIdBean.class);
					// The first entry of contents supplies the id that submitReview later sends as
					// recordToUserId. bt_ok and bt_cancel therefore act on whatever this load last
					// stored.
					recordToUserId = list_RecordToUserIdBean.get(0).getId();

					RectificationNotice sci = CommonUtils.getBean(
							result.optJSONObject("result"),
							RectificationNotice.class);
					if (sci != null && sci.getDetail() != null) {
						// Every header view here reads getUserInfo and getInspect from the parsed
						// notice; only getDetail was checked above.
						CommonUtils.disPlay(iv_0, sci.getUserInfo().getImage());
						tv_number.setText(sci.getUserInfo().getMobile());
						tv_0.setText(sci.getUserInfo().getNickname() + "（发起人）");
						if (sci.getDetail().getCreateTime() != null) {
							String strTv1 = DateUtils.getFormatDate(
									"yyyy-MM-dd HH:mm:ss",
									sci.getDetail().getCreateTime());
							tv_1.setText("时    间：" + strTv1);
							tv_1.setTextColor(Color.BLACK);
						} else {
							tv_1.setText("");
						}
						// The rectification date is formatted the same way as the creation time,
						// but without a null check around it.
						String data = DateUtils.getFormatDate(
								"yyyy-MM-dd HH:mm:ss", sci.getDetail()
										.getRectificationDate());
						tv_3.setText("检查日期：" + data);
						if (sci.getInspect().getProjectName() != null) {
							tv_2.setText("工程名称：" + sci.getInspect().getProjectName());
						} else {
							tv_2.setText("工程名称：无");
						}
						if (sci.getInspect().getInspectPoint() != null) {
							tv_4.setText("检查部分：" + sci.getInspect().getInspectPoint());
						} else {
							tv_4.setText("检查部分：无");
						}
						if (sci.getInspect().getSubdivisionalWork() != null) {
							tv_5.setText("分项工程：" + sci.getInspect()
									.getSubdivisionalWork());
						} else {
							tv_5.setText("分项工程：无");
						}
						strCallTel = sci.getUserInfo().getMobile();
						tv_6.setText(sci.getDetail().getContent());
						// Drops replies with null content. Stepping i back re-checks the element
						// that shifted into the removed slot. For example, [A, null, null, B] ends
						// as [A, B], because both adjacent nulls are visited.
						for (int i = 0; i < sci.getContents().size(); i++) {
							if (sci.getContents().get(i).getContent() == null) {
								sci.getContents().remove(i);
								i--;
							}
						}
						tv_7.setText("共" + sci.getContents().size() + "条回复");
						// In this path the reply count is filled in but the view is hidden;
						// getzgdata leaves it visible.
						tv_7.setVisibility(View.GONE);

						// replyAdapter exists only when status is not "gerenzhongxin" (see initUI), so
						// this guard is what keeps the reply list untouched in that mode.
						if (replyAdapter != null && replies != null) {
							replies.clear();
							replies.addAll(sci.getContents());
							replyAdapter.notifyDataSetChanged();
						}

						// A comma-separated string such as "a.jpg,b.jpg" becomes two grid entries
						// appended to attachmentPaths. When the string is blank, the grid is
						// emptied instead.
						String filesContent = CommonUtils.check(sci.getDetail()
								.getAttachment());
						if (filesContent.trim().length() > 0) {
							String[] filePaths = filesContent.split(",");
							for (String filePath : filePaths) {
								attachmentPaths.add(filePath);
							}
							if (attachmentAdapter != null) {
								attachmentAdapter.notifyDataSetChanged();
							}
						} else {
							if (attachmentPaths != null && attachmentAdapter != null) {
								attachmentPaths.clear();
								attachmentAdapter.notifyDataSetChanged();
							}
						}
						// Returning here keeps the dialog from being dismissed a second time
						// below.
						pd.dismiss();
						return;
					}
					// Reached when the result parsed but has no detail block: the dialog closes
					// and the views stay as they were.
					pd.dismiss();
				} else {
					pd.dismiss();
					T.showMessage(RectificationNoticeActivity.this, "没有信息哦！");
				}
			}
		});
	}

	/**
	 * The record id comes from the WorkBean extra when one was passed, and otherwise from the "id"
	 * string extra. updateDbStatus also reads the id stored here.
	 */
	private void getzgdata() {
		// A WorkBean id takes precedence over the "id" extra and is turned into a string by
		// concatenation.
		if (wb == null) {
			id = getIntent().getStringExtra("id");
		} else {
			id = "" + wb.getId();
		}
		RequestParams params = CommonUtils
				.getRequestParams("app/rectificationrecord/toDetail");
		params.addParameter("id", id);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {

				if (result != null
						&& result.optJSONObject("result") != null) {
					ArrayList<RecordToUserIdBean> list_RecordToUserIdBean = CommonUtils
							.getBeanListByGson(
									result.optJSONObject("result")
											.optJSONArray("contents"),
									RecordToUserIdBean.class);
					recordToUserId = list_RecordToUserIdBean.get(0).getId();
					RectificationNotice sci = CommonUtils.getBean(
							result.optJSONObject("result"),
							RectificationNotice.class);
					if (sci != null && sci.getDetail() != null) {
						// The rectifier's id and content come from the first contents entry;
						// getname then fills txt_zgren from a second request.
						zheggai_id = list_RecordToUserIdBean.get(0)
								.getUserId();
						getname(zheggai_id,
								list_RecordToUserIdBean.get(0).getContent());
						CommonUtils.disPlay(iv_0, sci.getUserInfo().getImage());
						tv_number.setText(sci.getUserInfo().getMobile());
						tv_0.setText(sci.getUserInfo().getNickname() + "（发起人）");
						if (sci.getDetail().getCreateTime() != null) {
							String strTv1 = DateUtils.getFormatDate(
									"yyyy-MM-dd HH:mm:ss",
									sci.getDetail().getCreateTime());
							tv_1.setText("时    间：" + strTv1);
							tv_1.setTextColor(Color.BLACK);
						} else {
							tv_1.setText("");
						}
						String data = DateUtils.getFormatDate(
								"yyyy-MM-dd HH:mm:ss", sci.getDetail()
										.getRectificationDate());
						tv_3.setText("检查日期：" + data);
						if (sci.getInspect().getProjectName() != null) {
							tv_2.setText("工程名称：" + sci.getInspect().getProjectName());
						} else {
							tv_2.setText("工程名称：无");
						}
						if (sci.getInspect().getInspectPoint() != null) {
							tv_4.setText("检查部分：" + sci.getInspect().getInspectPoint());
						} else {
							tv_4.setText("检查部分：无");
						}
						if (sci.getInspect().getSubdivisionalWork() != null) {
							tv_5.setText("分项工程：" + sci.getInspect()
									.getSubdivisionalWork());
						} else {
							tv_5.setText("分项工程：无");
						}
						strCallTel = sci.getUserInfo().getMobile();
						tv_6.setText(sci.getDetail().getContent());
						// Same null-content filtering as in netDataToUI. The reply list itself is
						// not refilled here, because replyAdapter does not exist in this mode.
						for (int i = 0; i < sci.getContents().size(); i++) {
							if (sci.getContents().get(i).getContent() == null) {
								sci.getContents().remove(i);
								i--;
							}
						}
						tv_7.setText("共" + sci.getContents().size() + "条回复");

						String filesContent = CommonUtils.check(sci.getDetail()
								.getAttachment());
						if (filesContent.trim().length() > 0) {
							String[] filePaths = filesContent.split(",");
							for (String filePath : filePaths) {
								attachmentPaths.add(filePath);
							}
							if (attachmentAdapter != null) {
								attachmentAdapter.notifyDataSetChanged();
							}
						} else {
							if (attachmentPaths != null && attachmentAdapter != null) {
								attachmentPaths.clear();
								attachmentAdapter.notifyDataSetChanged();
							}
						}
						pd.dismiss();
						return;
					}
					pd.dismiss();
				} else {
					pd.dismiss();
					T.showMessage(RectificationNoticeActivity.this, "没有信息哦！");
				}

			}
		});
	}

	/**
	 * Opens the local "chengjian" database (version 1) and marks the first JPushBean whose id
	 * equals the id field as finished, writing only the status column. The id field is assigned by
	 * getzgdata.
	 */
	protected void updateDbStatus() {// 修改状态(已整改)
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian")
				.setDbVersion(1);
		DbManager db = x.getDb(daoConfig);
		try {
			List<JPushBean> list = db.selector(JPushBean.class)
					.where("id", "=", id).orderBy("id", true).findAll();
			if (list != null && list.size() > 0) {
				JPushBean bean = list.get(0);
				bean.setStatus("整改完毕");
				// Naming the column limits the update to status and leaves the bean's other stored
				// fields as they are.
				db.update(bean, "status");
			}
		} catch (DbException e) {
			LogUtil.e("存入数据库JPushBean出错!");
			T.showMessage(DemoApplication.getInstance(), "保存出错!");
			e.printStackTrace();
		}
	}

	/**
	 * Sends the reply text for the record: the WorkBean id when one was passed, otherwise the
	 * "list_id" extra. A null response, or isSuccess false or missing, shows a failure toast.
	 */
	private void submitReply(String strReply) {
		RequestParams params = CommonUtils
				.getRequestParams("app/rectificationrecord/toConfirm");
		params.addParameter("content", strReply);
		if (wb == null) {
			params.addParameter("recordId",
					getIntent().getStringExtra("list_id"));
		} else {
			params.addParameter("recordId", "" + wb.getId());
		}
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				if (result == null) {
					T.showMessage(RectificationNoticeActivity.this, "信息异常");
				} else {
					boolean isSuccess = result.optBoolean("isSuccess", false);
					if (isSuccess == false) {
						T.showMessage(RectificationNoticeActivity.this,
								"整改失败，请核查!");
					} else {
						T.showMessage(RectificationNoticeActivity.this,
								"整改成功!");
						setResult(RESULT_OK);
						ischuli = true;
						RectificationNoticeActivity.this.finish();
					}
				}
			}
		});
	}

	/**
	 * The attachment grid is always bound. The reply list gets an adapter only outside
	 * "gerenzhongxin", and netDataToUI checks for that adapter before filling replies.
	 */
	private void initUI() {

		getViewById();

		// 附件图片
		attachmentAdapter = new SummaryRecordGridViewAdapter(this, attachmentPaths);
		mgv_0.setAdapter(attachmentAdapter);

		if (!status.equals("gerenzhongxin")) {
			// 回复列表
			replyAdapter = new RectificationNoticeAdapter(this, replies);
			mlv_0.setAdapter(replyAdapter);
		}

		iv_1.setOnClickListener(this);
	}

	/**
	 * Binds the view fields to the layout; the loaders and onCreate use them only after this has
	 * run.
	 */
	private void getViewById() {
		et_0 = (EditText) findViewById(R.id.et_0);
		mlv_0 = (MyListView) findViewById(R.id.mlv_0);
		mgv_0 = (MyGridView) findViewById(R.id.mgv_0);
		slAll = (ScrollView) findViewById(R.id.slAll);
		tv_7 = (TextView) findViewById(R.id.tv_7);
		tv_6 = (TextView) findViewById(R.id.tv_6);
		tv_5 = (TextView) findViewById(R.id.tv_5);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_0 = (TextView) findViewById(R.id.tv_0);
		iv_0 = (ImageView) findViewById(R.id.iv_0);
		iv_1 = (ImageView) findViewById(R.id.iv_1);
	}
}

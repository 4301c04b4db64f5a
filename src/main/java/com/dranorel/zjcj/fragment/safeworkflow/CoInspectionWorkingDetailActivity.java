/*
 * Loads one record by the id in the intent and fills a detail layout with the initiator's profile,
 * dates, project fields, text, replies and images. It then sends a second request for the
 * rectifier's name. onCreate runs initUI before netDataToUI because the callback writes into those
 * views and into the lists the adapters hold. The "open" and "jinyong" extras decide which
 * controls are hidden. The phone icon dials the initiator's mobile number, which is stored only
 * after the detail response arrives.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennomex.utils.DateUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Collecction.RectificationContents;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.RectificationNoticeAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordGridViewAdapter;
import com.dranorel.zjcj.bean.RecordToUserIdBean;
import com.dranorel.zjcj.bean.RectificationNotice;
import com.dranorel.zjcj.bean.Zguserinfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.MyGridView;
import com.dranorel.zjcj.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CoInspectionWorkingDetailActivity extends Activity implements
		View.OnClickListener {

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
	TextView txt_zgren;

	ImageView iv_0 = null;
	ImageView iv_1 = null;

	ScrollView slAll = null;
	List<RectificationContents> replies = new ArrayList<RectificationContents>();// 回复内容

	RectificationNoticeAdapter replyAdapter = null;
	SummaryRecordGridViewAdapter attachmentAdapter = null;
	private List<String> attachmentPaths = new ArrayList<String>();
	/**
	 * Empty until the detail response sets it, so a tap on the phone icon before then opens the
	 * dialer with "tel:" and no number.
	 */
	String strCallTel = "";
	private Button bt_ok, bt_cancel;
	private RelativeLayout lin_title;
	private TextView txt_zgok;
	/**
	 * Set to the userId of the first entry in the response's contents array and passed to getname.
	 */
	int zheggai_id = 0;
	ImageView img_return ;

	TextView tv_number;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features have to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
		setContentView(R.layout.rectification_notice_activity);
		lin_title = (RelativeLayout) findViewById(R.id.lin_title);
		txt_zgok = (TextView) findViewById(R.id.txt_zgok);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		txt_zgren = (TextView) findViewById(R.id.txt_zgren);
		tv_number= (TextView) findViewById(R.id.tv_number);
		bt_ok = (Button) findViewById(R.id.bt_ok);
		img_return = (ImageView) findViewById(R.id.img_return);
		img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initUI();
		netDataToUI();
		// "shouye" hides the confirm and cancel buttons, the status text and the title bar. The
		// list screen passes "daiban", so this branch is not taken from there.
		if (getIntent().getStringExtra("open").equals("shouye")) {
			bt_ok.setVisibility(View.GONE);
			bt_cancel.setVisibility(View.GONE);
			txt_zgok.setVisibility(View.GONE);
			lin_title.setVisibility(View.GONE);

		}
		// A value of 1 hides the same buttons and status text plus the input field. It also lets
		// getname's callback show the rectifier label.
		jinyong = getIntent().getIntExtra("jinyong", 0);
		if (jinyong == 1) {
			bt_ok.setVisibility(View.GONE);
			bt_cancel.setVisibility(View.GONE);
			txt_zgok.setVisibility(View.GONE);
			et_0.setVisibility(View.GONE);
		}
	}

	/**
	 * Read in onCreate and checked again in getname's callback, which runs later.
	 */
	int jinyong;

	private void initUI() {
		getViewById();
		// attachmentPaths is always empty at this point, so the image grid starts hidden until the
		// response brings image paths.
		if (attachmentPaths.size() == 0) {
			mgv_0.setVisibility(View.GONE);
		}
		attachmentAdapter = new SummaryRecordGridViewAdapter(this, attachmentPaths);
		mgv_0.setAdapter(attachmentAdapter);

		// The adapter is bound to replies, so the response refills that list in place.
		replyAdapter = new RectificationNoticeAdapter(this, replies);
		mlv_0.setAdapter(replyAdapter);

		iv_1.setOnClickListener(this);
	}

	private void netDataToUI() {

		// -1 marks a missing id; no request is sent and the layout keeps its initial state.
		int id = getIntent().getIntExtra("id", -1);
		if (id != -1) {

			RequestParams params = CommonUtils
					.getRequestParams("app/rectificationrecord/toDetail");
			params.addParameter("id", id);
			x.http().post(params, new MyCallBack<JSONObject>() {

				@Override
				public void onSuccess(JSONObject result) {
					if (result == null || result.optJSONObject("result") == null) {
						T.showMessage(
								CoInspectionWorkingDetailActivity.this, "没有信息！！");
					} else {
						RectificationNotice sci = CommonUtils.getBean(
								result.optJSONObject("result"),
								RectificationNotice.class);
						// The contents array is parsed twice: here as RecordToUserIdBean to get
						// the user id, and inside sci for the reply list.
						ArrayList<RecordToUserIdBean> list_RecordToUserIdBean = CommonUtils.getBeanListByGson(result.optJSONObject("result").optJSONArray("contents"), RecordToUserIdBean.class);
						zheggai_id = list_RecordToUserIdBean.get(0).getUserId();
						// Starts a separate request for the rectifier's name, which is shown only
						// when jinyong is 1.
						getname(zheggai_id);
						// Everything below needs a detail section; without one, only the rectifier
						// lookup above runs.
						if (sci != null && sci.getDetail() != null) {
							CommonUtils.disPlay(iv_0, sci.getUserInfo().getImage());
							tv_0.setText(sci.getUserInfo().getNickname()
									+ "（发起人）");
							tv_number.setText(sci.getUserInfo().getMobile());
							// A null date gives an empty label; otherwise the date is formatted
							// down to seconds with the pattern shown.
							if (sci.getDetail().getCreateTime() != null) {
								String strTv1 = DateUtils.getFormatDate(
										"yyyy-MM-dd HH:mm:ss", sci.getDetail()
												.getCreateTime());
								tv_1.setText(strTv1);
							} else {
								tv_1.setText("");
							}

							if (sci.getDetail().getRectificationDate() != null) {
								String strTv2 = DateUtils.getFormatDate(
										"yyyy-MM-dd HH:mm:ss", sci.getDetail()
												.getRectificationDate());
								tv_3.setText("检查日期：" + strTv2);
							} else {
								tv_3.setText("");
							}
							// When an inspect field is missing, the label with the "none" text is
							// shown instead of the word null.
							if (sci.getInspect().getProjectName() != null) {
								tv_2.setText("工程名称："
										+ sci.getInspect().getProjectName());
							} else {
								tv_2.setText("工程名称：无");
							}

							if (sci.getInspect().getInspectPoint() != null) {
								tv_4.setText("检查部分："
										+ sci.getInspect().getInspectPoint());
							} else {
								tv_4.setText("检查部分：无");
							}

							if (sci.getInspect().getSubdivisionalWork() != null) {
								tv_5.setText("分项工程："
										+ sci.getInspect().getSubdivisionalWork());
							} else {
								tv_5.setText("分项工程：无");
							}

							strCallTel = sci.getUserInfo().getMobile();
							// Missing content hides tv_6 entirely rather than leaving an empty
							// line.
							if (sci.getDetail().getContent() != null) {
								tv_6.setText(sci.getDetail().getContent());
							} else {
								tv_6.setVisibility(View.GONE);
							}
							// The reply count is filled in, but the view is hidden on the next
							// line.
							tv_7.setText("共" + sci.getContents().size() + "条回复");
							tv_7.setVisibility(View.GONE);
							if (replyAdapter != null) {
								if (replies != null) {
									replies.clear();
									// Refills the list the reply adapter holds, so notifying it is
									// enough to redraw.
									replies.addAll(sci.getContents());
									replyAdapter.notifyDataSetChanged();
								}
							}
							// The content is a comma-separated list of image paths. For example,
							// "a.jpg,b.jpg" gives two grid cells, while blank or missing content
							// clears the grid.
							String filesContent = CommonUtils.check(sci.getInspect().getContent());
							if (filesContent.trim().length() > 0) {
								String[] filePaths = filesContent.split(",");
								for (String filePath : filePaths) {
									attachmentPaths.add(filePath);
								}
								// The grid was hidden in initUI and is shown once paths exist.
								mgv_0.setVisibility(View.VISIBLE);
								if (attachmentAdapter != null) {
									attachmentAdapter.notifyDataSetChanged();
								}
							} else {
								if (attachmentPaths != null && attachmentAdapter != null) {
									attachmentPaths.clear();
									attachmentAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}

			});
		}
	}

	/** 获取界面控件 */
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_1:
			// ACTION_DIAL only fills the number into the dialer; the user still places the call.
			Uri uri = Uri.parse("tel:" + strCallTel);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the user id to the base-info endpoint. When jinyong is 1, shows the returned nickname
	 * with the rectifier suffix in txt_zgren; otherwise the response is not displayed.
	 */
	public void getname(int zheggai_id){
		RequestParams params = CommonUtils.getRequestParams("app/userinfo/baseInfo");
		params.addParameter("userId", zheggai_id);
		x.http().post(params,new MyCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result) {
				// A null response shows a no-data message instead of updating the label.
				if(result == null){
					T.showMessage(CoInspectionWorkingDetailActivity.this, "没有数据信息！");
				}else{
					Zguserinfo user =CommonUtils.getBean(result.optJSONObject("result"), Zguserinfo.class);
					if (jinyong == 1) {
						txt_zgren.setText(user.getNickname()+"（整改人）");
						txt_zgren.setVisibility(View.VISIBLE);
					}
				}
			}
		});	
	}

}

package com.dranorel.zjcj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennomex.utils.DateUtils;
import com.dranorel.zjcj.activity.MessageController;
import com.dranorel.zjcj.bean.JPushBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Receives the custom messages the push service (JPush) hands to this app. Each notice is stored
 * as an unread JPushBean row in the xUtils database "chengjian", where NoticeFragment lists it and
 * WorkController counts it for the red dot. Then both are told: WorkController through
 * "com.dranorel.activity.showMESSAGE" and an open MessageController through
 * MessageController.MESSAGE_RECEIVED_ACTION.
 * The message text is the notice's title; the extras (JSON) carry the notice's server id, which
 * NoticeFragment opens as app/notice/input/<id>, and its type ("pt" for a plain notice, the
 * default).
 */
public class JPushReceiver extends BroadcastReceiver {

	/** The push service's broadcast and extras for a custom message (its JPushInterface names). */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	/** WorkController.MESSAGE_RECEIVED_ACTION: the work tab shows its red dot. */
	public static final String SHOW_MESSAGE_ACTION = "com.dranorel.activity.showMESSAGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		JPushBean bean = new JPushBean();
		try {
			JSONObject extras = new JSONObject(intent.getStringExtra(EXTRA_EXTRA));
			bean.setId(extras.getInt("id"));
			bean.setType(extras.optString("type", "pt"));
		} catch (JSONException e) {
			LogUtil.e("推送消息格式出错!");
			return;
		}
		bean.setTitle(intent.getStringExtra(EXTRA_MESSAGE));
		bean.setTime(DateUtils.getFormatDate());
		bean.setIsLook(0);
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian")
				.setDbVersion(1);
		DbManager db = x.getDb(daoConfig);
		try {
			db.saveOrUpdate(bean);
		} catch (DbException e) {
			LogUtil.e("存入数据库JPushBean出错!");
			return;
		}
		context.sendBroadcast(new Intent(SHOW_MESSAGE_ACTION));
		context.sendBroadcast(new Intent(MessageController.MESSAGE_RECEIVED_ACTION));
	}
}

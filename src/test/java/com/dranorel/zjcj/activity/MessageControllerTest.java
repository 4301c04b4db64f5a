/*
 * Tests the message screen's two tabs: notices stored in the local database, and the logged-in
 * user's rectification orders loaded from the Backend server. Each test starts with a reset
 * Backend, a login as aqy and an empty notice table. tearDown takes the activity down, clears the
 * notices and closes the database. The test opens a stored notice, deletes it, and checks the
 * orders' order, status text and colour. page reaches each tab's ListView through
 * NoticeFragmentFactory.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.bean.ZGBean;
import com.dranorel.zjcj.fragment.notice.NoticeFragmentFactory;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.CommonUtils;
import com.google.gson.Gson;
import com.rennomex.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.DbManager;
import org.xutils.x;

/** J11: the message screen's two tabs, the stored notices and the user's rectification orders. */
@RunWith(RobolectricTestRunner.class)
public class MessageControllerTest {

    /**
     * Public so MemosTest opens the same database, named chengjian at version 1.
     */
    public static final DbManager.DaoConfig DB = new DbManager.DaoConfig().setDbName("chengjian").setDbVersion(1);
    /**
     * Kept in a field so tearDown can pause, stop and destroy the activity, even after a failed
     * test.
     */
    ActivityController<MessageController> controller;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        // Clears notices left by an earlier test, so the notices tab shows only the one saved
        // here.
        x.getDb(DB).delete(JPushBean.class);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // The activity is taken down before the database is closed.
            controller.pause().stop().destroy();
        }
        x.getDb(DB).delete(JPushBean.class);
        x.getDb(DB).close();
    }

    /** The ListView of a page (0 notices, 1 rectification orders), inside the support library's wrapper. */
    public static ListView page(int position) {
        // Each tab's ListView is the first child of its fragment's root view. That fragment comes
        // from NoticeFragmentFactory by tab position.
        return (ListView) ((ViewGroup) NoticeFragmentFactory.getFragment(position).getView()).getChildAt(0);
    }

    @Test
    public void noticeOpensItsPageAndIsDeletedAndOrdersShowTheirStatus() throws Exception {
        JPushBean notice = new JPushBean();
        notice.setId(5001);
        notice.setType("pt");
        notice.setTitle("[通知]安全检查");
        notice.setTime("2024-05-01 08:00:00");
        // Saved before the activity is built, so the notices tab loads it.
        x.getDb(DB).save(notice);
        controller = Robolectric.buildActivity(MessageController.class).setup();
        MessageController activity = controller.get();
        // The cached fragment shows the list it last loaded until its reload arrives: wait for aqy's orders.
        final Gson gson = CommonUtils.getGson();
        // The orders are fetched from the server with the stored token. They are parsed and
        // re-serialized with the app's Gson, so both sides compare in the same JSON form.
        final String served = gson.toJson(gson.fromJson(Backend.call("app/rectificationrecord/toRectificationList",
                "appToken", (String) SPUtils.get(activity, "appToken", "")).getAsJsonObject("result").get("beans"),
                ZGBean[].class));
        // Passes only when every shown row matches the server's list, in order. A stale list that
        // merely has rows does not pass.
        Backend.await("orders", () -> {
            ListAdapter rows = page(1).getAdapter();
            ZGBean[] shown = new ZGBean[rows.getCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = (ZGBean) rows.getItem(i);
            }
            return served.equals(gson.toJson(shown));
        });

        // Tab 1 is the rectification tab.
        assertEquals("整改", ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager_notice))
                .getAdapter().getPageTitle(1));
        ListView notices = page(0);
        assertEquals(1, notices.getAdapter().getCount());
        notices.performItemClick(null, 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The notice opens a WebActivity whose URL is BASE_URL plus the notice path and its id
        // 5001.
        assertEquals(Const.BASE_URL + "app/notice/input/5001", web.getStringExtra("url"));
        // Opening the notice marks it as seen in the database, so isLook becomes 1.
        assertEquals(1, x.getDb(DB).findById(JPushBean.class, 5001).getIsLook());

        // The long-click listener is called directly at row 0. The delete needs the dialog's
        // confirm.
        notices.getOnItemLongClickListener().onItemLongClick(notices, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await("notice deleted", () -> page(0).getAdapter().getCount() == 0);
        // The delete removes the notice from the database as well as from the list.
        assertNull(x.getDb(DB).findById(JPushBean.class, 5001));

        // aqy issued 2001 (awaiting rectification) and 2002 (awaiting confirmation), newest first.
        ListView orders = page(1);
        ZGBean first = (ZGBean) orders.getAdapter().getItem(0);
        assertEquals("2002", first.getId());
        assertEquals("待确认", first.getStatus());
        // Row 1, the older order, is built through getView to read its status label.
        TextView status = orders.getAdapter().getView(1, null, orders).findViewById(R.id.type);
        assertEquals("待整改", status.getText().toString());
        // 0xFFB50000 is a fully opaque dark red, the colour this status is shown in.
        assertEquals(0xFFB50000, status.getCurrentTextColor());
    }
}

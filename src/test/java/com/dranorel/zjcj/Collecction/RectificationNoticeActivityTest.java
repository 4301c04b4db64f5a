package com.dranorel.zjcj.Collecction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MessageController;
import com.dranorel.zjcj.activity.MessageControllerTest;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.bean.ZGBean;
import com.dranorel.zjcj.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

/**
 * J12: a team leader replies to an order; its issuer passes it and sends back another; the message list
 * shows each new status.
 */
@RunWith(RobolectricTestRunner.class)
public class RectificationNoticeActivityTest {

    ActivityController<MessageController> messages;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void teamLeaderRepliesAndIssuerPassesOneAndSendsBackAnother() throws Exception {
        Backend.reset();
        openMessagesAs("bzz");
        assertEquals("待整改", statusOf("2001"));
        RectificationNoticeActivity notice = open("2001");
        assertEquals(View.VISIBLE, notice.findViewById(R.id.txt_zgok).getVisibility());
        ((EditText) notice.findViewById(R.id.et_0)).setText("围挡已加固");
        notice.findViewById(R.id.txt_zgok).performClick();
        backTo(notice, "2001", "待确认");

        openMessagesAs("aqy");
        final TextView rectifier = open("2001").findViewById(R.id.txt_zgren);
        Backend.await("rectifier", () -> "陈强（整改人）".equals(rectifier.getText().toString()));
        notice = (RectificationNoticeActivity) rectifier.getContext();
        notice.findViewById(R.id.bt_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        backTo(notice, "2001", "整改完毕");

        notice = open("2002");
        notice.findViewById(R.id.bt_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        backTo(notice, "2002", "待整改");
        messages.pause().stop().destroy();
        x.getDb(MessageControllerTest.DB).close();
    }

    @Test
    public void personalCentreOpensTheOrderReadOnlyWithTheRectifiersReply() {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        WorkBean record = new WorkBean();
        record.setId(2002);
        final RectificationNoticeActivity notice = Robolectric.buildActivity(RectificationNoticeActivity.class,
                new Intent().putExtra("status", "gerenzhongxin").putExtra("data", record)).setup().get();
        final TextView rectifier = notice.findViewById(R.id.txt_zgren);
        Backend.await("rectifier", () -> rectifier.getText().length() > 0);
        assertEquals("陈强（整改人）：已更换力矩限制器并复检合格", rectifier.getText().toString());
        assertEquals("共1条回复", ((TextView) notice.findViewById(R.id.tv_7)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.et_0).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.bt_ok).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.bt_cancel).getVisibility());
    }

    void openMessagesAs(String username) {
        if (messages != null) {
            messages.pause().stop().destroy();
        }
        Backend.login(RuntimeEnvironment.getApplication(), username, Backend.PASSWORD);
        messages = Robolectric.buildActivity(MessageController.class).setup();
        Backend.await("orders", () -> MessageControllerTest.page(1).getAdapter().getCount() > 0);
    }

    /** Taps the order in the list and runs the notice screen it starts until its detail is shown. */
    RectificationNoticeActivity open(String id) {
        ListView orders = MessageControllerTest.page(1);
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            if (((ZGBean) orders.getAdapter().getItem(i)).getId().equals(id)) {
                orders.performItemClick(null, i, i);
            }
        }
        messages.pause().stop();
        final RectificationNoticeActivity notice = Robolectric.buildActivity(RectificationNoticeActivity.class,
                shadowOf(messages.get()).getNextStartedActivityForResult().intent).setup().get();
        Backend.await("detail " + id,
                () -> ((TextView) notice.findViewById(R.id.tv_0)).getText().toString().endsWith("（发起人）"));
        return notice;
    }

    /** Waits for the notice screen to close, hands its result back and waits for the list to show the status. */
    void backTo(final RectificationNoticeActivity notice, final String id, final String status) {
        Backend.await("notice finished", notice::isFinishing);
        assertTrue(RectificationNoticeActivity.ischuli);
        shadowOf(messages.get()).receiveResult(notice.getIntent(), Activity.RESULT_OK, null);
        messages.restart().start().resume();
        // A tap while the reload is under way still finds its order.
        MessageControllerTest.page(1).performItemClick(null, 0, 0);
        assertEquals(11, shadowOf(messages.get()).getNextStartedActivityForResult().requestCode & 0xffff);
        Backend.await(id + " " + status, () -> status.equals(statusOf(id)));
    }

    static String statusOf(String id) {
        ListAdapter orders = MessageControllerTest.page(1).getAdapter();
        for (int i = 0; i < orders.getCount(); i++) {
            ZGBean order = (ZGBean) orders.getItem(i);
            if (order.getId().equals(id)) {
                return order.getStatus();
            }
        }
        return null;
    }
}

/*
 * Checks the push receiver end to end under Robolectric. A seed user is logged in, the message
 * screen is opened on an empty notice list, and a push broadcast is sent; the test then waits for
 * the list to show one row, reads the stored row back from the database and inspects the
 * broadcasts the application sent. tearDown closes the screen and empties the JPushBean table.
 */
package com.dranorel.zjcj.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.dranorel.zjcj.activity.MessageController;
import com.dranorel.zjcj.activity.MessageControllerTest;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.testing.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.x;

/** J13: a pushed notice is stored unread, both screens are told, and an open message screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    static {
        // Runs when the class loads, before the application is made, so the backend's base URL is
        // set before the app's constants read it.
        Backend.start();
    }

    private ActivityController<MessageController> controller;

    @After
    public void tearDown() throws Exception {
        // Null when the test failed before the screen was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Emptied again so the notice stored here is not listed by tests that run after this one.
        x.getDb(MessageControllerTest.DB).delete(JPushBean.class);
        x.getDb(MessageControllerTest.DB).close();
    }

    @Test
    public void pushedNoticeIsStoredUnreadAndTheOpenMessageScreenReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.reset();
        Backend.login(app, "bzz", Backend.PASSWORD);
        // Starting from an empty table means the count of one later can only come from the push.
        x.getDb(MessageControllerTest.DB).delete(JPushBean.class);
        controller = Robolectric.buildActivity(MessageController.class).setup();
        // Page 0 is the notices tab; its adapter appears only after the screen's first load, which
        // Backend.await drives by running the main looper.
        Backend.await("notices", () -> MessageControllerTest.page(0).getAdapter() != null);
        final ListView before = MessageControllerTest.page(0);
        assertEquals(0, before.getAdapter().getCount());

        // The extras carry id 5002 and no type, so the type check below finds the receiver's
        // default "pt".
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.dranorel.zjcj")
                .putExtra("cn.jpush.android.MESSAGE", "[通知]五一安全检查")
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":5002}"));
        Backend.await("notice listed", () -> MessageControllerTest.page(0).getAdapter().getCount() == 1);

        // The page's list is a new object, so the screen reloaded the page after the broadcast.
        assertTrue(MessageControllerTest.page(0) != before);
        // The row's key is the id from the extras.
        JPushBean stored = x.getDb(MessageControllerTest.DB).findById(JPushBean.class, 5002);
        assertEquals("[通知]五一安全检查", stored.getTitle());
        assertEquals(0, stored.getIsLook());
        assertEquals(1, x.getDb(MessageControllerTest.DB).selector(JPushBean.class)
                .where("type", "=", "pt").count());
        List<String> actions = new ArrayList<>();
        // Robolectric records each broadcast the application sent, the push itself included.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        assertTrue(actions.contains("com.dranorel.activity.showMESSAGE"));
        assertTrue(actions.contains(MessageController.MESSAGE_RECEIVED_ACTION));
        // the open screen is told once: its receiver does not register again on each broadcast
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(MessageController.MESSAGE_RECEIVED_ACTION)).size());
    }
}

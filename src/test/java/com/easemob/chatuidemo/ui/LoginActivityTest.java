/*
 * Drives LoginActivity against the test backend: a good login for a seed user, a wrong password
 * and an empty field. Each test builds a fresh screen, fills both fields and clicks login.
 * Backend.await then runs the main looper, where xUtils delivers replies, until the outcome can be
 * seen.
 */
package com.easemob.chatuidemo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.testing.Backend;
import com.rennomex.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once per class: it restores the seed data and starts the backend before any test
        // makes the application.
        Backend.reset();
    }

    private static LoginActivity submit(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void goodLoginStoresUserAndProjectAndOpensMain() {
        final LoginActivity activity = submit("aqy", Backend.PASSWORD);
        // Finishing marks the point where the reply was handled and the next screen started.
        Backend.await("login", () -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen opened after a typed login carries isFrist as true.
        assertTrue(next.getBooleanExtra("isFrist", false));
        assertEquals("aqy", ((User) SPUtils.getBean(activity, "user")).getPosition());
        assertNotNull(SPUtils.getBean(activity, "project"));
        // a stored login goes straight to the main screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        final LoginActivity activity = submit("aqy", "wrong");
        // The refusal arrives as a toast holding the server's own text.
        Backend.await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing is stored for a refused login.
        assertNull(SPUtils.getBean(activity, "user"));
    }

    @Test
    public void emptyFieldSendsNothing() {
        LoginActivity activity = submit("aqy", "");
        Backend.await("message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // With one field empty, the screen neither starts the main screen nor finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}

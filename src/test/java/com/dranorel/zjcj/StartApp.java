/*
 * A runnable demo rather than an assertion test. It starts the Backend server, opens the launcher,
 * logs in with the user and password from system properties, then follows the login into the first
 * screen. For each screen, show prints every visible text or hint, collected by a depth-first walk
 * in collect, and saves a 480×800 PNG rendered with Robolectric's native graphics. The only waits
 * are for the login screen to finish and for the work tab's grid to fill.
 */
package com.dranorel.zjcj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dranorel.zjcj.testing.Backend;
import com.easemob.chatuidemo.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in, runs the launcher (LoginActivity) under Robolectric,
 * logs in as -Duser (default aqy) and prints what each screen shows; screenshots go to target/screens/.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        // Prints the base URL so the server can be reached by hand while the run lasts.
        System.out.println("backend stand-in: " + Backend.start().getBaseUrl());
    }

    @Test
    public void run() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show("launcher", login);
        ((EditText) login.findViewById(R.id.et_username)).setText(System.getProperty("user", "aqy"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", Backend.PASSWORD));
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after a successful login. This wait therefore fails on a
        // wrong user or password.
        Backend.await("login", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The next screen's class is taken from the started Intent's name. asSubclass checks it is
        // an Activity before it is built.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // the work tab fills its type grid from the stand-in (app/index/toIndex) after it opens
        Backend.await("first screen", () -> main.findViewById(R.id.gridview) == null
                || ((GridView) main.findViewById(R.id.gridview)).getCount() > 0);
        // If the screen has no gridview, the wait above passes at once and it is shown as it is.
        show("after login", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Prints a header with the screen name and activity class, followed by one line per
        // collected text.
        System.out.println("== " + name + ": " + activity.getClass().getName() + "\n" + texts);
        // The decor view is measured and laid out at exactly 480×800 before drawing, so it fills
        // the bitmap at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // Spaces become dashes, so "after login" is saved as after-login.png.
        File file = new File("target/screens/" + name.replace(' ', '-') + ".png");
        // Creates target/screens, relative to the working directory, on first use.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A TextView, including an EditText or Button, is listed by its text. If the text is
            // empty its hint is used, and it is left out only when both are absent.
            if (text.length() > 0 || hint != null) {
                texts.append("  [").append(text.length() > 0 ? text : hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so texts print in layout order, depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

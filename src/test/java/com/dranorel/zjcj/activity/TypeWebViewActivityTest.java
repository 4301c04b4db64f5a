/*
 * Opens the type page with the extras the check flow passes on, and checks both the URL its
 * WebView loads and the launch of the check screen. Each test resets the backend and logs in as a
 * given user before building the screen, so what the page shows depends on that user.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: the type page and its "开始检查" button. */
@RunWith(RobolectricTestRunner.class)
public class TypeWebViewActivityTest {
    static {
        // The static block starts the backend when the class is loaded, before any test builds a
        // screen.
        Backend.start();
    }

    private TypeWebViewActivity open(String username) {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), username, Backend.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeWebViewActivity.class)
                .putExtra("shice", "other").putExtra("id", "1121").putExtra("tag", 4).putExtra("name", "塔吊")
                .putExtra("type", "机械设备").putExtra("title", "安全>检查>安全检查>机械设备>塔吊");
        return Robolectric.buildActivity(TypeWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTypePageAndStartsTheCheck() {
        TypeWebViewActivity activity = open("aqy");
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL is built from Const.BASE_URL and the "id" extra.
        assertEquals(Const.BASE_URL + "app/inspectfourthtype/toDetail?id=1121&more3=four", url);
        // Backend.start() also returns the running backend here, and its base URL is where
        // Const.BASE_URL points.
        assertTrue(url.startsWith(Backend.start().getBaseUrl()));

        activity.findViewById(R.id.button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The check button starts SafeWorkFlowActivity and passes on the id, tag and type it was
        // given.
        assertEquals(SafeWorkFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1121", next.getStringExtra("id"));
        assertEquals(4, next.getIntExtra("tag", 0));
        assertEquals("机械设备", next.getStringExtra("type"));
        // The default passed here is true, so a false result shows the flag was set to false
        // explicitly.
        assertFalse(next.getBooleanExtra("isZg", true));
    }

    @Test
    public void teamLeaderSeesNoCheckButton() {
        // For this user the check button is hidden.
        assertEquals(View.GONE, open("bzz").findViewById(R.id.button).getVisibility());
    }
}

/*
 * Tests the standards catalogue screen, opened with a title and item id as extras after logging in
 * as aqy. The test waits for the catalogue to load, clicks the first row and confirms the download
 * dialog. It then checks that a PDF viewer was started on the file written under MyPDF/.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.SDCardUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** J14: a standards item's catalogue; a row is downloaded into MyPDF/ after a confirm off Wi-Fi, then opened. */
@RunWith(RobolectricTestRunner.class)
public class KnowActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the Backend server once, before the test.
        Backend.start();
    }

    @Test
    public void catalogueRowIsDownloadedAfterConfirmAndOpened() {
        Backend.reset();
        // Logs in first, because the screen loads the catalogue for the logged-in user.
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KnowActivity.class)
                .putExtra("title", "标准规范").putExtra("id", "901");
        KnowActivity know = Robolectric.buildActivity(KnowActivity.class, start).setup().get();
        ListView rows = (ListView) know.findViewById(R.id.listView);
        Backend.await("catalogue", () -> rows.getAdapter() != null);
        // The header text is not the title extra as passed, so the screen does not simply copy the
        // extra into it.
        assertEquals("安全标准规范", ((TextView) know.findViewById(R.id.text)).getText().toString());
        assertEquals(2, rows.getAdapter().getCount());
        DetailToCatalog row = (DetailToCatalog) rows.getAdapter().getItem(0);
        // The expected file is named after the row's attachment, inside MyPDF/ on the SD card
        // path.
        File target = new File(SDCardUtils.getSDCardPath() + "MyPDF/" + row.getAttachment());

        // No row view is needed here, so null is passed with the row's own id.
        rows.performItemClick(null, 0, row.getId());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Off Wi-Fi, the screen asks for confirmation before downloading.
        assertEquals("当前无WIFI连接,确定下载?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek waits for the viewer Intent without consuming it, so the next line can still take
        // it.
        Backend.await("download", () -> shadowOf(know).peekNextStartedActivity() != null);
        Intent open = shadowOf(know).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(target), open.getData());
        assertEquals("application/pdf", open.getType());
        // A non-empty file shows the download itself completed.
        assertTrue(target.length() > 0);
    }
}

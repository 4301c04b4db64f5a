/*
 * Drives the check screen's history tab end to end under Robolectric. It reads the history list
 * row by row through its adapter, searches it by a code fragment, and opens a row's detail with
 * its checked items and attachment grid. It then downloads the attachment after a confirm and
 * opens it by file Uri. The second test shows that a 实测实量 row starts FoundSolidAmountActivity
 * instead. The Backend starts once when the class loads and is reset and logged in as aqy before
 * each test, so both tests begin from the same seed data and token.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.Collecction.FoundSolidAmountActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.SafeWorkFlowActivity;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.SDCardUtils;
import com.rennomex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** J9 inspection history: the 历史记录 tab of SafeWorkFlowActivity, search by code, a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    static {
        // Runs once when the class loads, before any @Before or test method.
        Backend.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private SafeWorkFlowActivity activity;

    @Before
    public void setUp() {
        // Reset comes before login, so the appToken the first test reads from SPUtils belongs to
        // fresh seed data.
        Backend.reset();
        Backend.login(app, "aqy", Backend.PASSWORD);
    }

    /** Opens the check screen of a fourth type as TypeWebViewActivity does; answers its history list once filled. */
    private ListView open(String id, String type, final int rows) {
        // The factory must be switched to the check layout before the activity builds its
        // fragments; getFragment(0, false) below then answers the history fragment.
        BeginWorkFragmentFactory.ChangeUiToJc();
        Intent intent = new Intent(app, SafeWorkFlowActivity.class).putExtra("id", id).putExtra("tag", 4)
                .putExtra("name", type).putExtra("type", type).putExtra("isZg", false);
        activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, intent).setup().get();
        final ListView list = (ListView) BeginWorkFragmentFactory.getFragment(0, false).getView()
                .findViewById(R.id.lv_beginwork_history);
        // The list is filled asynchronously from the Backend, so this polls until the count equals
        // rows rather than reading it at once.
        Backend.await("history", () -> list.getCount() == rows);
        return list;
    }

    private String row(ListView list, int position, int id) {
        // A fresh view is built from the adapter with no convertView, so the text is the adapter's
        // binding for that position, whatever children the ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheTypesChecksSearchesByCodeAndOpensTheDetail() {
        // Saving one more check for type 1111 gives two rows: the new one first (2#楼) and the seed
        // check JC20240506-1001 second.
        Backend.call("app/inspectdetail/toSave", "appToken", (String) SPUtils.get(app, "appToken", ""),
                "fourthTypeId", "1111", "inspectPoint", "2#楼", "subdivisionalWork", "围挡");
        final ListView list = open("1111", "文明施工", 2);
        assertEquals("检查部位：2#楼", row(list, 0, R.id.tv_text3));
        assertEquals("单号：JC20240506-1001", row(list, 1, R.id.tv_text0));
        assertEquals("1个附件", row(list, 1, R.id.tv_annex));

        EditText search = (EditText) BeginWorkFragmentFactory.getFragment(0, false).getView()
                .findViewById(R.id.sv_beginwork_history);
        // "0506-10" occurs in JC20240506-1001 and not in the new record's code, so one row
        // remains: the seed check at 1#楼东侧.
        search.setText("0506-10");
        Backend.await("search", () -> list.getCount() == 1);
        assertEquals("检查部位：1#楼东侧", row(list, 0, R.id.tv_text3));

        // A null view at position 0 still runs the list's item listener, which starts the detail
        // with the check id 1001 as an int extra.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("id", -1));
        HistoryDetailsActivity detail = Robolectric.buildActivity(HistoryDetailsActivity.class, next).setup().get();
        final ListView items = (ListView) detail.findViewById(R.id.mlv_0);
        // Detail items arrive asynchronously; two are expected, the first with its box ticked.
        Backend.await("detail", () -> items.getCount() == 2);
        assertEquals("工程名称：滨江花园二期", ((TextView) detail.findViewById(R.id.tv_0)).getText().toString());
        assertTrue(((CheckBox) items.getAdapter().getView(0, null, items).findViewById(R.id.cb_0)).isChecked());
        GridView grid = (GridView) detail.findViewById(R.id.mgv_0);
        assertEquals(1, grid.getCount());

        // An earlier download is deleted so that the length check at the end proves this run wrote
        // the file.
        File file = new File(SDCardUtils.getSDCardPath() + "MyCad/jiancha_1.png");
        file.delete();
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping the tile opens a confirm dialog; its positive button starts the download, and
        // the viewer is started only once the download ends. Hence the peek, which leaves the
        // Intent for the get below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await("attachment opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(Uri.fromFile(file), shadowOf(detail).getNextStartedActivity().getData());
        assertTrue(file.length() > 0);
    }

    @Test
    public void measurementRowOpensTheMeasurementDetail() {
        // Type 2111 has one history row, check 1003.
        ListView list = open("2111", "实测实量", 1);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoundSolidAmountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1003, next.getIntExtra("id", -1));
    }
}

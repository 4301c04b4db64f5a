/*
 * Drives the odd-job screens under Robolectric against the test backend: the list screen loads
 * rows, the add screen takes a filled form plus a worker chosen on the picker screen, and the
 * detail screen lets a different user confirm a job. Activity results are handed back by hand with
 * receiveResult, because activities built with Robolectric.buildActivity do not pass results to
 * each other. Each test logs in as a seeded user first, and Backend.await waits for the
 * asynchronous loads. Backend state is reset and Const.Mlist is emptied before each test, because
 * one test fills that list directly.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.DianGongAdapter;
import com.dranorel.zjcj.adapter.UserInfoAdapter;
import com.dranorel.zjcj.bean.OddJob;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.CommonUtils;
import com.rennomex.utils.SPUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J20 odd jobs: list, add with a picked worker, detail, confirm; the add form's validation; a refused load. */
@RunWith(RobolectricTestRunner.class)
public class OddJobsTest {

    /**
     * Starts the backend once for the class; setUp only resets its data between tests.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        Backend.reset();
        // Const.Mlist is static, so entries added in one test would otherwise still be there in
        // the next.
        Const.Mlist.clear();
    }

    @Test
    public void addedJobWithPickedWorkerIsListedAndItsInitiatorCannotDecideIt() {
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        DianGongGuanLiActivity list = Robolectric.buildActivity(DianGongGuanLiActivity.class).setup().get();
        // The list screen's ListView has no id, so it is reached as the first child of the content
        // root.
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter is only set when the asynchronous load answers, so a null adapter means the
        // load is still in flight.
        Backend.await("odd jobs", () -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());

        ((ViewGroup) list.findViewById(R.id.layout_title_right)).getChildAt(0).performClick();
        IntentForResult addRequest = shadowOf(list).getNextStartedActivityForResult();
        DianGongAddActivity add = Robolectric.buildActivity(DianGongAddActivity.class, addRequest.intent).setup().get();
        fill(add);
        add.findViewById(R.id.et_time).performClick();
        // Accepting the dialog's defaults is enough, because only the format of the time is
        // checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog posts to the main looper, so the chosen time is written into
        // the field before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((EditText) add.findViewById(R.id.et_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        add.findViewById(R.id.add).performClick();
        IntentForResult pickRequest = shadowOf(add).getNextStartedActivityForResult();
        MyGoodFdListActivity picker = Robolectric.buildActivity(MyGoodFdListActivity.class, pickRequest.intent).setup().get();
        ListView people = (ListView) picker.findViewById(R.id.list);
        Backend.await("team leaders", () -> people.getAdapter() != null);
        assertEquals(2, people.getAdapter().getCount());
        // The shadow ListView has no laid-out rows until populateItems runs, and performItemClick
        // needs those rows.
        shadowOf(people).populateItems();
        assertTrue(shadowOf(people).performItemClick(1));
        picker.save(null);
        assertTrue(picker.isFinishing());
        // The picker's own result intent is delivered under the add screen's request, just as the
        // platform would deliver it.
        shadowOf(add).receiveResult(pickRequest.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.gridview).getVisibility());

        add.findViewById(R.id.bt_ok).performClick();
        // Saving goes through the network, so the screen only finishes once the backend has
        // answered.
        Backend.await("saved", add::isFinishing);
        shadowOf(list).receiveResult(addRequest.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.await("reloaded", () -> rows.getAdapter().getCount() == 4);
        // Rows are newest first, so the job just added is at index 0.
        OddJob added = (OddJob) rows.getAdapter().getItem(0);
        assertEquals("东侧围墙", added.getWorkPart());

        DianGongActivity detail = openDetail(list, rows, 0);
        GridView workers = (GridView) detail.findViewById(R.id.gridview);
        assertEquals("赵磊", ((UserInfo) workers.getAdapter().getItem(0)).getNickname());
        // The confirm and reject buttons stay hidden for the user who created the job.
        assertEquals(View.GONE, detail.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void anotherUserConfirmsAWaitingJobAndTheListShowsItConfirmed() {
        Backend.login(RuntimeEnvironment.getApplication(), "xmfzr", Backend.PASSWORD);
        DianGongGuanLiActivity list = Robolectric.buildActivity(DianGongGuanLiActivity.class).setup().get();
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        Backend.await("odd jobs", () -> rows.getAdapter() != null);
        // This user gets no add button in the title.
        assertEquals(View.GONE, ((ViewGroup) list.findViewById(R.id.layout_title_right)).getChildAt(0).getVisibility());
        int waiting = 2; // newest first: 4003, 4002, 4001 (waiting, added by aqy)
        assertEquals("待审核", status(rows, waiting));

        DianGongActivity detail = openDetail(list, rows, waiting);
        View buttons = detail.findViewById(R.id.linearLayout);
        // Someone other than the job's creator sees the buttons while the job is still waiting.
        assertEquals(View.VISIBLE, buttons.getVisibility());
        detail.findViewById(R.id.bt_ok).performClick();
        // The confirm request is asynchronous; the screen hides its buttons once the backend
        // accepts it.
        Backend.await("confirmed", () -> buttons.getVisibility() == View.GONE);
        detail.findViewById(R.id.img_return).performClick();
        // openDetail only peeked at the started detail request, so it is still queued here and can
        // carry the detail screen's result back to the list.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Backend.await("reloaded", () -> "已确认".equals(status(rows, waiting)));
    }

    @Test
    public void emptyRequiredFieldWithAWorkerPickedShowsItsMessageAndSendsNothing() {
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        DianGongAddActivity add = Robolectric.buildActivity(DianGongAddActivity.class).setup().get();
        fill(add);
        ((EditText) add.findViewById(R.id.et_time)).setText("2026-03-02 08:00:00");
        EditText part = (EditText) add.findViewById(R.id.et_part);
        part.setText("");
        add.findViewById(R.id.add).performClick();
        IntentForResult pickRequest = shadowOf(add).getNextStartedActivityForResult();
        // A worker is put straight into Const.Mlist and an empty result intent is delivered, so
        // the add screen finds a picked worker without the picker screen ever running.
        Const.Mlist.add(new User());
        Const.Mlist.get(0).setId(5);
        shadowOf(add).receiveResult(pickRequest.intent, Activity.RESULT_OK, new Intent());

        add.findViewById(R.id.bt_ok).performClick();
        assertEquals("不能为空！", part.getError().toString());
        assertFalse(add.isFinishing());
        String token = (String) SPUtils.get(add, "appToken", "");
        // The backend still holds exactly the three seeded jobs, which shows that the refused form
        // sent nothing.
        assertEquals(3, Backend.call("app/oddjob/loadOdds", "appToken", token)
                .getAsJsonObject("result").getAsJsonArray("odds").size());
    }

    @Test
    public void refusedLoadClosesItsDialogAndRowsShowOnlyTheirOwnJobsAndWorkers() throws Exception {
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        // Replacing the saved token after login makes the backend refuse the list load.
        SPUtils.put(RuntimeEnvironment.getApplication(), "appToken", "expired");
        DianGongGuanLiActivity list = Robolectric.buildActivity(DianGongGuanLiActivity.class).setup().get();
        // On a refused load the list screen must still dismiss its loading dialog.
        Backend.await("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        // a recycled row keeps no earlier job's work time; the worker tiles are the workers alone
        DianGongAdapter jobs = new DianGongAdapter(CommonUtils.getBeanListByGson(new JSONArray(
                "[{\"status\":\"wait\",\"workTime\":\"2024-05-08 08:00:00\"},{\"status\":\"ok\"}]"), OddJob.class), list);
        // Row 0's view, which shows a work time, is passed back as the convertView for row 1,
        // which has none, so leftover text from row 0 would show up here.
        View row = jobs.getView(1, jobs.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        UserInfoAdapter workers = new UserInfoAdapter(CommonUtils.getBeanListByGson(new JSONArray(
                "[{\"id\":5,\"nickname\":\"赵磊\"}]"), UserInfo.class), list);
        // One worker gives one tile and no extra tile.
        assertEquals(1, workers.getCount());
    }

    /**
     * Fills the nine text fields of the add form; the two arrays are paired by index, so they must
     * stay the same length and order.
     */
    private static void fill(Activity add) {
        int[] fields = { R.id.et_place, R.id.et_part, R.id.et_event, R.id.et_people, R.id.et_totalday,
                R.id.et_onePrice, R.id.et_allPrice, R.id.et_daywork, R.id.et_remark };
        String[] values = { "2#楼", "东侧围墙", "搬运砌块", "2", "1", "300", "600", "0", "上午完成" };
        for (int i = 0; i < fields.length; i++) {
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
    }

    /**
     * Clicks the row and builds the detail screen from the intent it started, then waits until the
     * worker grid has its adapter.
     */
    private static DianGongActivity openDetail(Activity list, ListView rows, int position) {
        rows.performItemClick(null, position, rows.getAdapter().getItemId(position));
        // The request is peeked rather than taken, so a caller can still take it and deliver the
        // detail screen's result back to the list.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        DianGongActivity detail = Robolectric.buildActivity(DianGongActivity.class, intent).setup().get();
        Backend.await("detail", () -> ((GridView) detail.findViewById(R.id.gridview)).getAdapter() != null);
        return detail;
    }

    /**
     * Builds a fresh row view with no convertView and returns its status text.
     */
    private static String status(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.tv_type)).getText().toString();
    }
}

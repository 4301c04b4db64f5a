/*
 * A Robolectric test that drives the data summary flow against the test Backend started once for
 * the class. A manager logs in, picks a named user from the user list, follows the started intent
 * into the summary record screen, and opens every record row to check which screen each kind of
 * record leads to. It then switches to the rectification tab and inspects a measurement screen.
 * Finally it logs in as a safety officer, whose own summary opens a check detail with a photo.
 * Every step depends on the backend state set by the single reset at the start.
 */
package com.dranorel.zjcj.Collecction;

import static com.dranorel.zjcj.activity.XiangMuJiLuActivityTest.assertOpens;
import static com.dranorel.zjcj.activity.XiangMuJiLuActivityTest.open;
import static com.dranorel.zjcj.activity.XiangMuJiLuActivityTest.openEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.DianGongActivity;
import com.dranorel.zjcj.adapter.HuizongJiluAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordListViewAdapter;
import com.dranorel.zjcj.bean.SecurityCheckList;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.CommonUtils;
import com.easemob.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: a manager picks a user from 数据汇总; others see their own summary; each record opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class DataCollectionActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Builds the summary screen from the given intent and returns only once its record list has
     * rows, since the rows arrive after setup.
     */
    private static SummaryRecordActivity summary(Intent intent) {
        final SummaryRecordActivity activity = Robolectric.buildActivity(SummaryRecordActivity.class, intent).setup().get();
        Backend.await("records", () -> ((ListView) activity.findViewById(R.id.lv_records)).getCount() > 0);
        return activity;
    }

    @Test
    public void usersAndOwnSummaryOpenRecordsAndTheirDetails() {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), "xmjl", Backend.PASSWORD);
        DataCollectionActivity users = Robolectric.buildActivity(DataCollectionActivity.class).setup().get();
        final ListView list = (ListView) users.findViewById(R.id.list);
        Backend.await("users", () -> list.getCount() > 0);
        users.findViewById(R.id.lin_wode).performClick();
        // The own-summary entry passes data "1" for this user, while a user picked from the list
        // below passes "4".
        assertEquals("1", shadowOf(users).getNextStartedActivity().getStringExtra("data"));
        int zly = 0;
        // Scans adapter positions until a user's nickname matches, because the list order comes
        // from the backend.
        while (!"刘芳".equals(((EaseUser) list.getAdapter().getItem(zly)).getNick())) {
            zly++;
        }
        // A null view is enough here, because performItemClick hands the position straight to the
        // item listener.
        list.performItemClick(null, zly, 0);
        Intent next = shadowOf(users).getNextStartedActivity();
        assertOpens(SummaryRecordActivity.class, next);
        assertEquals("4", next.getStringExtra("data"));

        SummaryRecordActivity records = summary(next);
        ListView rows = (ListView) records.findViewById(R.id.lv_records);
        // The full list holds five records; the rectification tab below narrows it to two.
        assertEquals(5, rows.getCount());
        // Maps a key for each record row to the intent that row starts; the assertions below look
        // up the keys inspect-b, inspect-c, record and odd.
        Map<String, Intent> opened = openEach(records, rows);
        assertOpens(FoundSolidAmountActivity.class, opened.get("inspect-b"));
        assertOpens(SummaryRecordItemDetailActivity.class, opened.get("inspect-c"));
        assertEquals(1004, opened.get("inspect-c").getIntExtra("id", -1));
        assertOpens(RectificationNoticeActivity.class, opened.get("record"));
        assertOpens(DianGongActivity.class, opened.get("odd"));
        assertEquals("4002", opened.get("odd").getStringExtra("id"));
        // the 整改 tab lists the two orders alone
        records.findViewById(R.id.tv_zhenggai).performClick();
        // Switching tabs swaps the adapter on the same ListView, so rows still refers to the
        // visible list.
        assertEquals(HuizongJiluAdapter.class, rows.getAdapter().getClass());
        assertEquals(2, rows.getCount());
        assertEquals("gerenzhongxin", openEach(records, rows).get("record").getStringExtra("status"));

        // The measurement screen is built from the intent the inspect-b row started; its pass rate
        // and its three rows come from the backend once tv_name is filled.
        final FoundSolidAmountActivity measured = Robolectric.buildActivity(FoundSolidAmountActivity.class,
                opened.get("inspect-b")).setup().get();
        Backend.await("measurement", () -> ((TextView) measured.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("合格率：83.33%", ((TextView) measured.findViewById(R.id.tvPassRate)).getText().toString());
        assertEquals(3, ((ListView) measured.findViewById(R.id.mlv_0)).getAdapter().getCount());

        // a safety officer goes straight to their own summary; the check's detail shows its photo
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        // The intent carries data "3" directly, so this role bypasses the user list.
        SummaryRecordActivity own = summary(new Intent().putExtra("data", "3"));
        Intent check = openEach(own, (ListView) own.findViewById(R.id.lv_records)).get("inspect-c");
        // The check detail is opened from the inspect-c intent taken from the officer's own
        // summary; its photo grid's first item is an image file name.
        SummaryRecordItemDetailActivity detail = open(SummaryRecordItemDetailActivity.class, check);
        assertEquals("jiancha_1.png", ((GridView) detail.findViewById(R.id.mgv_0)).getAdapter().getItem(0));

        // a chosen check item shows ticked
        SummaryRecordListViewAdapter items = new SummaryRecordListViewAdapter(detail, Collections.singletonList(
                CommonUtils.getGson().fromJson("{\"isChoose\":true,\"typeName\":\"围挡\"}", SecurityCheckList.class)));
        // The adapter is built from a single item parsed with the app's Gson. A null convertView
        // forces a fresh row, whose checkbox should follow isChoose.
        assertTrue(((CheckBox) items.getView(0, null, null).findViewById(R.id.cb_0)).isChecked());
    }
}

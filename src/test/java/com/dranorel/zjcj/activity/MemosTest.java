/*
 * Tests the memo screens against the local xUtils database shared with MessageControllerTest. The
 * memo list opens empty, then 24 memos are saved and one more is added through the add screen,
 * which refuses empty text. Each pause and resume of the list screen reloads it: 20 memos a page,
 * newest first, with pull-up loading the rest. The search field filters the rows, and a memo
 * opened in the detail screen is deleted there. tearDown deletes all memos and closes the
 * database, so no memo carries over into another test.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.db.Memo;
import com.dranorel.zjcj.testing.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** J25 memos: add (empty text refused), list newest first 20 a page, search, view, delete. */
@RunWith(RobolectricTestRunner.class)
public class MemosTest {

    @After
    public void tearDown() throws Exception {
        // Uses the same database config as MessageControllerTest and clears its memo table
        // afterwards.
        x.getDb(MessageControllerTest.DB).delete(Memo.class);
        x.getDb(MessageControllerTest.DB).close();
    }

    @Test
    public void memosAreAddedPagedSearchedViewedAndDeleted() throws Exception {
        // x.Ext.init keeps the first application it is given; each test makes a new one.
        ReflectionHelpers.setStaticField(x.Ext.class, "app", RuntimeEnvironment.getApplication());
        DbManager db = x.getDb(MessageControllerTest.DB);
        // Starts from an empty memo table whatever an earlier run left behind.
        db.delete(Memo.class);
        // opened with no memos, the list takes pull-up again once more than a page is stored
        ActivityController<BeiWangActivity> controller = Robolectric.buildActivity(BeiWangActivity.class).setup();
        for (int i = 1; i <= 24; i++) {
            Memo memo = new Memo();
            memo.setContent("例会记录 " + i);
            // Each memo is a minute later than the one before, so memo 24 is the newest of these.
            memo.setTime(new Date(1700000000000L + i * 60000L));
            db.save(memo);
        }
        AddMemoActivity add = Robolectric.buildActivity(AddMemoActivity.class).setup().get();
        View save = ((ViewGroup) add.findViewById(R.id.layout_title_right)).getChildAt(0);
        save.performClick();
        // An empty save shows this message and leaves the screen open.
        Backend.await("refusal", () -> "请输入内容!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_edit)).setText("  检查塔吊基础  ");
        save.performClick();
        // A valid save finishes the screen at once, with no wait.
        assertTrue(add.isFinishing());

        // Resuming reloads the first page of 25 memos.
        BeiWangActivity list = controller.pause().resume().get();
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listView);
        // BOTH means pull-up is enabled again now that more than a page is stored.
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
        ListAdapter rows = pull.getRefreshableView().getAdapter();
        assertEquals(20, rows.getCount() - 2); // the list view adds the pull header and footer
        // Position 0 is the pull header, so row 1 is the newest memo, the one just added.
        Memo newest = (Memo) rows.getItem(1);
        assertEquals("检查塔吊基础", newest.getContent());
        // The refresh listener is read through reflection so the pulls can be driven without
        // gestures. A null view is passed to it.
        PullToRefreshBase.OnRefreshListener2<?> refresh = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        refresh.onPullUpToRefresh(null);
        // Lets the posted reload run on the main looper.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Twenty rows plus the last five gives all 25.
        assertEquals(25, rows.getCount() - 2);

        ((EditText) list.findViewById(R.id.query)).setText("塔吊");
        // Changing the query filters the list at once, to the single memo containing the search
        // text.
        assertEquals(1, rows.getCount() - 2);
        refresh.onPullUpToRefresh(null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // With the query set, pulling up or down keeps showing only the matching memo.
        assertEquals(1, rows.getCount() - 2);
        refresh.onPullDownToRefresh(null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, rows.getCount() - 2);
        // Row 1 is the one matching memo, just after the header.
        pull.getRefreshableView().performItemClick(null, 1, rows.getItemId(1));
        Intent open = shadowOf(list).getNextStartedActivity();
        DetailsMemoActivity detail = Robolectric.buildActivity(DetailsMemoActivity.class, open).setup().get();
        TextView text = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // The detail shows the content indented by eight spaces.
        assertEquals("        检查塔吊基础", text.getText().toString());
        ((ViewGroup) detail.findViewById(R.id.layout_title_right)).getChildAt(0).performClick();
        assertTrue(detail.isFinishing());

        controller.pause().resume();
        // After the delete, 24 memos remain. The first page of 20 starts with memo 24, the newest
        // left.
        assertEquals(20, rows.getCount() - 2);
        assertEquals("例会记录 24", ((Memo) rows.getItem(1)).getContent());
    }
}

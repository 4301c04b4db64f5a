/*
 * Robolectric tests of the main screen's tabs against the test Backend, which a static block
 * starts once and setUp resets before each test. The helpers log a role in, build the main screen
 * and wait for its type grid, read the labels of the four work-path tabs, and consume the next
 * started activity's class name. The tests cover login landing on the work tab, browsing the type
 * tree through tab popups into its pages, a pushed notice badge, and the personal-centre rows for
 * each role. Pushed notices are stored in the shared database, which tearDown empties and closes.
 */
package com.dranorel.zjcj.Controller.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranorel.zjcj.Collecction.DataCollectionActivity;
import com.dranorel.zjcj.Collecction.SummaryRecordActivity;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.KaoqinActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.BeiWangActivity;
import com.dranorel.zjcj.activity.MessageControllerTest;
import com.dranorel.zjcj.activity.CaoGaoXiangActivity;
import com.dranorel.zjcj.activity.DianGongGuanLiActivity;
import com.dranorel.zjcj.activity.PersonalInformationActivity;
import com.dranorel.zjcj.activity.TypeWebViewActivity;
import com.dranorel.zjcj.activity.WebActivity;
import com.dranorel.zjcj.activity.WoDeTuZhiActivity;
import com.dranorel.zjcj.activity.XiangMuJiLuActivity;
import com.dranorel.zjcj.activity.XiangMuZiLiaoActivity;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.receiver.JPushReceiver;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.view.TabStipView;
import com.easemob.KnowledgeBase.MyKnowledgeBaseActivity;
import com.easemob.chatuidemo.ui.LoginActivity;
import com.easemob.chatuidemo.ui.MainActivity;
import com.easemob.chatuidemo.ui.SettingsActivity;
import com.rennomex.utils.SPUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import java.util.ArrayList;

/** J1 login to the work tab, J2 the work home, J15 the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    static {
        // The backend starts once when the class loads, before any test or @Before method runs.
        Backend.start();
    }

    /**
     * The application is used for logins, preference writes, broadcasts and popup lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
    }

    /** The pushed notice is stored in the shared "chengjian" database. */
    @After
    public void tearDown() throws Exception {
        // Deleting the stored push notices keeps a badge from one test out of the next.
        x.getDb(MessageControllerTest.DB).delete(JPushBean.class);
        x.getDb(MessageControllerTest.DB).close();
    }

    /**
     * Builds the main screen and returns once the type grid has items, since the grid fills only
     * after the backend replies.
     */
    private MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        Backend.await("type grid", () -> grid.getCount() > 0);
        return activity;
    }

    private MainActivity main(String username) {
        Backend.login(app, username, Backend.PASSWORD);
        // Logs in through the Backend helper instead of the login screen, then opens the main
        // screen with isFrist set to true.
        return main(new Intent(app, MainActivity.class).putExtra("isFrist", true));
    }

    private String tab(MainActivity activity, int id) {
        return ((TabStipView) activity.findViewById(id)).getMtext();
    }

    private String next(MainActivity activity) {
        // Consumes the next started activity, so each call moves on to the following intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginLandsOnTheWorkTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("aqy");
        ((EditText) login.findViewById(R.id.et_password)).setText(Backend.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login screen has started an activity. Peeking leaves the intent in place
        // for the next line to take.
        Backend.await("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity activity = main(shadowOf(login).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.btn_work).isSelected());
        assertEquals("浙江城建", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // This role's home grid is expected to show two type entries.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void workTabBrowsesTheTypeTreeAndOpensItsPages() {
        MainActivity activity = main("aqy");
        // The four tab labels form the path through the type tree; they are joined with spaces so
        // one assertion checks all four.
        assertEquals("安全 检查 安全检查 文明施工", tab(activity, R.id.work_tab_first) + " " + tab(activity, R.id.work_tab_second)
                + " " + tab(activity, R.id.work_tab_third) + " " + tab(activity, R.id.work_tab_fourth));
        activity.findViewById(R.id.work_tab_fourth).performClick();
        // Tapping the fourth tab shows a popup whose content view is itself the list of sibling
        // types, three in this case.
        ListView pop = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(3, pop.getCount());
        // Picking position 1 renames the fourth tab and refills the grid with that type's two
        // children.
        pop.performItemClick(null, 1, 1);
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals("机械设备", tab(activity, R.id.work_tab_fourth));
        assertEquals(2, grid.getCount());
        // The grid click passes the adapter's own id for position 0, in case the handler reads the
        // id.
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TypeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1121", page.getStringExtra("id"));
        // The page title joins the tab path and the tapped grid item with ">".
        assertEquals("安全>检查>安全检查>机械设备>塔吊", page.getStringExtra("title"));

        // Choosing the second item under the second tab reloads the grid with three entries; the
        // third entry opens a knowledge page in WebActivity rather than TypeWebViewActivity.
        activity.findViewById(R.id.work_tab_second).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        assertEquals(3, grid.getCount());
        grid.performItemClick(null, 2, grid.getAdapter().getItemId(2));
        Intent knowledge = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), knowledge.getComponent().getClassName());
        // The expected URL is Const.BASE_URL plus the detail path and the item id 903.
        assertEquals(Const.BASE_URL + "app/knowledgedetail/toDetail2?id=903", knowledge.getStringExtra("url"));

        // The broadcast uses the push receiver's action and extras, with a JSON extra carrying id
        // 5001.
        app.sendBroadcast(new Intent(JPushReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushReceiver.EXTRA_MESSAGE, "[通知]停工检查").putExtra(JPushReceiver.EXTRA_EXTRA, "{\"id\":5001}"));
        // Runs the queued main-looper work so the broadcast is handled before the badge is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.number).getVisibility());

        // a home reply without banners loads no banner address instead of failing
        WorkController work = null;
        // Finds the WorkController among the attached fragments; if there are several, the last
        // one is kept.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            work = fragment instanceof WorkController ? (WorkController) fragment : work;
        }
        // An empty JSONArray joins to an empty string, so a home reply without banners gives an
        // empty banner address.
        assertEquals("", work.listToString(new JSONArray(), ','));
    }

    private LinearLayout personalRows(MainActivity activity) {
        activity.findViewById(R.id.btn_personal).performClick();
        // Idles the main looper so the personal fragment is attached before the fragments are
        // scanned.
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                // The rows are the first child of the ScrollView that is the fragment root's first
                // child; the row indexes used in the tests count children of this LinearLayout.
                return (LinearLayout) ((ScrollView) ((ViewGroup) fragment.getView()).getChildAt(0)).getChildAt(0);
            }
        }
        throw new AssertionError("no personal tab");
    }

    @Test
    public void personalRowsOpenTheirScreens() {
        // Saves one draft for user id 1 under draftsList before the screen opens, so the drafts
        // row is expected to show its badge.
        DraftsBox draft = new DraftsBox();
        draft.setUserid(1);
        ArrayList<DraftsBox> drafts = new ArrayList<DraftsBox>();
        drafts.add(draft);
        SPUtils.saveBean(app, "draftsList", drafts);
        MainActivity activity = main("xmjl");
        LinearLayout rows = personalRows(activity);
        assertEquals("王建国", ((TextView) rows.findViewById(R.id.tv_personal_name)).getText().toString());
        // Row 9 is the drafts row, which matches CaoGaoXiangActivity at index 8 of the array
        // below.
        assertEquals(View.VISIBLE, rows.getChildAt(9).findViewById(R.id.personal_item_badge).getVisibility());

        // Screens for rows 1 to 10, in order.
        Class<?>[] screens = { PersonalInformationActivity.class, XiangMuZiLiaoActivity.class,
                XiangMuJiLuActivity.class, DianGongGuanLiActivity.class, WoDeTuZhiActivity.class,
                DataCollectionActivity.class, MyKnowledgeBaseActivity.class, KaoqinActivity.class,
                CaoGaoXiangActivity.class, BeiWangActivity.class };
        for (int i = 0; i < screens.length; i++) {
            // Rows are offset by one from the array, so screens[0] belongs to row 1.
            rows.getChildAt(i + 1).performClick();
            assertEquals("row " + (i + 1), screens[i].getName(), next(activity));
        }
        // Row 11 leaves the app for the calendar launcher, which is identified by its class name
        // string.
        rows.getChildAt(11).performClick();
        assertEquals("com.android.calendar.LaunchActivity", next(activity));
        // The settings icon is found by id within the rows layout rather than by position.
        rows.findViewById(R.id.tab_iv_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity));
    }

    @Test
    public void teamLeaderRowsFollowThePosition() {
        MainActivity activity = main("bzz");
        LinearLayout rows = personalRows(activity);
        // For the team leader, rows 4, 8 and 9 are GONE but stay in the layout, so every row keeps
        // the same index as for the other role.
        for (int i : new int[] { 4, 8, 9 }) {
            assertEquals("row " + i, View.GONE, rows.getChildAt(i).getVisibility());
        }
        // Row 6 is the data summary row. For this role it opens the summary screen directly with
        // data "5" instead of the user list.
        rows.getChildAt(6).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryRecordActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("5", summary.getStringExtra("data"));
    }
}

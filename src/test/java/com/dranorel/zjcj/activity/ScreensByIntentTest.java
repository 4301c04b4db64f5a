/*
 * Starts, by Intent alone, screens that nothing else in the app launches, and checks what each one
 * shows. The quality-workflow test also checks that BeginWorkFragmentFactory hands out the pages
 * shown by the pager, and that destroying the screen drops those pages. The person-picker test
 * needs backend data, so it resets the backend and logs in on its own; the other tests only build
 * their screens.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.fragment.addfujiandetail.MediaPlayerFragment;
import com.dranorel.zjcj.fragment.qualityworkflow.BeginWorkFragmentFactory;
import com.dranorel.zjcj.fragment.qualityworkflow.CheckFragment;
import com.dranorel.zjcj.fragment.qualityworkflow.ToReviseFragment;
import com.dranorel.zjcj.fragment.safeworkflow.ToReviseSelectPersonActivity;
import com.dranorel.zjcj.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J31: the screens no code starts, each started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Finds the pager by id and checks its page count before returning it.
     */
    private static ViewPager pager(Activity activity, int id, int tabs) {
        ViewPager pager = (ViewPager) activity.findViewById(id);
        assertEquals(tabs, pager.getAdapter().getCount());
        return pager;
    }

    @Test
    public void qualityWorkflowPagesMatchTheirTitles() {
        ActivityController<QualityWorkFlowActivity> screen = Robolectric.buildActivity(QualityWorkFlowActivity.class).setup();
        QualityWorkFlowActivity activity = screen.get();
        ViewPager pager = pager(activity, R.id.pager_beginwork, 4);
        assertEquals("开始检查", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(3);
        // The factory returns the same fragment objects that the pager shows, keyed by page index.
        assertTrue(BeginWorkFragmentFactory.getFragment(2) instanceof CheckFragment);
        assertTrue(BeginWorkFragmentFactory.getFragment(3) instanceof ToReviseFragment);
        assertTrue(BeginWorkFragmentFactory.getFragment(3).isAdded());
        pager.setCurrentItem(0);
        // The history field on page 0 is an EditText, found in the page's own view.
        assertTrue(BeginWorkFragmentFactory.getFragment(0).getView()
                .findViewById(R.id.sv_beginwork_history) instanceof EditText);
        // a destroyed screen's pages (and through them its views) are let go, not kept for the next one
        Object history = BeginWorkFragmentFactory.getFragment(0);
        screen.destroy();
        // After destroy, the factory builds a new page 0 rather than returning the one kept
        // before.
        assertNotSame(history, BeginWorkFragmentFactory.getFragment(0));
    }

    @Test
    public void attachmentTabsShowTheirPages() {
        AddFuJianDetailActivity activity = Robolectric.setupActivity(AddFuJianDetailActivity.class);
        ViewPager pager = pager(activity, R.id.pager_addfujiandetail, 3);
        assertEquals("图片", pager.getAdapter().getPageTitle(2));
        // The first fragment the manager holds is the media player page.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MediaPlayerFragment);
    }

    @Test
    public void resultShowsItsLayout() {
        ResultActivity activity = Robolectric.setupActivity(ResultActivity.class);
        // The layout's root is the first child of the content view, and its first child is the
        // title text.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("检查结果", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void personPickerListsUsersByLetterAndReturnsThePick() {
        Application app = RuntimeEnvironment.getApplication();
        // This class has no per-test setUp, so the test resets the backend and logs in itself.
        Backend.reset();
        Backend.login(app, "aqy", Backend.PASSWORD);
        ToReviseSelectPersonActivity activity = Robolectric.setupActivity(ToReviseSelectPersonActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        // The list is filled asynchronously; five people are seeded for this user.
        Backend.await("people", () -> list.getCount() == 5);
        assertEquals("王建国", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.name)).getText());
        // Clicking row 0 returns that person's name and avatar under the "Username" and "Avatar"
        // extras, then finishes the screen.
        list.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("陈强", shadow.getResultIntent().getStringExtra("Username"));
        assertEquals("avatar_2.png", shadow.getResultIntent().getStringExtra("Avatar"));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Follows the to-do tab from the list of recipients down to one order's read-only detail. The
 * recipients list is the first child of fragment 2's root view. A tap passes userId "5" to
 * CoInspectionWorkingActivity, whose list is the first child of its content view. A tap there
 * passes order 2001 to CoInspectionWorkingDetailActivity, whose names, project and photos are
 * checked while its input and OK button must be hidden. The Backend starts once per class, and the
 * single test resets it and logs in itself.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.SafeWorkFlowActivity;
import com.dranorel.zjcj.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 to-do: the 待办工作 tab lists the recipients of open orders, then a recipient's orders, then one order. */
@RunWith(RobolectricTestRunner.class)
public class ToWorkFragmentTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the test below calls reset and login itself.
        Backend.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void recipientOpensTheirOrdersAndAnOrderItsReadOnlyDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.reset();
        Backend.login(app, "aqy", Backend.PASSWORD);
        // The factory must be in check mode before the activity is built, so that getFragment(2,
        // false) answers the to-do fragment.
        BeginWorkFragmentFactory.ChangeUiToJc();
        Intent intent = new Intent(app, SafeWorkFlowActivity.class).putExtra("id", "1111").putExtra("tag", 4)
                .putExtra("name", "现场围挡").putExtra("type", "文明施工").putExtra("isZg", false);
        SafeWorkFlowActivity activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, intent).setup().get();
        // The list is found by position, not by id: it is the first child of the fragment's root
        // ViewGroup.
        final ListView users = (ListView) ((ViewGroup) BeginWorkFragmentFactory.getFragment(2, false).getView())
                .getChildAt(0);
        // Recipients load asynchronously; one recipient is expected, shown as nickname and phone.
        Backend.await("users", () -> users.getCount() == 1);
        assertEquals("陈强 13800000005", text(users.getAdapter().getView(0, null, users), R.id.tv0));

        users.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoInspectionWorkingActivity.class.getName(), next.getComponent().getClassName());
        // The user id travels as the String "5", so getStringExtra is used, not getIntExtra.
        assertEquals("5", next.getStringExtra("userId"));
        CoInspectionWorkingActivity records = Robolectric.buildActivity(CoInspectionWorkingActivity.class, next)
                .setup().get();
        // This activity's list sits directly under the content view, so it is taken as that view's
        // first child.
        final ListView orders = (ListView) ((ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        Backend.await("orders", () -> orders.getCount() == 1);
        assertEquals("检查部位：1#楼东侧", text(orders.getAdapter().getView(0, null, orders), R.id.tv_text2));

        orders.performItemClick(null, 0, 0);
        next = shadowOf(records).getNextStartedActivity();
        // The order id is an int extra, 2001.
        assertEquals(2001, next.getIntExtra("id", -1));
        CoInspectionWorkingDetailActivity detail = Robolectric.buildActivity(CoInspectionWorkingDetailActivity.class,
                next).setup().get();
        final TextView recipient = (TextView) detail.findViewById(R.id.txt_zgren);
        // The detail loads asynchronously; a non-empty recipient text shows the data has arrived
        // before the other views are read.
        Backend.await("detail", () -> recipient.length() > 0);
        assertEquals("陈强（整改人）", recipient.getText().toString());
        assertEquals("张伟（发起人）", text(detail.getWindow().getDecorView(), R.id.tv_0));
        assertEquals("工程名称：滨江花园二期", text(detail.getWindow().getDecorView(), R.id.tv_2));
        GridView photos = (GridView) detail.findViewById(R.id.mgv_0);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getCount());
        // With et_0 and bt_ok both GONE, this user sees the order read-only, while its photo grid
        // stays visible with one photo.
        assertEquals(View.GONE, detail.findViewById(R.id.et_0).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_ok).getVisibility());
    }
}

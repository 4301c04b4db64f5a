/*
 * Checks the personal work-record list: it loads the logged-in user's records, and each record
 * kind opens its own detail screen with the extras that screen needs. openEach clicks every row
 * and collects the started intents by kind, open builds a detail screen and waits until its first
 * text field is filled, and assertOpens compares the target class. The public static helpers can
 * be used from other tests.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.Collecction.QualityInspectionActivity;
import com.dranorel.zjcj.Collecction.RectificationNoticeActivity;
import com.dranorel.zjcj.Collecction.SecurityCheckActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.testing.Backend;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J19: the personal row 工作记录 lists the user's records; each kind opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class XiangMuJiLuActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Clicks every row and keeps, per record kind, the Intent the last such row started. */
    public static Map<String, Intent> openEach(Activity activity, ListView list) {
        Map<String, Intent> opened = new HashMap<String, Intent>();
        // getNextStartedActivity removes each intent as it is read, so every click's intent is
        // paired with the row that caused it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, list.getAdapter().getItemId(i));
            // Later rows of the same kind replace earlier ones in the map.
            opened.put(((WorkBean) list.getAdapter().getItem(i)).getType(),
                    shadowOf(activity).getNextStartedActivity());
        }
        return opened;
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        final T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // tv_0 stays empty until the detail has loaded, so any text there means the load has
        // arrived.
        Backend.await(screen.getSimpleName(), () -> ((TextView) activity.findViewById(R.id.tv_0)).length() > 0);
        return activity;
    }

    @Test
    public void recordsOfEachKindOpenTheirDetail() {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
        XiangMuJiLuActivity activity = Robolectric.buildActivity(XiangMuJiLuActivity.class).setup().get();
        final ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Backend.await("records", () -> list.getAdapter() != null);
        // aqy's two checks, two orders and two odd jobs, newest first
        assertEquals(6, list.getAdapter().getCount());
        TextView tag = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_tag);
        // The newest record is an odd job, so row 0 carries the 点工 tag.
        assertEquals("点工", tag.getText().toString());

        Map<String, Intent> opened = openEach(activity, list);
        assertOpens(SecurityCheckActivity.class, opened.get("inspect-a"));
        assertEquals(1002, opened.get("inspect-a").getIntExtra("id", -1));
        assertOpens(QualityInspectionActivity.class, opened.get("inspect-c"));
        assertEquals(1001, opened.get("inspect-c").getIntExtra("id", -1));
        assertOpens(RectificationNoticeActivity.class, opened.get("record"));
        assertEquals("gerenzhongxin", opened.get("record").getStringExtra("status"));
        // Rectification records pass the whole WorkBean as a Serializable extra named "data".
        assertEquals(2001, ((WorkBean) opened.get("record").getSerializableExtra("data")).getId());
        assertOpens(DianGongActivity.class, opened.get("odd"));
        assertEquals("4001", opened.get("odd").getStringExtra("id"));

        // the 塔吊 check lists its three items; the other check shows its photo
        SecurityCheckActivity machines = open(SecurityCheckActivity.class, opened.get("inspect-a"));
        assertEquals("检查部位：2#塔吊", ((TextView) machines.findViewById(R.id.tv_2)).getText().toString());
        assertEquals(3, ((ListView) machines.findViewById(R.id.mlv_0)).getAdapter().getCount());
        QualityInspectionActivity check = open(QualityInspectionActivity.class, opened.get("inspect-c"));
        // The grid's items are file names, and the first is the check's photo.
        assertEquals("jiancha_1.png", ((GridView) check.findViewById(R.id.mgv_0)).getAdapter().getItem(0));

        // a check that is gone: the server answers without a result and the loading dialog closes
        Robolectric.buildActivity(SecurityCheckActivity.class, new Intent().putExtra("id", 9999)).setup();
        Backend.await("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}

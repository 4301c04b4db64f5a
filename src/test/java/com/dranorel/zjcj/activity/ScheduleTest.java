/*
 * Runs the schedule flow: from the schedule list, the add-event screen is opened for a result, its
 * four fields are filled, and the result is delivered back to the list, which groups events under
 * their date. The pick helper sets the start and end fields through their date-and-time dialog.
 * Saving is refused with a toast while the end time is still empty, and it succeeds once that
 * field is set.
 */
package com.dranorel.zjcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J26: the app's own schedule screens add an event (all four fields required) and list it under its day. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void eventIsAddedAndListedUnderItsDay() {
        RiChengGuanLiActivity schedule = Robolectric.buildActivity(RiChengGuanLiActivity.class).setup().get();
        ListView days = (ListView) schedule.findViewById(R.id.lv_richengguanli);
        assertEquals(0, days.getAdapter().getCount());
        schedule.findViewById(R.id.btn_event_add).performClick();
        IntentForResult request = shadowOf(schedule).getNextStartedActivityForResult();
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, request.intent).setup().get();
        // The control that saves the event is a text view in the screen's tab bar.
        View done = add.findViewById(R.id.tab_tv_text);
        ((EditText) add.findViewById(R.id.et_event_content)).setText("塔吊验收会议记录");
        // The content field keeps only its first six characters, so the eight-character input
        // loses its last two.
        assertEquals("塔吊验收会议", ((EditText) add.findViewById(R.id.et_event_content)).getText().toString());
        ((EditText) add.findViewById(R.id.et_event_notify)).setText("提前10分钟");
        pick(add, R.id.et_event_start, 9, 30);
        done.performClick();
        // With the end time still empty, saving is refused with a toast and the screen stays open.
        Backend.await("refusal", () -> "输入不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        pick(add, R.id.et_event_end, 11, 0);
        done.performClick();
        // Once all four fields are filled, saving finishes the screen at once, with no waiting.
        assertTrue(add.isFinishing());

        // The add screen's result is delivered by hand, and the list rebuilds from it.
        shadowOf(schedule).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(1, days.getAdapter().getCount());
        View day = days.getAdapter().getView(0, null, days);
        assertEquals("2016年3月8日", ((TextView) day.findViewById(R.id.tv_event_calander)).getText().toString());
        GridView events = (GridView) day.findViewById(R.id.gv_event_content);
        View event = events.getAdapter().getView(0, null, events);
        // The time span joins the start (9, 30) and end (11, 0) picks, each as two-digit hours and
        // minutes.
        assertEquals("09:30-11:00", ((TextView) event.findViewById(R.id.tv_item_time)).getText().toString());
        assertEquals("塔吊验收会议", ((TextView) event.findViewById(R.id.tv_item_content)).getText().toString());
    }

    /** Opens the field's date-time dialog and sets 8 March 2016 at the given time. */
    private static void pick(AddEventActivity add, int field, int hour, int minute) {
        // Clicking the field opens its dialog, which then becomes the latest AlertDialog.
        add.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2016, 2, 8);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        // The positive button writes the chosen date and time into the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts to the main looper, so the field is updated before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }
}

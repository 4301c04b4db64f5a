/*
 * Shows a dialog with a date picker and a 24-hour time picker, both preset from a starting text.
 * When 设置 is pressed, it writes the chosen moment back into an EditText in the same pattern it
 * parsed. Build it with the activity and the initial text, then call dateTimePicKDialog each time
 * the dialog should appear.
 */
package com.dranorel.zjcj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dranorel.zjcj.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框，选定后把 "yyyy年M月d日 HH:mm" 写进输入框
 */
public class DateTimePickDialogUtil {

    /**
     * Month and day have no leading zeros, while hour and minute do. Because one pattern both
     * parses and formats, text this dialog writes can be fed back in as the next initial value.
     */
    private static final String FORMAT = "yyyy年M月d日 HH:mm";

    private Activity activity;
    private String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        // Used twice: parsed to preset the pickers and shown as the dialog title.
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        // The layout must hold views with ids datepicker and timepicker, and the casts rely on
        // their types.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.datetimepicker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(initDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar and DatePicker both count months from 0, so MONTH passes through unchanged;
        // with a null listener the date is read only when 设置 is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // 24-hour mode matches the HH in FORMAT, so HOUR_OF_DAY fits with no AM/PM conversion.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts from now and overwrites the date, hour and minute; FORMAT drops
                        // the leftover seconds.
                        Calendar chosen = Calendar.getInstance();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        // For example, choosing month index 2, day 5, at 9:07 in year Y writes
                        // "Y年3月5日 09:07".
                        inputDate.setText(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                    }
                }).setNegativeButton("取消", null).show();
        // show() has already displayed the dialog; returning it lets the caller dismiss it.
        return dialog;
    }
}

/*
 * Shows a dialog with a date picker and a 24-hour time picker, both preset to the current moment,
 * and writes the chosen moment into a given TextView. DateTimeDialog inflates the layout,
 * initDateTimePicker seeds the pickers and a first timeString, and onDateChanged copies both
 * pickers into the shared Calendar and reformats timeString as yyyy-MM-dd HH:mm:ss. DateTimeDialog
 * must run before onDateChanged, because onDateChanged reads the pickers and the calendar that
 * DateTimeDialog sets up.
 */
package com.rennomex.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rennomex.library_myutils.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker implements DatePicker.OnDateChangedListener {
	private Activity activity;
	DatePicker mDatePicker;
	TimePicker mTimePicker;
	Calendar calendar;
	private AlertDialog datetimepickerAlertDialog;
	private String timeString;

	public DateTimePicker(Activity activity) {
		super();
		this.activity = activity;
	}

	public AlertDialog DateTimeDialog(final TextView cutoffTimeView) {
		final LinearLayout datetimepickerlayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.datetimepicker, null);
		mDatePicker = (DatePicker) datetimepickerlayout
				.findViewById(R.id.datepicker);
		mTimePicker = (TimePicker) datetimepickerlayout
				.findViewById(R.id.timepicker);
		initDateTimePicker();
		// show() returns the dialog, so this field is set before either button can fire, which the
		// cancel handler relies on.
		datetimepickerAlertDialog = new AlertDialog.Builder(activity)
				.setTitle("请设置截止日期")
				.setView(datetimepickerlayout)
				.setPositiveButton("完成", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The time picker has no listener, so a change to the time alone never
						// updates timeString. Calling onDateChanged here re-reads both pickers,
						// and its arguments are ignored.
						DateTimePicker.this.onDateChanged(null, 0, 0, 0);
						cutoffTimeView.setText(timeString);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						datetimepickerAlertDialog.dismiss();
					}
				}).show();
		return datetimepickerAlertDialog;
	}

	/**
	 * 初始化时间与日期选择控件，并将日期时间重置。(关键词：初始化)
	 */
	private void initDateTimePicker() {
		calendar = Calendar.getInstance();
		// Passing this as the listener makes every date change refresh timeString at once.
		mDatePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				this);
		mTimePicker.setIs24HourView(true);
		mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		Log.e("当前时间", "" + calendar.get(Calendar.HOUR_OF_DAY));
		mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timeString = calendar.get(Calendar.YEAR) + "-"
				+ calendar.get(Calendar.MONTH) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE) + ":"
				+ calendar.get(Calendar.SECOND);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Log.e("test", "ondatechange");
		// Values come from the pickers rather than the parameters, which lets the button handler
		// pass nulls and zeros. Seconds keep the value they had when the dialog opened, because
		// set() leaves them alone.
		calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(),
				mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(),
				mTimePicker.getCurrentMinute());
		SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		timeString = dateTime.format(calendar.getTime());
	}
}

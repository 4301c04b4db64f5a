/*
 * Exercises the library's demo screen under Robolectric. The tests cover the title bar's
 * right-hand menu, the city picker behind tv2, the date and time dialog behind tv3, the big-image
 * viewer opened from the image, and the photo popup behind tv1 through its camera, gallery and
 * crop requests. setUp builds the screen fresh for each test, and popups and dialogs are found
 * through Robolectric's records of the latest one shown. GalleryProvider answers the gallery's
 * MediaStore query so a pick result can be turned into a file path.
 */
package com.rennomex.library_myutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dranorel.zjcj.testing.Backend;
import com.rennomex.bigImage.ViewPagerActivity;
import com.rennomex.customView.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/** J30: the library's own screen, started by Intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// A new screen per test keeps popups and pending results from one test out of the next.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void titleMenuItemsShowTheirMessages() throws Exception {
		assertEquals("我是标题actionBar", text(R.id.title_midtext));
		// The first child of the title's right-hand layout is the text that opens the menu.
		TextView done = (TextView) ((ViewGroup) activity.findViewById(R.id.layout_title_right)).getChildAt(0);
		assertEquals("完成", done.getText().toString());
		String[] messages = { "你真的是帅哥!", "你真的是美女!" };
		// Each pass reopens the menu because clicking an item closes it; items 0 and 1 each show
		// their own toast.
		for (int position = 0; position < 2; position++) {
			done.performClick();
			PopupWindow menu = latestPopup();
			assertTrue(menu.isShowing());
			ListView list = (ListView) menu.getContentView().findViewById(R.id.title_popup_list);
			// performItemClick needs a row view, so the adapter makes one for the position; the
			// position is passed again as the row id.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			assertFalse(menu.isShowing());
			awaitToast(messages[position]);
		}
	}

	@Test
	public void cityPickerWritesTheChoiceIntoTv2() {
		activity.findViewById(R.id.tv2).performClick();
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		// The user steps the province picker on twice: 北京市, 上海市, 浙江省.
		View next = content.findViewById(R.id.province).findViewById(
				Resources.getSystem().getIdentifier("increment", "id", "android"));
		// The increment button is made by the NumberPicker itself, so it is found through the
		// framework's own id "increment".
		next.performClick();
		next.performClick();
		// Changing the province refills the city picker, whose first value now belongs to the
		// third province.
		assertEquals("杭州市", ((NumberPicker) content.findViewById(R.id.city)).getDisplayedValues()[0]);
		// but_miss confirms the choice: the text takes the province, its first city and that
		// city's first district, and the popup closes.
		content.findViewById(R.id.but_miss).performClick();
		assertEquals("浙江省杭州市上城区", text(R.id.tv2));
		assertFalse(popup.isShowing());
	}

	@Test
	public void dateTimePickerWritesYearMonthDayHourMinuteSecond() {
		activity.findViewById(R.id.tv3).performClick();
		// The dialog is found through Robolectric's record of the latest AlertDialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2024, Calendar.MARCH, 5);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		time.setCurrentHour(7);
		time.setCurrentMinute(8);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog never sets seconds, so they come from the clock and the pattern allows any
		// two digits; on failure the message shows the actual text.
		assertTrue(text(R.id.tv3), text(R.id.tv3).matches("2024-03-05 07:08:\\d\\d"));
	}

	@Test
	public void imageOpensTheBigImageViewer() {
		activity.findViewById(R.id.image).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
		// The intent the image started is replayed into a real viewer, which shows a single page
		// at position 0.
		ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewer);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void tv1OpensThePhotoPopupAndCropsTheGalleryPick() {
		activity.findViewById(R.id.tv1).performClick();
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		assertFalse(popup.isShowing());
		// The camera choice asks for a result with request code 0 and names Const.path as the
		// output file.
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(0, camera.requestCode);
		assertEquals(Uri.fromFile(new File(Const.path)), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		activity.findViewById(R.id.tv1).performClick();
		latestPopup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		// The gallery choice asks for a pick with request code Const.AR_LOCALPHOTO.
		ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(Const.AR_LOCALPHOTO, gallery.requestCode);

		// The user picks image 7; the gallery's provider keeps its file under _data.
		Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
		// The picked image's content URI ends in its id, which GalleryProvider turns into the path
		// it returns.
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// Handing the pick back as the gallery's answer makes the screen start a crop with request
		// code 100. The crop works on the file path from the provider, not on the content URI.
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(100, crop.requestCode);
		assertEquals(Uri.fromFile(new File("/sdcard/DCIM/7.jpg")), crop.intent.getData());
	}

	/** The gallery's images: each id's file is /sdcard/DCIM/<id>.jpg. */
	public static class GalleryProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection as its columns and holds one row with just
			// the path, so it serves a single-column query such as _data.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * Writes report that nothing was changed.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static PopupWindow latestPopup() {
		// Robolectric records popups on the application, so the latest one is the one the last
		// click showed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** T shows its toasts from a thread that posts to the main looper. */
	private static void awaitToast(String message) {
		Backend.await(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
	}
}

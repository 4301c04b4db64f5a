/*
 * Demo screen that wires its views to library components: a title bar whose right text opens a
 * popup menu, a city picker in a bottom popup, a date-time dialog, and an image that opens a pager
 * activity. Photo results come back through onActivityResult. It resolves a file path, launches
 * the system crop activity with request code 100, and shows the cropped bitmap when that result
 * arrives.
 */
package com.rennomex.library_myutils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennomex.bigImage.ViewPagerActivity;
import com.rennomex.city.CityPicker;
import com.rennomex.customView.Const;
import com.rennomex.customView.DateTimePicker;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.customView.XhjPopupWindows;
import com.rennomex.downView.ActionItem;
import com.rennomex.downView.TitlePopup;
import com.rennomex.downView.TitlePopup.OnItemOnClickListener;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.ScreenUtils;
import com.rennomex.utils.T;

import java.io.File;

public class MainActivity extends Activity {
	private TextView mTv1, mTv2, mTv3;

	@SuppressWarnings("deprecation")
	private void bindViews() {
		mTv1 = (TextView) findViewById(R.id.tv1);
		mTv2 = (TextView) findViewById(R.id.tv2);
		mTv3 = (TextView) findViewById(R.id.tv3);
		image = (ImageView) findViewById(R.id.image);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		WindowTitleManager.init(R.color.maincolor,
				R.drawable.btn_back);
		TextView tv = new TextView(this);
		tv.setText("完成");
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// titlePopup is assigned later in initTitlePopup, but clicks only arrive after
				// onCreate returns, so it is set by then.
				titlePopup.show(v);
			}
		});
		tv.setTextColor(Color.WHITE);
		tv.setPadding(15, 5, 15, 5);

		KUtils.simpleTitle(new WindowTitleManager(this),
				"我是标题actionBar").addRight(tv);

		// bindViews must run before the listeners below, which dereference the fields it fills.
		bindViews();
		initTitlePopup();

		mTv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new XhjPopupWindows(MainActivity.this, mTv2);
			}
		});

		View v = LayoutInflater.from(this).inflate(R.layout.activity_city, null);
		Button dismissButton = (Button) v.findViewById(R.id.but_miss);
		cityPicker = (CityPicker) v.findViewById(R.id.citypicker);
		int width = ScreenUtils.getScreenWidth(this);
		int height = ScreenUtils.getScreenHeight(this);
		// The popup spans the full screen width and half its height. For a 1080x1920 screen that
		// is 1080x960.
		final PopupWindow popup = new PopupWindow(v, width, height / 2);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_while_normal_shape));
		mTv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.showAtLocation(v, Gravity.BOTTOM,
						0, 0);
			}
		});
		dismissButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the picker's current city text into mTv2 before closing.
				mTv2.setText(cityPicker.getCity_string());
				popup.dismiss();
			}
		});

		mTv3.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// A new picker is created on each click, so each dialog starts from the current
				// time.
				DateTimePicker dateTimePicker = new DateTimePicker(
						MainActivity.this);
				dateTimePicker.DateTimeDialog(mTv3);

			}
		});

		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						ViewPagerActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("imgs", "test.jpg");
				startActivity(intent);
				// Passing 0, 0 suppresses the transition animation.
				MainActivity.this.overridePendingTransition(0, 0);

			}
		});

	}

	private CityPicker cityPicker;
	private TitlePopup titlePopup;
	private ImageView image;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned content URI is queried for its MediaStore DATA column to get a file path.
		// If the cursor has no row, path stays empty.
		if (resultCode == RESULT_OK
				&& requestCode == Const.AR_LOCALPHOTO) {
			String path = "";
			Log.e("uri", data.getData().toString());
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
			startPhotoZoom(path, 200, 200, 100);
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			startPhotoZoom(Const.path, 200, 200, 100);
			Const.path = "";
		}

		// This is checked apart from the branches above. The crop launched with code 100 returns
		// its bitmap in the extras under key data because return-data is true.
		if (requestCode == 100 && data != null) {
			Bitmap bitmap = data.getExtras().getParcelable("data");
			image.setImageBitmap(bitmap);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 打开自带裁剪器
	private void startPhotoZoom(String img, int outputX, int outputY, int requestCode) {
		// Asks for a 1:1 crop (aspect 100:100) scaled to the caller's output size, for example
		// 200x200.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(img)), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 100);
		intent.putExtra("aspectY", 100);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// Both callers pass 100 as the request code.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 设置悬浮菜单
	 */
	public void initTitlePopup() {
		// The popup must exist before initData adds items to it.
		titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 给标题栏弹出菜单添加数据
		initData();
		titlePopup.setItemOnClickListener(new OnItemOnClickListener() {

			@Override
			public void onItemClick(ActionItem item, int position) {
				// Positions follow the order of the addAction calls in initData: 0 is the first
				// item and 1 the second.
				switch (position) {

				case 0:
					T.showMessage(getApplicationContext(),
							"你真的是帅哥!");
					break;
				case 1:
					T.showMessageLong(getApplicationContext(),
							"你真的是美女!");
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 给标题栏弹出菜单添加数据
	 */
	public void initData() {
		titlePopup.addAction(new ActionItem(this, "点我是帅哥",
				R.drawable.ic_launcher));
		titlePopup.addAction(new ActionItem(this, "点我是美女",
				R.drawable.ic_launcher));
	}
}

/*
 * A bottom sheet that appears as soon as it is constructed. Every button except cancel starts an
 * activity for result on the passed Activity and then dismisses the sheet, so that Activity's
 * onActivityResult must handle the request codes. The camera button passes its output location to
 * that handler through the static photoUri.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;

import java.io.File;

/**
 * 添加附件的弹出框: 拍照(100)、相册图片(16)、相册视频(15)、录制视频(14)。
 * 相机和相册是系统的程序, 录像是应用自己的录像界面; 结果回到传入的 Activity 的 onActivityResult。
 */
public class XPopupWindows extends PopupWindow {

	/** 相机拍摄的照片写到这里, 拍照的结果(100)从这里读取 */
	public static Uri photoUri;

	/**
	 * The activity both hosts the results and supplies the storage folder and the started intents.
	 */
	public XPopupWindows(final Activity activity, View parent) {
		View view = View.inflate(activity, R.layout.item_xpopupwindows, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with focusable and outside-touchable, lets a tap outside
		// the sheet or the back key dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		// Shown at once, anchored to the bottom of parent's window; creating the object is enough
		// to display it.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		view.findViewById(R.id.xpop_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each photo gets a new file in the app's external pictures folder, named by the
				// current time in milliseconds plus ".jpg".
				File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						System.currentTimeMillis() + ".jpg");
				// Stored before the camera starts so the result handler can read the photo from
				// this Uri; a second tap replaces the first Uri.
				photoUri = Uri.fromFile(file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				activity.startActivityForResult(intent, 100);
				// Dismissing after the start call does not affect the result, which goes to the
				// Activity, not to this sheet.
				dismiss();
			}
		});
		view.findViewById(R.id.xpop_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, Const.REQUEST_CODE_SELECT_IMAGE);
				dismiss();
			}
		});
		view.findViewById(R.id.xpop_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, Const.REQUEST_CODE_SELECT_VIDEO);
				dismiss();
			}
		});
		view.findViewById(R.id.xpop_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 录像结果带回 "path" 和 "dur"
				Intent intent = new Intent(activity, RecordVideoActivity.class);
				activity.startActivityForResult(intent, Const.REQUEST_CODE_RECORD_VIDEO);
				dismiss();
			}
		});
		view.findViewById(R.id.xpop_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}

/*
 * Shows a bottom sheet with three choices as soon as it is constructed: take a photo, pick one
 * from the gallery, or cancel. The camera choice creates a new file name, stores its path in the
 * static Const.path, and asks the camera to write there. Both picking choices start an activity
 * for result on the passed activity and then dismiss the sheet, so results reach that activity's
 * onActivityResult.
 */
package com.rennomex.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.rennomex.library_myutils.R;

import java.io.File;

/**
 * 选择照片的弹出框：拍照、从相册中选择、取消。创建即显示在屏幕底部。
 * 拍照以请求码 0 启动相机，照片路径写入 Const.path；相册以 Const.AR_LOCALPHOTO 启动；
 * 结果回到传入的 Activity 的 onActivityResult。
 */
public class XhjPopupWindows extends PopupWindow {

	public XhjPopupWindows(final Activity activity, View parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is needed for outside touches to dismiss a PopupWindow. Colour 0
		// keeps it transparent.
		setBackgroundDrawable(new ColorDrawable(0));
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The millisecond timestamp gives each capture a new name inside the app's
				// external pictures folder.
				File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						System.currentTimeMillis() + ".jpg");
				// The path is saved before the camera starts because, when EXTRA_OUTPUT is given,
				// the returned intent need not carry the file location.
				Const.path = file.getPath();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				// Request code 0 is the value the host activity must match to recognise a camera
				// result.
				activity.startActivityForResult(intent, 0);
				dismiss();
			}
		});
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, Const.AR_LOCALPHOTO);
				dismiss();
			}
		});
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}

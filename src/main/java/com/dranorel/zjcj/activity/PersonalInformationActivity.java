/*
 * Shows the stored user's profile and lets them open the avatar, rename themselves and replace the
 * avatar. The user bean is read from SPUtils storage, and avatar changes flow through
 * onActivityResult: a gallery or camera image is cropped to a 200×200 bitmap, shown at once,
 * uploaded, and its returned file name is saved to the profile. Each step is started from the
 * previous step's callback, so the order is pick, crop, upload, save. Only save() writes the user
 * back to storage, after the server accepts the new image.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.customView.Const;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.customView.XhjPopupWindows;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.PictureUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonalInformationActivity extends Activity implements
		View.OnClickListener {
	private RelativeLayout  mReName,mReAvatar ;
	private TextView mTv_name ,mTv_mobile ,mTv_role ,mTv_com;
	private ImageView item_tv_personalinfo_icon;
	private Activity act;
	/**
	 * Loaded in initData and updated by rename and avatar save; a rename only changes this
	 * in-memory copy until save() stores it.
	 */
	private User user;
	/**
	 * Written by the upload callback and read by save(); it carries the server file name between
	 * the two requests.
	 */
	private String imageName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		setContentView(R.layout.activity_personalinfo);
		// 设置标题头
		KUtils.simpleTitle(new WindowTitleManager(act) ,"个人信息");
		initView();
		initData();
	}

	private void initView() {
		mReName = (RelativeLayout) findViewById(R.id.re_name);
		mReAvatar = (RelativeLayout) findViewById(R.id.re_avatar);
		item_tv_personalinfo_icon = (ImageView) findViewById(R.id.item_tv_personalinfo_icon);
		mTv_name = (TextView) findViewById(R.id.tv_name);
		mTv_mobile = (TextView) findViewById(R.id.tv_moile);
		mTv_role = (TextView) findViewById(R.id.tv_role);
		mTv_com = (TextView) findViewById(R.id.tv_com);
		mReAvatar.setOnClickListener(this);
		item_tv_personalinfo_icon.setOnClickListener(this);
		mReName.setOnClickListener(this);
	}

	private void initData() {
		// Expects a "user" bean to be stored already; the result is used without a null check.
		user = (User) SPUtils.getBean(act, "user");
		CommonUtils.disPlay(item_tv_personalinfo_icon,user.getImage());
		mTv_name.setText(user.getNickname());
		mTv_mobile.setText(user.getMobile());
		mTv_role.setText(CommonUtils.getChineseName(user.getPosition()));
		mTv_com.setText(user.getCompanyName());
	}

	@Override
	public void onClick(View v) {
		if (v == mReAvatar) {
			/** 启动popupWindow 选择图片 */
			new XhjPopupWindows(act, mTv_name);

		} else if (v == item_tv_personalinfo_icon) {
			// Tapping the icon opens the image viewer on the stored user's image, with no
			// transition animation.
			Intent intent = new Intent(act,MyViewPagerActivity.class);
			intent.putExtra("tag", 0);
			user  = (User) SPUtils.getBean(act, "user");
			intent.putExtra("imgs", user.getImage());
			act.startActivity(intent);
			act.overridePendingTransition(0, 0);
		}  else if (v == mReName) {
			Intent intent = new Intent(act ,EditActivity.class);
			intent.putExtra("name", user.getNickname());
			// The new name comes back only when EditActivity answers with BACK_EDIT and data.
			startActivityForResult(intent, com.dranorel.zjcj.Const.GO_EDIT);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 修改名字
		if (requestCode == com.dranorel.zjcj.Const.GO_EDIT && resultCode == com.dranorel.zjcj.Const.BACK_EDIT && data != null) {
			String name = data.getStringExtra("name");
			mTv_name.setText(name);
			user.setNickname(name);
		}
		
		 // AR_LOCALPHOTO is the gallery result. Its uri is resolved to a file path and cropped, with the
		 // crop answering as request 100.
		 if (resultCode == Activity.RESULT_OK && requestCode == Const.AR_LOCALPHOTO) {
			 //相册返回
			 Uri uri = data.getData();
			Log.e("uri", uri.toString());
			getContentResolver();
			String path = PictureUtil.getImageAbsolutePath(this , uri);
			startPhotoZoom(path,200, 200, 100);
		 } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			 //拍照返回
		 startPhotoZoom(Const.path, 200, 200,100);
		
		 // Cleared after the path has already been passed to the crop, so a later result cannot
		 // reuse it.
		 Const.path = "";
		 }
		 
		 // Request 100 is the crop; the cropped bitmap comes back in the "data" extra because
		 // return-data is set.
		 if (requestCode == 100 && data != null) {
			// 将裁剪后的bitmap显示并上传
			Bitmap photo = (Bitmap) data.getExtras().getParcelable("data");
			item_tv_personalinfo_icon.setImageBitmap(photo);
			uploadLocal("avatar" , photo);
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param path
	 *            photo path
	 */
	private void startPhotoZoom(String path,int outputX ,int outputY ,int requestCode ) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 100);
		intent.putExtra("aspectY", 100);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		startActivityForResult(intent , requestCode);

	}
	/**
	 * 图片上传
	 */
	public void uploadLocal(String key, Bitmap image) {

		// No path is passed, unlike the other requests; the bitmap is sent as file parts built by
		// PictureUtil.
		RequestParams params = CommonUtils.getRequestParams();
		Map<String, File> map = PictureUtil.getImageFile(key, image);
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String map_key = iterator.next();
			// Each entry of the map becomes one file part under its key, with no content type
			// given.
			params.addBodyParameter(map_key, map.get(map_key), null);
		}
		x.http().post(params, new MyCallBack<JSONArray>() {
			@Override
			public void onSuccess(JSONArray result) {
				try {
					// The first array element is the stored image name. If reading it fails,
					// nothing is saved.
					imageName = (String) result.get(0);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// The profile is updated only after the upload has returned a name.
				save();
			}
		});
	}
	public void save() {
		RequestParams params = CommonUtils
				.getRequestParams("app/userinfo/toSave");
		params.addBodyParameter("image", imageName);
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// On success the stored user gets the new name and the icon reloads from the
				// server; otherwise the server's message is shown and nothing is stored.
				if (result.optBoolean("isSuccess")) {
					user.setImage(imageName);
					SPUtils.saveBean(x.app(), "user", user);
					CommonUtils.disPlay(item_tv_personalinfo_icon,imageName);
				} else {
					T.showMessage(x.app(), result.optString("message"));
				}
			}
		});
	}

}

/*
 * Shows the current user's drawings in a grid, using a list fetched from the server. Tapping an
 * item resolves a local file under the MyCad folder on the SD card. If the file already exists, it
 * is opened at once. If not, it is downloaded first and then opened; on Wi-Fi this happens
 * directly, and otherwise only from a confirmation dialog's callback. An item whose path resolves
 * outside the folder is rejected with a failure message.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.easemob.chatuidemo.utils.MyFileTools;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.NetUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.CadAdapter;
import com.dranorel.zjcj.bean.Draws;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.SDCardUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WoDeTuZhiActivity extends Activity {
	private GridView mGridView;
	private CadAdapter adapter;
	/**
	 * Created for each download and dismissed by either download callback.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydrawing);
		KUtils.simpleTitle(new WindowTitleManager(this), "项目图纸");
		initView();
		initData();
	}

	private void initView() {
		mGridView = findViewById(R.id.gv_mydrawing_container);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Draws item = (Draws) adapter.getItem(position);
				File dirFile = new File(SDCardUtils.getSDCardPath() + "MyCad");
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				// The item's url is used as a relative path, so "a/b.dwg" maps to MyCad/a/b.dwg.
				File target = new File(dirFile.getAbsoluteFile() + "/" + item.getUrl());
				// Rejects paths such as "../x" that resolve outside the folder.
				if (!isInsideDir(dirFile, target)) {
					T.showMessage(WoDeTuZhiActivity.this, "下载失败!");
					return;
				}
				// Kept in a field so the dialog callback can read the file chosen by this tap.
				mFile = target;
				if (!mFile.exists()) {
					dirFile.mkdirs();
					if (NetUtils.isWifi(WoDeTuZhiActivity.this)) {
						loadCad(item.getUrl(), mFile);
					} else {
						T.showDialog(WoDeTuZhiActivity.this, "当前无WIFI连接,确定下载?",
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								loadCad(item.getUrl(), mFile);
							}
						});
					}
				} else {
					MyFileTools.OpenFiles(WoDeTuZhiActivity.this, mFile.getAbsolutePath());
				}
			}
		});
	}

	private File mFile;

	/**
	 * The separator is appended so that a sibling such as "MyCadX" does not pass the prefix test.
	 * The folder itself also fails, and any I/O error returns false.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Downloads BASE_IMAGE_URL + url straight to the given file and opens the saved file on
	 * success.
	 */
	private void loadCad(String url, File file) {
		progressDialog = ProgressDialog.show(this, "请稍等...", "正在下载图纸...", true);
		RequestParams params = new RequestParams(
				Const.BASE_IMAGE_URL + url);
		params.setSaveFilePath(file.getAbsolutePath());
		x.http().get(params, new MyCallBack<File>() {
			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				progressDialog.dismiss();
				MyFileTools.OpenFiles(WoDeTuZhiActivity.this, result.getAbsolutePath());
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				T.showMessage(WoDeTuZhiActivity.this, "下载失败!");
				progressDialog.dismiss();
			}

		});
	}

	private void initData() {
		RequestParams params = CommonUtils.getRequestParams("app/draws/loadDrawsByUserId");
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// The adapter is created only after a successful response, so until then the grid
				// has no items to tap.
				if (result.optBoolean("isSuccess")) {
					ArrayList<Draws> list = CommonUtils.getBeanListByGson(
							result.optJSONArray("result"), Draws.class);
					adapter = new CadAdapter(list, WoDeTuZhiActivity.this);
					mGridView.setAdapter(adapter);
				}
			}
		});
	}
}

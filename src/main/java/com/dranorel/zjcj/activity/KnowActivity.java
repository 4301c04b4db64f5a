/*
 * Shows the title and catalog rows of one knowledge entry, fetched by the "id" extra from
 * app/knowledgedetail/toDetail1, under a window title taken from the "title" extra. Tapping a row
 * maps its attachment name to a file in a MyPDF directory under the SD card path. An existing file
 * is opened with MyFileTools.OpenFiles. A missing one is downloaded from Const.BASE_IMAGE_URL plus
 * the attachment name and then opened. Off Wi-Fi, the download waits for the user to confirm a
 * dialog.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.MyFileTools;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.NetUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.KnowAdapter;
import com.dranorel.zjcj.bean.KnowledgeDetail;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.SDCardUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class KnowActivity extends Activity {
	private TextView mText;
	private ListView mListView;
	private KnowAdapter arrayAdapter;
	/**
	 * Created anew by each loadDocument call and dismissed in both of its callbacks.
	 */
	private ProgressDialog progressDialog =null;
	/**
	 * Holds the target file of the most recently tapped row; the confirm dialog's listener reads
	 * this field when it runs.
	 */
	private File mFile;

	private void bindViews() {
		mText = findViewById(R.id.text);
		mListView = findViewById(R.id.listView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_know);
		KUtils.simpleTitle(new WindowTitleManager(this), getIntent().getStringExtra("title"));
		bindViews();
		// Runs after bindViews because its callback writes to mText and mListView.
		getData();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final DetailToCatalog item = (DetailToCatalog) arrayAdapter.getItem(position);
				// The SD card path is joined to "MyPDF" with no separator added, so any separator
				// must already end that path.
				File dirFile =new File(SDCardUtils.getSDCardPath()+"MyPDF");
		         if(!dirFile.exists()){
		               dirFile.mkdirs();
		        }
				 mFile = new File(dirFile.getAbsoluteFile() + "/" + item.getAttachment());
				// The attachment name comes from server data, so the resolved file must stay
				// inside dirFile. For example, with dirFile at /sd/MyPDF, the attachment
				// "../a.pdf" resolves to /sd/a.pdf, fails the check and ends the tap with a
				// failure message.
				if (!isInsideDir(dirFile, mFile)) {
					T.showMessage(KnowActivity.this, "下载失败!");
					return;
				}
				if (!mFile.exists()) {
					dirFile.mkdirs();
					if (NetUtils.isWifi(KnowActivity.this)) {
						loadDocument(item.getAttachment(),mFile);
					} else {
						T.showDialog(KnowActivity.this, "当前无WIFI连接,确定下载?", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								loadDocument(item.getAttachment(),mFile);
							}
						});
					}
				} else {
					MyFileTools.OpenFiles(KnowActivity.this, mFile.getAbsolutePath());
				}
			}
		});
	}

	private void getData() {
		RequestParams params = CommonUtils.getRequestParams("app/knowledgedetail/toDetail1");
		params.addBodyParameter("id", getIntent().getStringExtra("id"));
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				JSONObject data;
				// The title comes from result.detail and the rows from result.catalogs; when
				// isSuccess is false, nothing is shown and the list stays empty.
				if (result.optBoolean("isSuccess")) {
					data = result.optJSONObject("result");
					KnowledgeDetail bean = CommonUtils.getBean(data.optJSONObject("detail"), KnowledgeDetail.class);
					mText.setText(bean.getTitle());
					ArrayList<DetailToCatalog> list = CommonUtils.getBeanListByGson(data.optJSONArray("catalogs"), DetailToCatalog.class);
					arrayAdapter = new KnowAdapter(list, KnowActivity.this);
					mListView.setAdapter(arrayAdapter);
				}
			}
		});
	}

	private boolean isInsideDir(File dir, File file) {
		try {
			// The trailing separator stops a sibling such as /sd/MyPDF2/x from matching the
			// /sd/MyPDF prefix; an IOException while resolving counts as outside.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	//下载文档并打开
	private void loadDocument(String url, File file) {
		progressDialog = ProgressDialog.show(this, "请稍等...", "正在下载...", true);
		RequestParams params = new RequestParams(Const.BASE_IMAGE_URL + url);
		// The response body is written to this path, and onSuccess receives that File to open.
		params.setSaveFilePath(file.getAbsolutePath());
		x.http().get(params, new MyCallBack<File>() {

			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				progressDialog.dismiss();
				//打开的是什么文档还不知道，这里没做判断，一律打开
				  MyFileTools.OpenFiles(KnowActivity.this, result.getAbsolutePath());
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				T.showMessage(KnowActivity.this, "下载失败!");
				progressDialog.dismiss();
			}
		});

	}

}

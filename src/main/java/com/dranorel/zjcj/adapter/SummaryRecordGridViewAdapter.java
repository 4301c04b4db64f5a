/*
 * Shows attachment names as grid cells, each an ImageView whose picture depends on the file type.
 * Images are loaded through CommonUtils.disPlay, while video, audio and other files get fixed
 * icons. A tap reads the bound name from the view tag and passes it to downAndOpenFile, which maps
 * it into the MyCad folder under the SD card path and checks with isInsideDir that it stays there.
 * It then either opens a local copy or calls downloadFile, which fetches Const.BASE_IMAGE_URL plus
 * the name and opens the file once it is saved.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chatuidemo.utils.MediaFile;
import com.easemob.chatuidemo.utils.MyFileTools;
import com.rennomex.utils.NetUtils;
import com.rennomex.utils.ScreenTools;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.SDCardUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 附件加载
 */
public class SummaryRecordGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> lists;

	public SummaryRecordGridViewAdapter(Context context, List<String> lists) {
		mContext = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public String getItem(int position) {
		return (lists != null) && (position < 0 || position > lists.size()) ? ""
				: lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New cells are 80dp squares. They use AbsListView.LayoutParams, the type a list-style
		// parent such as a GridView expects from its children.
		if (convertView == null) {
			convertView = new ImageView(mContext);
			int size = ScreenTools.dp2px(mContext, 80);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(size,size);
			convertView.setLayoutParams(lp);
		}else if(!(convertView instanceof ImageView)){
			convertView = new ImageView(mContext);
			int size = ScreenTools.dp2px(mContext, 20);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(size,size);
			convertView.setLayoutParams(lp);
		}
		ImageView imageView = (ImageView) convertView;
		String fileName = getItem(position);
		// 图片附件
		if (MediaFile.isImageFileType(fileName)) {
			CommonUtils.disPlay(imageView, fileName);
		} else if (MediaFile.isVideoFileType(fileName)) {
			// 视频
			imageView.setImageResource(R.drawable.video);
		} else if (MediaFile.isAudioFileType(fileName)) {
			// 音频
			imageView.setImageResource(R.drawable.audio);
		} else {
			// 其他附件
			imageView.setImageResource(R.drawable.image_failure);
		}
		// The name travels in the view's tag, so the click handler reads the name most recently
		// bound to this recycled view.
		imageView.setTag(R.id.file_name, fileName);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v != null && v.getTag(R.id.file_name) instanceof String){
					final String fileName = "" + v.getTag(R.id.file_name);
					downAndOpenFile(fileName);
   				}
			}
		});
		return convertView;
	}

	/**
	 * 下载并且打开附件
	 */
	private void downAndOpenFile(final String fileName) {
		File dir = new File(SDCardUtils.getSDCardPath() + "MyCad");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		final File targetFile = new File(dir.getAbsoluteFile() + "/"+fileName);
		// Rejects names that resolve outside MyCad. For example, "../x.pdf" canonicalizes to x.pdf
		// beside MyCad, fails isInsideDir, and only a failure toast is shown.
		if (!isInsideDir(dir, targetFile)) {
			T.showMessage(mContext, "下载失败!");
			return;
		}
		// An existing file at the target path is opened as it is; only a missing file triggers a
		// download.
		if (!targetFile.exists()) {
			dir.mkdirs();
			if (NetUtils.isWifi(mContext)) {
				downloadFile(fileName, targetFile);
			} else {
				// Off Wi-Fi the download waits for confirmation in a dialog, and this cast needs
				// mContext to be an Activity.
				T.showDialog((Activity) mContext, "当前无WIFI连接,确定下载?",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							downloadFile(fileName, targetFile);
						}
					});
			}
		} else {
			MyFileTools.OpenFiles(mContext, targetFile.getAbsolutePath());
		}
	}

	/**
	 * 判断文件是否位于指定目录内
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			// Appending the separator stops a sibling such as /sd/MyCad2/a from matching the base
			// /sd/MyCad.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			// If either path cannot be canonicalized, the file counts as outside, so the caller
			// shows the failure message.
			return false;
		}
	}

	/**
	 * 下载附件
	 */
	private void downloadFile(final String url, final File file) {
		// The indeterminate dialog stays up until the request ends; both callbacks dismiss it.
		final ProgressDialog progressDialog = ProgressDialog
				.show(mContext, "请稍等...", "正在下载文件...", true);
		RequestParams params = new RequestParams(Const.BASE_IMAGE_URL + url);
		// xUtils writes the response body to this path and hands that File to onSuccess, which
		// opens it.
		params.setSaveFilePath(file.getAbsolutePath());
		x.http().get(params, new MyCallBack<File>() {
			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				progressDialog.dismiss();
				MyFileTools.OpenFiles(mContext, result.getAbsolutePath());
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				T.showMessage(mContext, "下载失败!");
				progressDialog.dismiss();
			}
		});
	}
}

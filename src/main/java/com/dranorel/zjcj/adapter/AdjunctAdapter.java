/*
 * Lists attachment rows, one per paths entry, each showing a thumbnail or a fixed icon chosen from
 * the entry's server path. getView classifies the entry and stores the result in the shared
 * fileType field, then copies it into a per-row final so each click listener keeps its own value.
 * Tapping a row opens an image viewer with the server path, or the local native file for video and
 * audio. The row's button deletes the entry. The list passed in is kept by reference, so remove,
 * addAll and clear also change the caller's list.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.easemob.chatuidemo.utils.MediaFile;
import com.easemob.chatuidemo.utils.MyFileTools;
import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MyViewPagerActivity;
import com.dranorel.zjcj.bean.paths;
import com.dranorel.zjcj.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdjunctAdapter extends BaseAdapter {
	private LayoutInflater aInflater;
	List<paths> contentList;// 业务实体
	private Activity mActi;
	/**
	 * Scratch value that every getView call overwrites; it only means something during a single
	 * bind.
	 */
	private int fileType;

	public AdjunctAdapter(List<paths> list, Activity mActi) {
		super();
		// A null list becomes an empty list, so getCount and getView need no null checks.
		this.contentList = list == null ? new ArrayList<paths>() : list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		// 总条数
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// 对应某条
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// position 即该对象的下标
		return position;
	}

	/**
	 * Entries after the removed one move down by one index; notifyDataSetChanged rebinds the rows
	 * so their captured positions match again.
	 */
	public void remove(int position) {
		contentList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * list must be non-null; the old content is dropped before the new entries are copied in.
	 */
	public void addAll(List<paths> list) {
		contentList.clear();
		contentList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		contentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.item_adjunct, parent, false);
		}
		ImageView imageView = CommonViewHolder.get(convertView, R.id.image);
		ImageButton button = CommonViewHolder.get(convertView, R.id.button);
		final paths item = contentList.get(position);
		final int id = position;
		// 给item 中赋值
		if (MediaFile.isImageFileType(item.getServerPath())) { // 图片
			fileType = 0;
			CommonUtils.disPlay(imageView, item.getServerPath());
		} else if (MediaFile.isVideoFileType(item.getServerPath())) {// 视频
			imageView.setImageResource(R.drawable.video);
			fileType = 1;
		} else if (MediaFile.isAudioFileType(item.getServerPath())) {// 音频
			imageView.setImageResource(R.drawable.audio);
			fileType = 2;
		} else {
			imageView.setImageResource(R.drawable.image_failure);
			fileType = -1;
		}
		// 每个条目记住自己的文件类型
		final int itemFileType = fileType;
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Uses the position captured at bind time, e.g. the third row removes index 2.
				remove(id);
			}

		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (itemFileType) {
				case 0:
					// Extras are tag 0 and the single server path; overridePendingTransition(0, 0)
					// turns off the transition animation.
					Intent intent = new Intent(mActi, MyViewPagerActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("imgs", item.getServerPath());
					mActi.startActivity(intent);
					mActi.overridePendingTransition(0, 0);
					break;
				case 1:
					Log.e("mp4:", item.getNativePath());
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					// Video is opened from the local native path as a file Uri with MIME type
					// video/mp4, for any app that handles ACTION_VIEW.
					intent2.setDataAndType(Uri.fromFile(new File(item.getNativePath())), "video/mp4");
					mActi.startActivity(intent2);
					break;
				case 2:
					MyFileTools.OpenFiles(mActi, item.getNativePath());
					break;
				default:
					break;
				}
			}
		});
		return convertView;
	}

}

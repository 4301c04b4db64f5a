/*
 * Shows RectificationContents as plain TextView rows of a fixed 50 dp height with 10 dp left
 * padding, built in code without a layout file. A row's text is a full-width colon followed by the
 * content, or a fixed placeholder string when the content is null.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.utils.ScreenTools;
import com.dranorel.zjcj.Collecction.RectificationContents;

import java.util.ArrayList;
import java.util.List;

public class RectificationNoticeAdapter extends BaseAdapter {
	List<RectificationContents> mDatas = null;
	Context mContext = null;
	int mRowHeight = 0;
	int mPaddingLeft = 0;
	private LayoutInflater mInflater;
	public RectificationNoticeAdapter(Context context,List<RectificationContents> datas){
		if(mDatas == null){
			mDatas = new ArrayList<RectificationContents>();
		}
		mContext = context;
		// Dimensions are converted from dp once here and reused for every row.
		mRowHeight = ScreenTools.dp2px(mContext, 50);
		mPaddingLeft = ScreenTools.dp2px(mContext, 10);
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public RectificationContents getItem(int position) {
		// Out-of-range positions yield a new empty RectificationContents rather than throwing.
		return (mDatas != null && position >=0 && position < mDatas.size())? mDatas.get(position): new RectificationContents();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvContent = null;
		// A recycled view is reused only if it is a TextView; anything else is replaced by a new
		// one.
		if(convertView != null){
			if((convertView instanceof TextView)){
				tvContent = (TextView) convertView;
			}else{
				tvContent = new TextView(mContext);
			}
		}else{
			tvContent = new TextView(mContext);
		}
		
		// Padding, size and gravity are set again on every call, so reused and new views look the
		// same.
		tvContent.setPadding(mPaddingLeft, 0, 0, 0);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mRowHeight);
		tvContent.setLayoutParams(lp);
		tvContent.setGravity(Gravity.CENTER_VERTICAL);
		RectificationContents rc = getItem(position);
		// getItem substitutes a new object for out-of-range positions, so those pass this check
		// and their content decides the text.
		if(rc != null){
			if(rc.getContent() != null)
				tvContent.setText("："+rc.getContent());
			else
				tvContent.setText("：待整改");
		}
		return tvContent;
	}
}

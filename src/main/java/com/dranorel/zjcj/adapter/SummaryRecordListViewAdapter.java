/*
 * Adapts SecurityCheckList items to rows holding a checkbox and a label. getView inflates a row
 * once, caches a ViewHolder in its tag and reuses it for recycled rows. bindViewHolder then copies
 * isChoose into the checkbox and typeName into the label. Checkbox state flows only from model to
 * view here.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.SecurityCheckList;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流程——汇总记录 —— listView适配器
 */
public class SummaryRecordListViewAdapter extends BaseAdapter {

	List<SecurityCheckList> mDatas = null;
	Context mContext = null;
	private LayoutInflater mInflater;

	/**
	 * mDatas ends up as the caller's list, which may be null; getCount and getItem treat null as
	 * empty.
	 */
	public SummaryRecordListViewAdapter(Context context, List<SecurityCheckList> datas) {
		if (mDatas == null) {
			mDatas = new ArrayList<SecurityCheckList>();
		}
		mContext = context;
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public SecurityCheckList getItem(int position) {
		// A null list or an out-of-range position yields a new empty SecurityCheckList, so
		// bindViewHolder always receives an object.
		return mDatas == null || position < 0 || position >= mDatas.size() ? new SecurityCheckList() : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.summary_record_list_view_adapter, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SecurityCheckList obj = getItem(position);
		bindViewHolder(holder, position, obj);
		return convertView;
	}

	public void bindViewHolder(ViewHolder vh, int position, SecurityCheckList obj) {
		// Returns without binding when the holder or item is null, which leaves the recycled row's
		// previous values on screen.
		if (vh == null || obj == null) {
			return;
		}
		vh.cb_0.setChecked(obj.getIsChoose());
		vh.tv_0.setText(obj.getTypeName());
	}

	public class ViewHolder {

		private TextView tv_0;
		private CheckBox cb_0;

		public ViewHolder(View vItem) {
			tv_0 = (TextView) vItem.findViewById(R.id.tv_0);
			cb_0 = (CheckBox) vItem.findViewById(R.id.cb_0);
		}
	}
}

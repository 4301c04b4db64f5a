/*
 * Binds inspection-history items to list rows, inflating the history row layout only when no
 * recycled view is available and caching its six text views in a ViewHolder stored as the view's
 * tag. getView finds or creates the holder, then dealWith fills it from getItem, which returns an
 * empty item for out-of-range positions so binding never indexes past the list. The list passed in
 * is held by reference, so clear also empties the caller's list.
 */
package com.dranorel.zjcj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.HistorysFragmentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class HistoryListAdapter extends BaseAdapter {

	/**
	 * Never null after construction, because a null argument is replaced with an empty list.
	 */
	List<HistorysFragmentListItem> contentList;
	private LayoutInflater aInflater;
	private Activity mActi;
	private String type;
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public HistoryListAdapter(List<HistorysFragmentListItem> list,
			Activity mActi) {
		this.contentList = list == null ? new ArrayList<HistorysFragmentListItem>()
				: list;
		this.aInflater = LayoutInflater.from(mActi);
		this.mActi = mActi;
	}

	@Override
	public int getCount() {
		return contentList == null ? 0 : contentList.size();
	}

	public List<HistorysFragmentListItem> getList() {
		return contentList;
	}

	@Override
	public HistorysFragmentListItem getItem(int position) {
		// Negative or too-large positions yield a fresh empty item instead of throwing, so
		// dealWith always has an object to read.
		return (position >= 0 && position < contentList.size()) ? contentList
				.get(position) : new HistorysFragmentListItem();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		contentList.clear();
		// The notification makes the attached list view redraw with zero rows; without it the view
		// keeps showing the old rows.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// holder saved as the tag; otherwise the saved holder is reused and the lookups are
		// skipped.
		if (convertView == null) {
			convertView = aInflater.inflate(R.layout.history_list_adapter,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		dealWith(holder, position);

		return convertView;
	}

	private void dealWith(
			ViewHolder holder,
			int position) {
		// Covers a recycled view whose tag holds no holder.
		if (holder != null) {
			HistorysFragmentListItem hfli = getItem(position);
			holder.tv_text0.setText("单号：" + hfli.getInspectCode());
			holder.tv_text1.setText("工程名称：" + hfli.getProjectName());
			holder.tv_text2.setText("检查日期：" + hfli.getInspectTime());
			holder.tv_text3.setText("检查部位：" + hfli.getInspectPoint());
			holder.tv_tag.setText("分项工程：" + hfli.getSubdivisionalWork());
			// The attachment count is concatenated directly, e.g. a size of 3 shows "3个附件".
			holder.tv_annex.setText(hfli.getAttachmentSize() + "个附件");
		}
	}

	class ViewHolder {
		private TextView tv_text0;
		private TextView tv_text1;
		private TextView tv_text2;
		private TextView tv_text3;
		private TextView tv_tag;
		private TextView tv_annex;

		public ViewHolder(View view) {
			tv_text0 = (TextView) view.findViewById(R.id.tv_text0);
			tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
			tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
			tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
			tv_tag = (TextView) view.findViewById(R.id.tv_tag);
			tv_annex = (TextView) view.findViewById(R.id.tv_annex);
		}
	}
}

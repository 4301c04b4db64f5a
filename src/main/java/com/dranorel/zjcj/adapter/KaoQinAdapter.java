/*
 * Adapter for attendance rows with letter headers and section indexing. getView compares each
 * row's initial letter with the row above to decide whether to show the header. getSections walks
 * the whole list once, recording each letter and the position where it starts.
 * getPositionForSection and getSectionForPosition read those cached starts, so getSections must
 * run again after the data changes.
 */
package com.dranorel.zjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennomex.utils.CommonViewHolder;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.Userkaoqin;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance users, already sorted by initial letter: the first row of each letter shows the
 * letter above it. As a SectionIndexer its sections are those letters, for the EaseSidebar.
 */
public class KaoQinAdapter extends ArrayAdapter<Userkaoqin> implements SectionIndexer {
	/**
	 * Row layout id given by the caller, inflated for each new row.
	 */
	private int res;
	/**
	 * Parallel lists rebuilt by getSections: sections.get(k) starts at position
	 * sectionStarts.get(k).
	 */
	private List<String> sections = new ArrayList<String>();
	private List<Integer> sectionStarts = new ArrayList<Integer>();

	public KaoQinAdapter(Context context, int res, List<Userkaoqin> objects) {
		super(context, res, objects);
		this.res = res;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(res, parent, false);
		}
		TextView header = CommonViewHolder.get(convertView, R.id.tv_kaoqin_header);
		ImageView avatar = CommonViewHolder.get(convertView, R.id.iv_kaoqin_avatar);
		TextView name = CommonViewHolder.get(convertView, R.id.tv_kaoqin_name);
		TextView tianshu = CommonViewHolder.get(convertView, R.id.tv_kaoqin_tianshu);
		Userkaoqin user = getItem(position);
		String letter = user.getInitialLetter();
		// Position 0 always shows its header; later rows show it only when their letter differs
		// from the row above, e.g. letters A, A, B show headers on rows 0 and 2.
		if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
			header.setVisibility(View.VISIBLE);
			header.setText(letter);
		} else {
			header.setVisibility(View.GONE);
		}
		CommonUtils.disPlay(avatar, user.getAvatar());
		EaseUserUtils.setUserNick(user.getUsername(), name);
		EaseUserUtils.setUsertianshu(user.getUsername(), tianshu, user.getTianshu());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		// Cleared first so repeated calls do not append the same letters twice.
		sections.clear();
		sectionStarts.clear();
		for (int i = 0; i < getCount(); i++) {
			String letter = getItem(i).getInitialLetter();
			// A section opens only when the letter changes, so the list must be grouped by letter;
			// A, A, B, C, C gives sections A, B, C with starts 0, 2, 3.
			if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
				sections.add(letter);
				sectionStarts.add(i);
			}
		}
		return sections.toArray(new String[sections.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionStarts.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		// Moves forward while the next section starts at or before position: with starts 0, 2, 3,
		// position 4 gives 2 and position 1 gives 0; with nothing cached it returns 0.
		while (section + 1 < sectionStarts.size() && sectionStarts.get(section + 1) <= position) {
			section++;
		}
		return section;
	}
}

/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so each id goes
 * through findViewById only once per row view.
 */
package com.rennomex.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存：找到的控件存在行视图的 tag 里，下次直接取
 */
public class CommonViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// The row's tag is reserved for this cache; any other tag object fails this cast.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// A null result from an earlier lookup is stored as null, so a missing id is searched
		// again on every call.
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}

/*
 * Holds one menu entry's title together with its icon, which is resolved from a drawable resource
 * id at construction, for TitlePopup to display.
 */
package com.rennomex.downView;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 标题栏弹出菜单的一项：文字和图标
 */
public class ActionItem {
	public Drawable mDrawable;
	public CharSequence mTitle;

	public ActionItem(Context context, String title, int drawableId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}
}

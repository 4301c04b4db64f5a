/*
 * Converts dp to pixels using the display density and rounds to the nearest integer. For example,
 * 10dp at density 1.5 gives (int)(15 + 0.5) = 15.
 */
package com.rennomex.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ScreenTools {

	/** dp 转为像素 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

/*
 * Puts a shared title bar above an activity's content frame and offers setters for its text,
 * visibility, back action and right-hand views. Because the bar sits beside the content frame
 * rather than inside it, later setContentView calls leave it in place. The colour and back-icon
 * resources set through the static init apply to every bar this class builds or finds afterwards.
 * A manager created again on the same screen reuses the bar that is already there.
 */
package com.rennomex.customView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.library_myutils.R;

/**
 * 标题栏管理：把 layout_title 放在窗口内容区（android.R.id.content）的上方。
 * setContentView 只替换内容区里的视图，所以在 setContentView 之前或之后创建都能显示标题；
 * 同一个界面再次创建时沿用已有的标题栏。
 */
public class WindowTitleManager {

	public static class JackTitleConst {
		/** 返回按钮 */
		public static final int CUSTOMTITLE_ID_BACK = R.id.title_leftimg;
	}

	/**
	 * These are process-wide defaults. Changing them through init affects only managers
	 * constructed after the change.
	 */
	private static int titleColorRes = R.color.maincolor;
	private static int backDrawableRes = R.drawable.btn_back;

	private Activity mActivity;
	private View mTitleBar;

	/**
	 * 设置之后创建的标题栏的背景颜色和返回按钮图片
	 */
	public static void init(int colorRes, int backRes) {
		titleColorRes = colorRes;
		backDrawableRes = backRes;
	}

	public WindowTitleManager(Activity activity) {
		mActivity = activity;
		// When a bar is found by id, no second bar is inserted, but the colour and icon below are
		// still applied to the existing one.
		mTitleBar = activity.findViewById(R.id.titlebar_title);
		if (mTitleBar == null) {
			View content = activity.findViewById(android.R.id.content);
			ViewGroup parent = (ViewGroup) content.getParent();
			mTitleBar = activity.getLayoutInflater().inflate(R.layout.layout_title, parent, false);
			// Inserting at the content frame's own index places the bar immediately before it
			// among the parent's children. For example, with content at index 1, the bar takes
			// index 1 and the content moves to 2.
			parent.addView(mTitleBar, parent.indexOfChild(content));
		}
		mTitleBar.setBackgroundResource(titleColorRes);
		((TextView) mTitleBar.findViewById(R.id.title_leftimg))
				.setCompoundDrawablesWithIntrinsicBounds(backDrawableRes, 0, 0, 0);
	}

	/** 设置标题栏中某个文字控件的文字 */
	public void setComponent(int viewId, String text) {
		((TextView) mTitleBar.findViewById(viewId)).setText(text);
	}

	/** 显示或隐藏标题栏中的某个控件 */
	public void setComponent(int viewId, boolean visible) {
		mTitleBar.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 点击返回按钮关闭当前界面 */
	public void initBackBtn() {
		// The back button is looked up through the same id constant that callers use to refer to
		// it.
		mTitleBar.findViewById(JackTitleConst.CUSTOMTITLE_ID_BACK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
	}

	/** 在标题栏右侧添加控件 */
	public void addRight(View view) {
		((ViewGroup) mTitleBar.findViewById(R.id.layout_title_right)).addView(view);
	}
}

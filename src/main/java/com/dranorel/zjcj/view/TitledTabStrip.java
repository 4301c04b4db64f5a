package com.dranorel.zjcj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.dranorel.zjcj.R;

/**
 * Placeholder for the tab strips' missing art: the screens make the strip's own text transparent, so each
 * tab's title is drawn over its tab here in a readable colour; the strip's indicator marks the selected tab.
 */
public class TitledTabStrip extends PagerSlidingTabStrip {

	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TitledTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		wordPaint.setColor(getResources().getColor(R.color.hub_text));
		wordPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ViewGroup tabs = (ViewGroup) getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			wordPaint.setTextSize(tab.getTextSize());
			canvas.drawText(tab.getText().toString(), tab.getLeft() + tab.getWidth() / 2f,
					tab.getTop() + tab.getBaseline(), wordPaint);
		}
	}
}

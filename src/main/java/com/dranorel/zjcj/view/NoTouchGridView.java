/*
 * A GridView that reports the full height of all its rows to its parent.
 */
package com.dranorel.zjcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里时显示全部行，不自己滚动
 */
public class NoTouchGridView extends GridView {

    public NoTouchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, so the grid measures
        // every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

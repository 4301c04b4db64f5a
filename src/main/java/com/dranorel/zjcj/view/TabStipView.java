/*
 * A tab label view that keeps an id string, and a copy of its shown text, so other code can read
 * the tab back.
 */
package com.dranorel.zjcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorel.zjcj.R;

/**
 * 首页的分类选择标签：显示的文字和它代表的 id（mid）
 */
public class TabStipView extends LinearLayout {

    private TextView mTextView;
    private String mtext;
    private String mid;

    public TabStipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tab_stip_view, this, true);
        mTextView = findViewById(R.id.tab_stip_text);
    }

    public void setText(String text) {
        // The text is also stored in mtext, so getMtext returns exactly what was set. mid stays
        // null until setMid is called.
        mtext = text;
        mTextView.setText(text);
    }

    public String getMtext() {
        return mtext;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }
}

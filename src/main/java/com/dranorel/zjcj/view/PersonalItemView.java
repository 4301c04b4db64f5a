/*
 * A row view that inflates its own layout and exposes setters for its icon, label and badge. The
 * constructor fills none of these, so callers set each part after construction.
 */
package com.dranorel.zjcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorel.zjcj.R;

/**
 * 个人中心的一行：图标、文字和提示红点
 */
public class PersonalItemView extends LinearLayout {

    private ImageView mIcon;
    private TextView mText;
    private ImageView mBadge;

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the inflated children directly under this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.personal_item_view, this, true);
        mIcon = findViewById(R.id.personal_item_icon);
        mText = findViewById(R.id.personal_item_text);
        mBadge = findViewById(R.id.personal_item_badge);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    /**
     * true 时显示红点
     */
    public void setBadgeVisible(boolean show) {
        // GONE, rather than INVISIBLE, means a hidden badge takes up no space in the row.
        mBadge.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

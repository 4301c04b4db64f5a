/*
 * Collects an event's content, start time, end time and notify text on a screen with no title bar,
 * then hands them back to the activity that opened it. initView binds the widgets and caps the
 * content length, and initData sets the header text and routes four clicks to onClick. onClick
 * closes the screen on the back icon, or opens a date-time picker for either time field. On the
 * finish text it checks that all four fields are filled, then returns them as Intent extras and
 * finishes.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.utils.DateTimePickDialogUtil;

/**
 * 新增事件 Activity
 */
public class AddEventActivity extends Activity implements View.OnClickListener {

    private ImageView mIvIcon;
    private TextView mTvTitle, mTvFinish;

    private EditText mEtStartDateTime, mEtEndDateTime;

    private EditText mEtContent;
    private EditText mEtNotify;

    /**
     * Preset value the start field's picker opens on; the end field's picker gets its own preset
     * on the next line.
     */
    private String initStartDateTime = "2016年1月1日 14:44";
    private String initEndDateTime = "2016年1月1日 17:44";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addevent);
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mIvIcon = (ImageView) findViewById(R.id.tab_iv_arrrow);
        mTvTitle = (TextView) findViewById(R.id.tab_tv_title);
        mTvFinish = (TextView) findViewById(R.id.tab_tv_text);
        mEtStartDateTime = (EditText) findViewById(R.id.et_event_start);
        mEtEndDateTime = (EditText) findViewById(R.id.et_event_end);
        mEtContent = (EditText) findViewById(R.id.et_event_content);
        // LengthFilter(6) blocks typed or pasted input beyond six characters, so the content extra
        // never holds more than six characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mEtContent.setFilters(filters);
        mEtNotify = (EditText) findViewById(R.id.et_event_notify);
    }

    private void initData() {
        mIvIcon.setVisibility(View.VISIBLE);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvTitle.setText("新增事件");
        mTvFinish.setText("完成");
        mIvIcon.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        // Both time fields get click listeners so that a tap opens the picker from onClick.
        mEtEndDateTime.setOnClickListener(this);
        mEtStartDateTime.setOnClickListener(this);
    }

    private String getText(EditText text) {
        return text.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the four views registered in initData;
        // any other view does nothing.
        if (v == mIvIcon) {
            finish();
        } else if (v == mTvFinish) {
            String content = getText(mEtContent);
            String start = getText(mEtStartDateTime);
            String notify = getText(mEtNotify);
            String end = getText(mEtEndDateTime);
            Intent mIntent = new Intent();
            // The check is on untrimmed text, so a field holding only spaces passes. An empty
            // field shows a toast and keeps the screen open with the input intact.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(notify)) {
                Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
            } else {
                mIntent.putExtra("content", content);
                mIntent.putExtra("start", start);
                mIntent.putExtra("end", end);
                mIntent.putExtra("notify", notify);
                // The four strings go back under the keys content, start, end and notify; finish
                // delivers them if the caller started this screen for a result.
                setResult(RESULT_CANCELED, mIntent);
                finish();
            }
        } else if (v == mEtStartDateTime) {
            // A new picker is built on every tap, seeded with the start preset and given the start
            // field as its target.
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(AddEventActivity.this, initStartDateTime);
            dateTimePicKDialog.dateTimePicKDialog(mEtStartDateTime);
        } else if (v == mEtEndDateTime) {
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(AddEventActivity.this, initEndDateTime);
            dateTimePicKDialog.dateTimePicKDialog(mEtEndDateTime);
        }
    }

}

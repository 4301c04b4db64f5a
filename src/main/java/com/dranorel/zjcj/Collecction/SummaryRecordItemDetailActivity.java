/*
 * Shows one inspection record in detail. onCreate sets the title, binds the views and attaches a
 * grid adapter to attachmentPaths, then posts the intent's "id" to "app/inspectdetail/toDetail".
 * The success callback fills four labels from the returned inspect object and rebuilds the
 * attachment grid from its comma-separated attachment string. initUI must run before the request
 * because the callback writes to the bound views and to the adapter.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.SummaryRecordGridViewAdapter;
import com.dranorel.zjcj.bean.SecurityCheckInspect;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.MyGridView;
import com.dranorel.zjcj.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SummaryRecordItemDetailActivity extends Activity{
    
    TextView tv_0 = null;
    TextView tv_1 = null;
    TextView tv_2 = null;
    TextView tv_3 = null;
    MyListView mlv_0 = null;
    MyGridView mgv_0 = null;
    EditText et_0 = null;
    /**
     * The adapter shares this list: onSuccess appends the split attachment entries and clears it
     * when the attachment is blank.
     */
    private List<String> attachmentPaths = new ArrayList<>();
    /**
     * Stays null until initUI, which is why the callback checks it before notifying.
     */
    private SummaryRecordGridViewAdapter attachmentAdapter = null;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_record_item_detail_activity);
        // 标题栏
        KUtils.simpleTitle(new WindowTitleManager(this), "项目详情");
        // 界面初始化
        initUI();
        // 更新界面
        netDataToUI();
    }
    
    /**
     * 界面转换
     */
    private void dataToUI() {
    }
    
    /**
     * 界面初始化
     */
    private void initUI() {
        getViewById();
        
        // The adapter gets the same list instance, so items added to attachmentPaths appear once
        // notifyDataSetChanged runs.
        attachmentAdapter = new SummaryRecordGridViewAdapter(this,attachmentPaths);
        mgv_0.setAdapter(attachmentAdapter);
    }

    /**
     * 通过ID初始化控件
     */
    private void getViewById() {
        tv_0 = (TextView) findViewById(R.id.tv_0);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        mlv_0 = (MyListView) findViewById(R.id.mlv_0);
        mgv_0 = (MyGridView) findViewById(R.id.mgv_0);
        et_0 = (EditText) findViewById(R.id.et_0);
    }
    
    /**
     * 更新到界面
     */
    private void netDataToUI() {
        // Falls back to -1 when the launching intent has no "id" extra, and the request is still
        // sent with that value.
        int id = getIntent().getIntExtra("id", -1);
        RequestParams rp = CommonUtils.getRequestParams("app/inspectdetail/toDetail");
        rp.addParameter("id", id);
        x.http().post(rp, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // If any level is missing (result, result.inspect or result.list), this shows 信息异常
                // and returns, leaving the labels and grid as they are. list is required here even
                // though only inspect is read below.
                if(result == null || result.optJSONObject("result") == null || result.optJSONObject("result").optJSONObject("inspect") == null 
                        || result.optJSONObject("result").optJSONArray("list") == null){
                    T.showMessage(SummaryRecordItemDetailActivity.this, "信息异常");
                    return;
                }
                // The inspect JSON object is mapped onto SecurityCheckInspect, whose getters
                // supply the four label texts.
                SecurityCheckInspect sci = CommonUtils.getBean(result.optJSONObject("result").optJSONObject("inspect"), SecurityCheckInspect.class);
                tv_0.setText("工程名称："+sci.getProjectName());
                tv_1.setText("检查日期："+sci.getInspectTime());
                tv_2.setText("检查部位："+sci.getInspectPoint());
                tv_3.setText("分项工程："+sci.getSubdivisionalWork());
                
                // The attachment holds comma-separated entries, each one grid item in order.
                // Java's split drops trailing empties, so "a,b," gives two items, while ",a" gives
                // "" and "a".
                String strAttachment = CommonUtils.check(sci.getAttachment());
                // An attachment that is only whitespace counts as none and takes the else branch,
                // which clears the grid.
                if (strAttachment.trim().length() > 0) {
                    String[] filePaths = strAttachment.split(",");
                    for (String fp  : filePaths) {
                        // Entries are added after whatever the list already holds, not in place of
                        // it.
                        attachmentPaths.add(fp);
                    }
                    if(attachmentAdapter != null){
                        attachmentAdapter.notifyDataSetChanged();
                    }
                    
                } else {
                    if (attachmentPaths != null && attachmentAdapter != null) {
                        attachmentPaths.clear();
                        attachmentAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only passed to MyCallBack's handling, and nothing is shown on the
                // screen from here.
                super.onError(ex, isOnCallback);
            }
        });
    }
}

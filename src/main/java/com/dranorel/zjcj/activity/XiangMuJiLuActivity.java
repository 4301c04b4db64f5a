/*
 * Lists the logged-in user's work records in a ListView built in code. getData reads the stored
 * user and posts its id to the work-record endpoint. On success it installs a WorkAdapter over the
 * works array. A tap passes the row to SummaryRecordActivity.getDetailIntent, so this screen
 * shares the summary screen's routing and only picks the check screen itself.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.Collecction.QualityInspectionActivity;
import com.dranorel.zjcj.Collecction.SecurityCheckActivity;
import com.dranorel.zjcj.Collecction.SummaryRecordActivity;
import com.dranorel.zjcj.adapter.WorkAdapter;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.protocol.EnumDefine;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 工作记录: the logged-in user's checks, rectifications and odd jobs; a record opens its detail.
 * A 大型设备 check opens SecurityCheckActivity, an ordinary check QualityInspectionActivity.
 */
public class XiangMuJiLuActivity extends Activity {
    private ListView mListView;
    /**
     * Null until the first successful reply; item clicks read their rows from it.
     */
    private WorkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ListView is the whole content view, so no layout resource is needed.
        mListView = new ListView(this);
        setContentView(mListView);
        KUtils.simpleTitle(new WindowTitleManager(this), "工作记录");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkBean item = (WorkBean) adapter.getItem(position);
                // Only the check-detail class varies: a 大型设备 type selects SecurityCheckActivity,
                // anything else QualityInspectionActivity, and getDetailIntent decides whether
                // that class is used at all.
                Intent intent = SummaryRecordActivity.getDetailIntent(XiangMuJiLuActivity.this, item,
                        EnumDefine.WorkType.大型设备.value.equals(item.getType())
                                ? SecurityCheckActivity.class : QualityInspectionActivity.class);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    private void getData() {
        // The dialog is a final local so the anonymous callback can dismiss it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
        // The user bean is read from SPUtils under the key "user"; its id is sent as text, e.g. 15
        // as "15".
        User user = (User) SPUtils.getBean(this, "user");
        RequestParams params = CommonUtils.getRequestParams("app/userinfo/loadWorkRecords");
        params.addBodyParameter("userId", user.getId() + "");
        x.http().post(params, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                pd.dismiss();
                // optBoolean defaults to false here, so a reply without isSuccess leaves the list
                // without an adapter.
                if (result.optBoolean("isSuccess")) {
                    // Only the works array is used; the other arrays that SummaryRecordActivity
                    // reads are ignored here.
                    ArrayList<WorkBean> list = CommonUtils.getBeanListByGson(
                            result.optJSONObject("result").optJSONArray("works"), WorkBean.class);
                    // Each successful load replaces the ListView's adapter with a new one.
                    adapter = new WorkAdapter(list, XiangMuJiLuActivity.this);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On error only the dialog closes and the list stays empty.
                pd.dismiss();
            }
        });
    }
}

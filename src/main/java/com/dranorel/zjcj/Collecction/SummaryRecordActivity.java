/*
 * Loads one user's work records in a single POST and splits them into four lists that four tab
 * labels switch between. onCreate wires the tabs and selects the all tab through onClick, so the
 * ListView has an adapter before anything else happens. It then shows a progress dialog and starts
 * getData. The reply refills the shared lists in place and notifies whichever adapter is current,
 * so any tab shows the loaded data. A tapped row becomes a detail Intent through the static
 * getDetailIntent, which XiangMuJiLuActivity also calls with its own check screen.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.DianGongActivity;
import com.dranorel.zjcj.adapter.HuizongJiluAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordAdapter;
import com.dranorel.zjcj.bean.WorkBean;
import com.dranorel.zjcj.protocol.EnumDefine;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 汇总记录: the work records of the user whose id comes in the String extra "data", all together
 * or by kind (记录, 整改, 点工); a record opens its detail.
 */
public class SummaryRecordActivity extends Activity implements View.OnClickListener {

    /**
     * Tab labels; each one routes its click to onClick, which swaps the list's adapter.
     */
    private TextView tv_all;
    private TextView tv_jilu;
    private TextView tv_zhenggai;
    private TextView tv_diangong;
    private ListView lv_records;
    /** 全部记录 **/
    private List<WorkBean> allList = new ArrayList<WorkBean>();
    /** 检查记录, 整改, 点工: HuizongJiluAdapter index 1, 2, 3 **/
    private List<WorkBean> jiluList = new ArrayList<WorkBean>();
    private List<WorkBean> zhenggaiList = new ArrayList<WorkBean>();
    private List<WorkBean> diangongList = new ArrayList<WorkBean>();
    /**
     * Shown from onCreate until getData's request either succeeds or fails.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_record_activity);
        KUtils.simpleTitle(new WindowTitleManager(this), "汇总记录");
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_jilu = (TextView) findViewById(R.id.tv_jilu);
        tv_zhenggai = (TextView) findViewById(R.id.tv_zhenggai);
        tv_diangong = (TextView) findViewById(R.id.tv_diangong);
        lv_records = (ListView) findViewById(R.id.lv_records);
        tv_all.setOnClickListener(this);
        tv_jilu.setOnClickListener(this);
        tv_zhenggai.setOnClickListener(this);
        tv_diangong.setOnClickListener(this);
        // Runs the all-tab branch by hand so an adapter is attached before getData's callback
        // casts it to BaseAdapter and notifies it.
        onClick(tv_all);
        lv_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object comes from whichever adapter the current tab installed; check
                // records open in SummaryRecordItemDetailActivity.
                Intent intent = getDetailIntent(SummaryRecordActivity.this,
                        (WorkBean) parent.getItemAtPosition(position),
                        SummaryRecordItemDetailActivity.class);
                // getDetailIntent gives null for a type it does not know, so tapping such a row
                // does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        // The dialog cannot be closed by touching outside; only the request callback dismisses it.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
        getData();
    }

    private void getData() {
        RequestParams params = CommonUtils.getRequestParams("app/userinfo/loadWorkRecords");
        // The user id is the String extra "data"; XiangMuJiLuActivity posts to the same endpoint
        // with the logged-in user's id.
        params.addBodyParameter("userId", getIntent().getStringExtra("data"));
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                pd.dismiss();
                // A false or missing isSuccess leaves all four lists as they were, though the
                // dialog is still dismissed.
                if (result.optBoolean("isSuccess", false)) {
                    // Response keys map to lists: works to all, inspects to 检查记录, records to 整改,
                    // odds to 点工.
                    JSONObject works = result.optJSONObject("result");
                    fill(allList, works.optJSONArray("works"));
                    fill(jiluList, works.optJSONArray("inspects"));
                    fill(zhenggaiList, works.optJSONArray("records"));
                    fill(diangongList, works.optJSONArray("odds"));
                    ((BaseAdapter) lv_records.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On error only the dialog closes; the lists keep whatever they held before.
                pd.dismiss();
            }
        });
    }

    /** The adapters hold these lists, so they are refilled in place. */
    private void fill(List<WorkBean> list, JSONArray array) {
        // CommonUtils maps the JSON array to WorkBeans with Gson.
        ArrayList<WorkBean> beans = CommonUtils.getBeanListByGson(array, WorkBean.class);
        // Clearing first keeps the same list objects the adapters hold, and a null mapping result
        // leaves the list empty rather than keeping old rows.
        list.clear();
        if (beans != null) {
            list.addAll(beans);
        }
    }

    @Override
    public void onClick(View v) {
        // All four tabs are reset to white and then the tapped one is tinted, so only the tapped
        // label stays highlighted.
        tv_all.setBackgroundResource(R.color.white);
        tv_jilu.setBackgroundResource(R.color.white);
        tv_zhenggai.setBackgroundResource(R.color.white);
        tv_diangong.setBackgroundResource(R.color.white);
        v.setBackgroundResource(R.color.records_tab_selected);
        // Each tap builds a fresh adapter over a shared list; the HuizongJiluAdapter index picks
        // the kind as noted on the fields, and any other view id, tv_all included, falls to
        // SummaryRecordAdapter.
        switch (v.getId()) {
            case R.id.tv_jilu:
                lv_records.setAdapter(new HuizongJiluAdapter(1, jiluList, this));
                break;
            case R.id.tv_zhenggai:
                lv_records.setAdapter(new HuizongJiluAdapter(2, zhenggaiList, this));
                break;
            case R.id.tv_diangong:
                lv_records.setAdapter(new HuizongJiluAdapter(3, diangongList, this));
                break;
            default:
                lv_records.setAdapter(new SummaryRecordAdapter(allList, this));
                break;
        }
    }

    /**
     * The screen that shows a record: a 实测实量 check in FoundSolidAmountActivity, any other check
     * in checkDetail (both with int "id"), a rectification in RectificationNoticeActivity's
     * read-only mode ("gerenzhongxin" with the record as "data"), an odd job in DianGongActivity
     * (String "id"). A record of no known kind gives null.
     */
    public static Intent getDetailIntent(Context context, WorkBean bean, Class<?> checkDetail) {
        // Branches are tested in order, so a 实测实量 record goes to FoundSolidAmountActivity even if
        // its type also begins with "inspect". A null type matches none of them, because equals on
        // null is false and the prefix test is guarded.
        String type = bean.getType();
        Intent intent = null;
        if (EnumDefine.WorkType.实测实量.value.equals(type)) {
            intent = new Intent(context, FoundSolidAmountActivity.class);
            intent.putExtra("id", bean.getId());
        } else if (type != null && type.startsWith("inspect")) {
            intent = new Intent(context, checkDetail);
            intent.putExtra("id", bean.getId());
        } else if (EnumDefine.WorkType.整改.value.equals(type)) {
            intent = new Intent(context, RectificationNoticeActivity.class);
            intent.putExtra("status", "gerenzhongxin");
            intent.putExtra("data", bean);
        } else if (EnumDefine.WorkType.点工.value.equals(type)) {
            intent = new Intent(context, DianGongActivity.class);
            // DianGongActivity gets the id as text, e.g. 42 becomes "42", unlike the other id
            // extras.
            intent.putExtra("id", bean.getId() + "");
        }
        return intent;
    }
}

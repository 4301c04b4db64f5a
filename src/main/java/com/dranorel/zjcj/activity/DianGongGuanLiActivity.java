/*
 * Lists OddJob records from the server in a ListView that fills the whole screen, with a title
 * button that opens DianGongAddActivity. The button is hidden when the stored user's position is
 * "bzz" or "xmfzr". getData posts to app/oddjob/loadOdds behind a progress dialog and, on a
 * successful response, replaces the adapter with a new DianGongAdapter. Tapping a row passes its
 * OddJob to DianGongActivity. Request code 1 reloads only when that screen returns result code 2
 * with "ischoose" true, and request code 2 reloads when the add screen returns result code 3.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.adapter.DianGongAdapter;
import com.dranorel.zjcj.bean.OddJob;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DianGongGuanLiActivity extends Activity {
    private ListView mListView;
    /**
     * Null until the first successful load; each reload replaces it rather than updating it, and
     * row clicks read items from it.
     */
    private DianGongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);

        TextView tv = KUtils.TextTitle(this, "新增", "点工管理", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(DianGongGuanLiActivity.this, DianGongAddActivity.class);
                // Request code 2 pairs with result code 3 in onActivityResult, which triggers a
                // reload.
                startActivityForResult(addIntent, 2);
            }
        });
        //班组长和项目负责人不显示新增按钮
        User user = (User) SPUtils.getBean(this, "user");
        // Position is read from the User bean saved under key "user"; either of the two values
        // hides the button, and any other value leaves it visible.
        if ("bzz".equals(user.getPosition())) {
            tv.setVisibility(View.GONE);
        }
        if ("xmfzr".equals(user.getPosition())) {
            tv.setVisibility(View.GONE);
        }
        getData();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the list held by the adapter that the most recent successful
                // getData installed.
                OddJob item = (OddJob) adapter.getItem(position);
                Intent intent = new Intent(DianGongGuanLiActivity.this, DianGongActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // The extra defaults to false, so a result without "ischoose" leaves the current list
            // as it is.
            boolean ischoose = data.getBooleanExtra("ischoose", false);
            if (ischoose) {
                getData();
            }
        }
        if (requestCode == 2 && resultCode == 3) {
            getData();
        }
    }

    private void getData() {
        // Each call creates its own dialog; both callbacks dismiss it, so it closes after either a
        // success or an error.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
        RequestParams params = CommonUtils.getRequestParams("app/oddjob/loadOdds");
        x.http().post(params, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                pd.dismiss();
                // When isSuccess is false or absent, only the dialog closes and the existing list
                // stays on screen; the rows come from result.odds.
                if (result.optBoolean("isSuccess")) {
                    ArrayList<OddJob> list = CommonUtils.getBeanListByGson(result.optJSONObject("result").optJSONArray("odds"), OddJob.class);
                    adapter = new DianGongAdapter(list, DianGongGuanLiActivity.this);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                pd.dismiss();
            }
        });
    }
}

/*
 * Lists the user's projects and opens Xmzldetail for a tapped one. initData posts to the project
 * endpoint with no added parameters. On success it builds a MyAdapter over the projects array, and
 * the item listener reads the tapped ProjectInfo back from that adapter.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.adapter.MyAdapter;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 项目资料: the user's projects; a tapped project opens Xmzldetail with it under the extra "bean".
 */
public class XiangMuZiLiaoActivity extends Activity {
    private ListView mListView;
    /**
     * Set only by a successful reply; before that the list has no rows to tap.
     */
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        KUtils.simpleTitle(new WindowTitleManager(this), "项目资料");
        initData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(XiangMuZiLiaoActivity.this, Xmzldetail.class);
                // ProjectInfo goes in as an extra, so the putExtra overload used requires it to be
                // Serializable or Parcelable.
                intent.putExtra("bean", (ProjectInfo) myAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // No body parameters are added here; the request carries only what
        // CommonUtils.getRequestParams sets up.
        RequestParams params = CommonUtils.getRequestParams("app/projectinfo/getProjectsByUser");
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // An unsuccessful reply leaves the list without an adapter, and nothing is shown.
                if (result.optBoolean("isSuccess")) {
                    ArrayList<ProjectInfo> list = CommonUtils.getBeanListByGson(
                            result.optJSONObject("result").optJSONArray("projects"), ProjectInfo.class);
                    // The list returned by the Gson mapping is handed straight to the adapter.
                    myAdapter = new MyAdapter(list, XiangMuZiLiaoActivity.this);
                    mListView.setAdapter(myAdapter);
                }
            }
        });
    }
}

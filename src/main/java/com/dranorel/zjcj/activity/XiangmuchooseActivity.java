/*
 * Fetches the project list from the "getProjectsByUser" endpoint and shows it in a ListView built
 * in code, with no layout file. onCreate builds the list, sets the title and starts the request;
 * the success callback parses the projects and only then creates and attaches the adapter. Tapping
 * a row opens NoticeActivity for that project's id.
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

public class XiangmuchooseActivity extends Activity {
    private ListView mListView;
    /**
     * Stays null until a successful response arrives; the listener can still read it safely,
     * because a ListView without an adapter has no rows to click.
     */
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListView = new ListView(this);
        setContentView(mListView);

        KUtils.simpleTitle(new WindowTitleManager(this), "选择发送项目");

        initData();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position indexes the same list the adapter was built from.
                ProjectInfo bean = (ProjectInfo) myAdapter.getItem(position);
                Intent intent = new Intent(XiangmuchooseActivity.this, NoticeActivity.class);
                // Only the id is passed, under the key "xmid", not the whole bean.
                intent.putExtra("xmid", bean.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        RequestParams params = CommonUtils.getRequestParams("app/projectinfo/getProjectsByUser");
        x.http().post(params, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // A missing or false "isSuccess" gives false from optBoolean, so the list stays
                // empty with no message here.
                if (result.optBoolean("isSuccess")) {
                    // The array sits one level down, at result.projects, and is turned into
                    // ProjectInfo objects by Gson.
                    ArrayList<ProjectInfo> list = CommonUtils.getBeanListByGson(
                            result.optJSONObject("result").optJSONArray("projects"), ProjectInfo.class);
                    myAdapter = new MyAdapter(list, XiangmuchooseActivity.this);
                    mListView.setAdapter(myAdapter);
                }
            }
        });
    }
}

/*
 * Lists contacts whose data summaries can be opened, plus a fixed row for the signed-in user's own
 * summary. onCreate reads the stored user, wires up the own-summary row, builds the list, then
 * posts the request and shows a progress dialog. The request's callback fills contactList, sorts
 * it and refreshes the adapter, and every callback branch dismisses the dialog. Both the own row
 * and the list items open SummaryRecordActivity with the chosen id, as a string, in the "data"
 * extra.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.adapter.EaseContactAdapter;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.EaseSidebar;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.CollectionInfo;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DataCollectionActivity extends Activity {
    TextView txt_wodehuizong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);
        WindowTitleManager manager = new WindowTitleManager(this);
        KUtils.simpleTitle(manager, "数据汇总");
        // The stored "user" bean supplies both the avatar and the id sent by the own-summary row.
        // It is used without a null check, so it must be present.
        user = (User) SPUtils.getBean(this, "user");

        lin_wode = (LinearLayout) findViewById(R.id.lin_wode);
        img_head = (ImageView) findViewById(R.id.img_head);
        CommonUtils.disPlay(img_head, user.getImage());
        txt_wodehuizong = (TextView) findViewById(R.id.txt_wodehuizong);
        txt_wodehuizong.setText("我的汇总");
        lin_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataCollectionActivity.this, SummaryRecordActivity.class);
                intent.putExtra("data", user.getId() + "");
                startActivity(intent);
            }
        });
        // Pressing the row tints it green and releasing it restores white. Returning false leaves
        // the event unconsumed, so the click listener above still fires.
        lin_wode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lin_wode.setBackgroundColor(Color.parseColor("#00DD00"));
                        break;
                    case MotionEvent.ACTION_UP:
                        lin_wode.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;

                }
                return false;
            }
        });
        // initUI runs before getData so the adapter already wraps contactList when results arrive.
        // Otherwise the refresh in the callback would be skipped by its null check.
        initUI();
        getData();
        // The dialog is created after the request is posted. The callbacks dismiss pd, so it has
        // to be assigned before they run.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
    }

    private ListView listView;
    ImageView img_head;
    User user;
    /**
     * 联系人列表
     */
    private List<EaseUser> contactList = new ArrayList<EaseUser>();
    /**
     * Built in initUI over contactList itself, so getData changes that list in place and then only
     * calls notifyDataSetChanged.
     */
    private EaseContactAdapter contactAdapter = null;
    ProgressDialog pd;
    private EaseSidebar sidebar;
    LinearLayout lin_wode;

    private void initUI() {
        listView = (ListView) findViewById(R.id.list);
        sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);

        contactAdapter = new EaseContactAdapter(2, this,
                R.layout.ease_row_contact, contactList);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    //item点击事件
    protected void onListItemClick(int position) {
        // Any position outside 0 to size-1 shows the error toast instead of opening a record.
        if (position >= 0 && position < contactList.size()) {
            Intent intent = new Intent(this, SummaryRecordActivity.class);
            // eid holds the server id as text, set in getData, matching the string form that the
            // own-summary row sends.
            intent.putExtra("data", contactList.get(position).getEid());
            startActivity(intent);
        } else {
            T.showMessageLong(this, "信息异常，请重试");
        }
    }

    private void getData() {
        org.xutils.http.RequestParams params = CommonUtils.getRequestParams("app/userinfo/toSumOfData");
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // A null result only closes the dialog, and the list keeps whatever it held.
                if (result == null) {
                    pd.dismiss();
                } else {
                    boolean isSuccess = result.optBoolean("isSuccess", false);
                    if (isSuccess) {
                        // Each CollectionInfo becomes an EaseUser keyed by nickname, with its
                        // image as avatar and its numeric id stored as text in eid; for example,
                        // id 42 becomes "42". If parsing yields null, the old list is left
                        // untouched.
                        ArrayList<CollectionInfo> listCIs = CommonUtils.getBeanListByGson(result.optJSONArray("result"), CollectionInfo.class);
                        if (listCIs != null) {
                            contactList.clear();
                            for (CollectionInfo ci : listCIs) {
                                EaseUser eu = new EaseUser(ci.getNickname());
                                eu.setAvatar(ci.getImage());
                                eu.setEid(ci.getId() + "");
                                contactList.add(eu);
                                // 获取此contact的汉字首字母，放到EaseUser的initialLetter字段中
                                EaseCommonUtils.setUserInitialLetter(eu);
                            }
                            // Sorting and the refresh happen only when there is at least one row.
                            // A successful reply with no items clears the list without notifying
                            // the adapter.
                            if (contactList.size() > 0 && contactAdapter != null) {
                                sortContactList();
                                contactAdapter.notifyDataSetChanged();
                            }
                        }
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                        // When isSuccess is false, the server's message is shown, falling back to
                        // the no-data text when the message is absent.
                        T.showMessageLong(DataCollectionActivity.this, result.optString("message", "没有数据哦！"));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                pd.dismiss();
            }
        });
    }

    /**
     * Orders rows by initial letter, with "#" after every other letter, and by nickname within the
     * same letter. For example, initials B, #, A sort as A, B, #. Nicknames are compared with
     * String.compareTo, so ties are decided by case and code-point order.
     */
    private void sortContactList() {
        // 排序
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter()))
                    return lhs.getNick().compareTo(rhs.getNick());
                else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
    }
}

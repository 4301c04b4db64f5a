/*
 * Builds the personal-center tab from a layout whose root ScrollView holds one LinearLayout of
 * rows. Child 1 opens the profile, and each child from index 2 on is a PersonalItemView whose
 * text, icon, badge and click target are chosen by its index. initData reads the stored "user" and
 * "draftsList" beans and sets up every row again. It runs from onCreateView and again from
 * onResume, so changes to the stored data show up when the tab returns. The user's position code
 * hides some rows ("bzz") and picks the data-summary screen ("xmjl" or "xmfzr").
 */
package com.dranorel.zjcj.Controller.tab;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.KnowledgeBase.MyKnowledgeBaseActivity;
import com.easemob.chatuidemo.ui.SettingsActivity;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.Collecction.DataCollectionActivity;
import com.dranorel.zjcj.Collecction.SummaryRecordActivity;
import com.dranorel.zjcj.KaoqinActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.BeiWangActivity;
import com.dranorel.zjcj.activity.CaoGaoXiangActivity;
import com.dranorel.zjcj.activity.DianGongGuanLiActivity;
import com.dranorel.zjcj.activity.PersonalInformationActivity;
import com.dranorel.zjcj.activity.WoDeTuZhiActivity;
import com.dranorel.zjcj.activity.XiangMuJiLuActivity;
import com.dranorel.zjcj.activity.XiangMuZiLiaoActivity;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.view.PersonalItemView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * 个人中心控制类
 */
public class PersonalFragment extends Fragment {
    /**
     * Used as the loop cursor in initData, so after each run it refers to the last child that was
     * configured.
     */
    PersonalItemView itemView;
    /**
     * Set from getActivity in onCreateView, and used by the click listeners to start activities.
     */
    Context context;
    /**
     * The single child of the root ScrollView. Each row's role comes from its position in this
     * layout, so reordering children in the layout changes which row gets which entry.
     */
    LinearLayout mContainer;
    private ScrollView view;
    private ImageView mImg_personal_icon, mTab_iv_setting;
    private TextView mTv_personal_name, mTv_personal_number, mTv_personal_job;
    private User user;

    /**
     * Has to run after view is inflated, because it searches inside view and not inside the
     * activity.
     */
    private void bindViews() {
        mTab_iv_setting = (ImageView) view.findViewById(R.id.tab_iv_setting);
        mImg_personal_icon = (ImageView) view.findViewById(R.id.img_personal_icon);
        mTv_personal_name = (TextView) view.findViewById(R.id.tv_personal_name);
        mTv_personal_number = (TextView) view.findViewById(R.id.tv_personal_number);
        mTv_personal_job = (TextView) view.findViewById(R.id.tv_personal_job);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root of fragment_personal to be a ScrollView. attachToRoot is
        // false because the fragment manager adds the view to container itself.
        view = (ScrollView) inflater.inflate(R.layout.fragment_personal, container, false);
        context = getActivity();
        mContainer = (LinearLayout) view.getChildAt(0);


        bindViews();

        mTab_iv_setting.setOnClickListener(new View.OnClickListener() {
            //设置界面的点击事件
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        //个人中心的数据初始化
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super.onActivityCreated is called only when the saved state lacks "isConflict" or holds
        // false.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {

        } else {
            super.onActivityCreated(savedInstanceState);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData again so the header and rows reflect the stored "user" and "draftsList" as
        // they are now. Because onCreateView already called it, the first display runs it twice.
        initData();
    }

    /**
     * 初始化整个界面
     */
    public void initData() {
        //得到用户信息
        user = (User) SPUtils.getBean(getActivity(), "user");
        // Needs a stored "user" bean. If it is null, the getter calls here would throw
        // NullPointerException.
        CommonUtils.disPlay(mImg_personal_icon, user.getImage());
        mTv_personal_name.setText(user.getNickname());
        mTv_personal_number.setText(user.getMobile());
        // The position code is translated to a Chinese name. If that name contains 安全员 or 质量员, the
        // label shows 项目管理员; otherwise it shows the translated name itself.
        if (CommonUtils.getChineseName(user.getPosition()).contains("安全员") || CommonUtils.getChineseName(user.getPosition()).contains("质量员")) {
            mTv_personal_job.setText("项目管理员");
        } else {
            mTv_personal_job.setText(CommonUtils.getChineseName(user.getPosition()));
        }
        // Child 1 gets its own profile listener here, which is why the loop below starts at index
        // 2 and leaves child 0 untouched.
        mContainer.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInformationActivity.class);
                context.startActivity(intent);
            }

        });
        // Every child from index 2 on is cast to PersonalItemView, and any other view type would
        // throw ClassCastException. Only indexes 2 to 11 have a case, so a child past 11 is cast
        // but left unconfigured.
        for (int i = 2; i < mContainer.getChildCount(); i++) {
            itemView = (PersonalItemView) mContainer.getChildAt(i);
            // The drafts list and the user are read again on every pass, and only case 9 uses the
            // filtered list.
            ArrayList<DraftsBox> list = (ArrayList<DraftsBox>) SPUtils.getBean(getActivity(), "draftsList");
            User currentUser = (User) SPUtils.getBean(getActivity(), "user");
            if (list != null) {
                // Drafts whose userid differs from the current user's id are removed. m-- makes up
                // for the shift after a removal. For example, with userids [A,B,A] and current
                // user A: at m=1, B is removed, m goes back to 0 and then up to 1, so the A that
                // moved into index 1 is still checked.
                for (int m = 0; m < list.size(); m++) {
                    if (!currentUser.getId().equals(list.get(m).getUserid())) {
                        list.remove(m);
                        m--;
                    }
                }
            }
            // Each case number matches a child index, so the cases follow the layout's order and
            // not any identifier on the views.
            switch (i) {
                case 2:
                    itemView.setText("项目资料");
                    itemView.setIcon(R.drawable.my1);
                    itemView.setBadgeVisible(false);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, XiangMuZiLiaoActivity.class);
                            context.startActivity(intent);
                        }
                    }));
                    break;
                case 3:
                    itemView.setBadgeVisible(false);
                    itemView.setText("工作记录");
                    itemView.setIcon(R.drawable.my2);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, XiangMuJiLuActivity.class);
                            context.startActivity(intent);
                        }
                    }));
                    break;
                case 4:
                    // For position "bzz" this row is hidden. The same check hides rows 8 and 9,
                    // and a hidden row gets no text, icon or listener from this pass.
                    if ("bzz".equals(user.getPosition())) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setBadgeVisible(false);
                        itemView.setText("点工管理");
                        itemView.setIcon(R.drawable.my3);
                        itemView.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DianGongGuanLiActivity.class);
                                context.startActivity(intent);
                            }
                        }));
                    }
                    break;
                case 5:
                    itemView.setBadgeVisible(false);
                    itemView.setText("项目图纸");
                    itemView.setIcon(R.drawable.my4);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WoDeTuZhiActivity.class);
                            context.startActivity(intent);
                        }
                    }));
                    break;
                case 6:
                    itemView.setBadgeVisible(false);
                    itemView.setText("数据汇总");
                    itemView.setIcon(R.drawable.my5);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the row is tapped, from the user field
                            // that the latest initData loaded. "xmjl" and "xmfzr" open
                            // DataCollectionActivity. Any other position opens
                            // SummaryRecordActivity, with the user's own id as a string in "data".
                            if (user.getPosition().equals("xmjl") || user.getPosition().equals("xmfzr")) {
                                Intent intent = new Intent(context, DataCollectionActivity.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, SummaryRecordActivity.class);
                                intent.putExtra("data", user.getId() + "");
                                context.startActivity(intent);
                            }
                        }
                    }));
                    break;
                case 7:
                    itemView.setBadgeVisible(false);
                    itemView.setText("我的知识库");
                    itemView.setIcon(R.drawable.my6);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MyKnowledgeBaseActivity.class);
                            context.startActivity(intent);
                        }
                    }));
                    break;
                case 8:
                    if ("bzz".equals(user.getPosition())) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setBadgeVisible(false);
                        itemView.setText("考勤管理");
                        itemView.setIcon(R.drawable.my8);
                        itemView.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, KaoqinActivity.class);
                                context.startActivity(intent);
                            }
                        }));
                    }
                    break;
                case 9:
                    // The badge appears only when at least one draft remains after filtering by
                    // the current user; a null or empty list hides it. It is set before the "bzz"
                    // check, so a hidden row still has its badge state updated.
                    if (list != null) {
                        if (list.size() > 0) {
                            itemView.setBadgeVisible(true);
                        } else {
                            itemView.setBadgeVisible(false);
                        }
                    } else {
                        itemView.setBadgeVisible(false);
                    }
                    if ("bzz".equals(user.getPosition())) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setText("草稿箱");
                        itemView.setIcon(R.drawable.my7);
                        itemView.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CaoGaoXiangActivity.class);
                                context.startActivity(intent);
                            }
                        }));
                    }
                    break;
                case 10:
                    itemView.setBadgeVisible(false);
                    itemView.setText("备忘录");
                    itemView.setIcon(R.drawable.my8);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, BeiWangActivity.class);
                            context.startActivity(intent);
                        }
                    }));
                    break;
                case 11:
                    itemView.setBadgeVisible(false);
                    itemView.setText("日程管理");
                    itemView.setIcon(R.drawable.my9);
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent();
                                ComponentName cn;

                                // Build.VERSION.SDK holds the API level as a string. Level 8 or
                                // higher targets the com.android.calendar package, and lower
                                // levels target com.google.android.calendar, both with the same
                                // launch activity class.
                                if (Integer.parseInt(Build.VERSION.SDK) >= 8)
                                    cn = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
                                else
                                    cn = new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity");
                                i.setComponent(cn);
                                // This row starts the calendar through the fragment's own
                                // startActivity, unlike the other rows, which use context.
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // Only a missing calendar activity is caught. It is logged, so the
                                // tap has no visible effect; other exceptions still propagate.
                                LogUtil.e(e.toString());
                            }
                        }
                    }));
                    break;


            }
        }

    }
}

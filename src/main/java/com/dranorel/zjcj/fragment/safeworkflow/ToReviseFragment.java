/*
 * Collects and sends a rectification order for one inspection: the project name from the stored
 * "project" bean, today's date, the part and fxgc values from the starting intent, the typed text,
 * the recipients and the uploaded attachments. Recipients live in the static Const.Mlist and
 * attachments in paths, and each grid's adapter wraps that same list, so a change needs only a
 * notify. Photos and videos return through onActivityResult, are uploaded, and each server answer
 * becomes a new paths entry. Submitting either posts the order or stores it as a draft in the
 * "draftsList" bean kept by SPUtils; posting a reopened draft deletes its stored copy.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.ui.MainActivity;
import com.rennomex.utils.DateUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.XPopupWindows;
import com.dranorel.zjcj.adapter.AdjunctAdapter;
import com.dranorel.zjcj.adapter.UsernameAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.paths;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.ImageScale;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.PictureUtil;
import com.dranorel.zjcj.view.NoTouchGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

//发起整改,整改发送页面
public class ToReviseFragment extends BaseFragment {
    private ScrollView scrollView;
    private TextView mTv_name;
    private ProjectInfo project;
    private TextView mTv_time;
    private TextView mTv_part;
    private TextView mTv_fxgc;
    private EditText mEt_content;
    private TextView mTv_reform_temp;
    private NoTouchGridView gv_safeworkflow_reform_sendwho;
    UsernameAdapter _Adapter;
    private TextView mTv_reform_totalfujin;
    private ImageView mIv_reform_addfujian;
    private NoTouchGridView mGv_safeworkflow_reform_fujindetail;
    //上传的附件集合
    private ArrayList<paths> paths = new ArrayList<>();
    private AdjunctAdapter adjunctAdapter;
    private LinearLayout mButton;
    private Button mBut_jump;
    private Button mBut_sumit;
    /**
     * Re-read from the "draftsList" bean before each use and written back after a draft is added
     * or removed.
     */
    ArrayList<DraftsBox> DraftsList;//草稿箱
    /**
     * The draft this screen was opened from, set only when the intent carries
     * isFromDraftsBox=true.
     */
    private DraftsBox bean;

    @Override
    protected View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_safeworkflow_reform,
                null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        bindViews(view);
        if(getActivity().getIntent().getBooleanExtra("isFromDraftsBox",false)){
            bean = (DraftsBox) getActivity().getIntent().getSerializableExtra("bean");
            // paths is replaced before reUi runs, so the attachment adapter binds to the draft's
            // own list and later uploads extend that list.
            paths=bean.getPaths();
            mEt_content.setText(bean.getContent());//填写的整改内容
            Editable etext = mEt_content.getText();
            // Puts the cursor after the restored text.
            Selection.setSelection(etext, etext.length());
            // Const.Mlist is static and outlives this screen, so both branches empty it before
            // use; the recipient adapter below wraps this very list object.
            Const.Mlist.clear();
            //从草稿箱中取出整改人员集合.
            Const.Mlist.addAll(bean.getContentList());
            reUi();
        }else{
            //清空整改人员集合.
            Const.Mlist.clear();
        }
        //检查日期
        mTv_time.setText("检查日期:" + DateUtils.getFormatDate("yyyy年MM月dd日", new Date()));
        // The project read here also supplies the name copied into any draft saved from this
        // screen.
        project = (ProjectInfo) SPUtils.getBean(getActivity(), "project");
        mTv_name.setText("工程名称:" + project.getProjectName());//工程名称
        mTv_part.setText("检查部位:" + getActivity().getIntent().getStringExtra("part"));//前一页面带过来检查部位
        mTv_fxgc.setText("分项工程:" + getActivity().getIntent().getStringExtra("fxgc"));//前一页面带过来分项工程
        //整改人的list
        _Adapter = new UsernameAdapter(Const.Mlist,getActivity());
        gv_safeworkflow_reform_sendwho.setAdapter(_Adapter);

    }

    private void bindViews(View view) {
        scrollView=(ScrollView)view.findViewById(R.id.ScrollView);
        mTv_name = (TextView) view.findViewById(R.id.tv_name);
        mTv_time = (TextView) view.findViewById(R.id.tv_time);
        mTv_part = (TextView) view.findViewById(R.id.tv_part);
        mTv_fxgc = (TextView) view.findViewById(R.id.tv_fxgc);
        mEt_content = (EditText) view.findViewById(R.id.et_content);
        mTv_reform_temp = (TextView) view.findViewById(R.id.tv_reform_temp);//模版库
        gv_safeworkflow_reform_sendwho = (NoTouchGridView) view.findViewById(R.id.gv_safeworkflow_reform_sendwho);//整改人
        mTv_reform_totalfujin = (TextView) view.findViewById(R.id.tv_reform_totalfujin);//附件个数
        mIv_reform_addfujian=(ImageView)view.findViewById(R.id.iv_reform_addfujian);//添加附件按钮
        mIv_reform_addfujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出popwindow
                new XPopupWindows(getActivity(), mTv_name);
            }
        });
        mGv_safeworkflow_reform_fujindetail = (NoTouchGridView) view.findViewById(R.id.gv_safeworkflow_reform_fujindetail);//附件详情
        mButton = (LinearLayout) view.findViewById(R.id.button);
        mBut_jump = (Button) view.findViewById(R.id.but_jump);//取消
        mBut_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });
        mBut_sumit = (Button) view.findViewById(R.id.but_sumit);//提交
        mBut_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: blank or whitespace-only content first, then recipients;
                // the dialog appears only when both pass.
                if ("".equals(mEt_content.getText().toString().trim())) {
                    //提示用户需要输入整改内容
                    T.showMessage(getActivity(), "请输入整改内容!");
                } else if (_Adapter.getCount() <= 1) {
                    //提示用户需要选择发送对象
                    T.showMessage(getActivity(), "请选择发送对象!");
                } else {
                    // 提示用户是否存入草稿箱还是提交
                    T.showDialog(getActivity(), "是否提交整改记录?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 提交数据到公司平台
                            saveData();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 存入草稿箱
                            DraftsBox bean = new DraftsBox();
                            //工程名称
                            bean.setName(project.getProjectName());
                            //检查日期
                            bean.setTime(DateUtils.getFormatDate("yyyy年MM月dd日", new Date()));
                            //用户ID
                            User user = (User) SPUtils.getBean(getActivity(), "user");
                            bean.setUserid(user.getId());
                            //类型
                            bean.setTitle(getActivity().getIntent().getStringExtra("name"));
                            //检查部位
                            bean.setPart(getActivity().getIntent().getStringExtra("part"));
                            //分项工程
                            bean.setFxgc(getActivity().getIntent().getStringExtra("fxgc"));
                            //附件list
                            bean.setPaths(paths);
                            //草稿箱状态,为整改状态
                            bean.setType(2);
                            bean.setId(getActivity().getIntent().getStringExtra("id"));
                            bean.setCkId(getActivity().getIntent().getStringExtra("ckId"));
                            bean.setTypeName(getActivity().getIntent().getStringExtra("type"));
                            // The draft keeps the adapter's recipient list and the same paths
                            // object, so reopening it restores both the recipient grid and the
                            // attachments.
                            bean.setContentList(_Adapter.getList());
                            bean.setContent(mEt_content.getText().toString().trim());
                            // With no stored list a new one is started; otherwise the stored list
                            // is read back and extended.
                            if (SPUtils.getBean(getActivity(), "draftsList") == null) {
                                DraftsList = new ArrayList<DraftsBox>();
                            } else {
                                //读取已有的草稿箱
                                DraftsList = (ArrayList<DraftsBox>) SPUtils.getBean(getActivity(), "draftsList");
                            }
                            //存入草稿箱
                            DraftsList.add(0, bean);
                            // Adding at index 0 keeps the newest draft first; the whole list is
                            // then written back under "draftsList".
                            SPUtils.saveBean(getActivity(), "draftsList", DraftsList);
                            // 返回首页
                            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                            T.showMessage(getActivity(), "已保存到草稿箱!");
                        }
                    });
                }
            }
        });
    }
    /**
     * Loading dialog shared by onActivityResult and the upload callbacks; saveData declares its
     * own local dialog of the same name, so its dismissals do not touch this field.
     */
    ProgressDialog pd;
    // 提交整改记录到平台
    public void saveData() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("保存中...");
        pd.show();
        RequestParams params = CommonUtils.getRequestParams("app/rectificationrecord/toSave");
        params.addBodyParameter("inspectId", getActivity().getIntent().getStringExtra("ckId"));
        params.addBodyParameter("userId", "" + ((User) SPUtils.getBean(getActivity(), "user")).getId());
        params.addBodyParameter("content", mEt_content.getText().toString().trim());
        // Each recipient adds its own "ids" body parameter, so the key repeats once per entry; two
        // recipients send ids twice.
        for(int i=0;i<Const.Mlist.size();i++){
            params.addBodyParameter("ids",""+Const.Mlist.get(i).getId());
        }
        // Attachments go as one comma-joined string of server paths, or an empty string when none
        // were uploaded.
        params.addBodyParameter("attachment", listToString2(paths, ','));
        x.http().post(params, new MyCallBack<JSONObject>() {
            public void onSuccess(JSONObject statuslist) {
                super.onSuccess(statuslist);
                pd.dismiss();
                T.showMessage(getActivity(), "整改信息,保存成功!");
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                // When the post started from a draft, every stored draft whose id, title, part and
                // fxgc all equal this intent's id, name, part and fxgc extras is deleted, and the
                // list is saved back.
                if(getActivity().getIntent().getBooleanExtra("isFromDraftsBox",false)){
                    //是否是从草稿箱过来的,提交后,清空当前项的草稿箱.
                    DraftsList = (ArrayList<DraftsBox>) SPUtils.getBean(getActivity(), "draftsList");
                    Intent intent = getActivity().getIntent();
                    String id = intent.getStringExtra("id");
                    String name = intent.getStringExtra("name");
                    String part = intent.getStringExtra("part");
                    String fxgc = intent.getStringExtra("fxgc");
                    if(DraftsList!=null){
                        // Removal goes through the iterator so the list can shrink while it is
                        // walked.
                        for (Iterator<DraftsBox> it = DraftsList.iterator(); it.hasNext();) {
                            DraftsBox tempobj = it.next();
                            if (tempobj.getId().equals(id) && tempobj.getTitle().equals(name) && tempobj.getPart().equals(part) && tempobj.getFxgc().equals(fxgc)) {
                                it.remove();
                            }
                        }
                        SPUtils.saveBean(getActivity(), "draftsList", DraftsList);
                    }

                }

            }
       
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            	// On failure only the dialog closes, and the form stays filled for another try.
            	super.onError(ex, isOnCallback);
            	pd.dismiss();
            }
         
            
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is shown for every request code, so each branch below must close it, directly
        // or through an upload callback.
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // Most branches judge success by data being non-null; only code 100 checks resultCode,
        // because the camera photo is found through XPopupWindows.photoUri rather than through
        // data.
        switch (requestCode) {
            //视频
            case 14:
                if (data != null) {
                    data.getIntExtra("dur", 0);
                    // Code 14 takes the file path from the "path" extra and uploads it under the
                    // key mp4.
                    String path = data.getStringExtra("path");
                    uploadLocal("mp4",path);
                    Log.e("mp4",path);}else{
                    pd.dismiss();
                    }

                break;
            case 15://调用本地系统相册选取视频
                try {
                    if (data != null) {
                        Uri uri = data.getData();
                        // The picked URI is turned into a file path before upload; any exception
                        // on the way closes the dialog and shows the failure message.
                        String path = PictureUtil.getImageAbsolutePath(getActivity(),uri);
                        uploadLocal("video",path);
                        Log.e("video",path);
                    }else{
                        pd.dismiss();
                    }


                } catch (Exception e) {
                    // A picked video that cannot be resolved or uploaded is reported, not thrown.
                    pd.dismiss();
                    T.showMessage(getActivity(), "视频上传失败!");
                }
                break;
            //照片
            case 16://从本地系统相册中选取照片
                if (data != null) {
                    Uri uri = data.getData();
                    String path = PictureUtil.getImageAbsolutePath(getActivity(),uri);
                    uploadLocal2("photo",path);
                }else{
                    pd.dismiss();
                }
                break;

            case 100://从相机中获取一张照片
                if (resultCode == Activity.RESULT_OK) {
                    // The path returned by ImageScale.YasuoImg, not the camera file's own path, is
                    // what gets uploaded.
                    String path = PictureUtil.getImageAbsolutePath(getActivity(),XPopupWindows.photoUri);
                    //文件压缩
                    String p = ImageScale.YasuoImg(path);
                    uploadLocal2("photo",p);//照片文件上传
                } else {//停止加载等待dialog
                    pd.dismiss();
                }
                break;
            case  1000://从整改人返回,

                // Code 1000 reads nothing from data; it only redraws the recipient grid from
                // Const.Mlist, and an empty list leaves the grid as it was.
                if (Const.Mlist.size() > 0) {
                    if (_Adapter == null) {
                        _Adapter = new UsernameAdapter(Const.Mlist,getActivity());
                        gv_safeworkflow_reform_sendwho.setAdapter(_Adapter);
                    } else {
                        _Adapter.notifyDataSetChanged();
                    }
                }
                pd.dismiss();
                break;

            default://停止加载ui
                pd.dismiss();
                break;
        }

    }

    /**
     * Posts one file as a multipart body to uploadify/upload/pdf under the given key. On success
     * it records the plain-text answer as the second field of a new paths entry and redraws the
     * attachment grid; a failed upload adds nothing.
     */
    public void uploadLocal(String key,String path) {

        RequestParams params = CommonUtils.getRequestParams("uploadify/upload/pdf");
        params.setMultipart(true);
        params.addBodyParameter(key,new File(path),null);
        x.http().post(params, new MyCallBack<String>() {
            public void onSuccess(String statuslist) {
                paths.add(new paths(path,statuslist,""));
                reUi();
            }
        });

        // This runs as soon as the request is queued, not in the callback, so the dialog closes
        // before the upload finishes.
        pd.dismiss();

    }
    /**
     * Like uploadLocal, but posts to the default request URL from CommonUtils and expects a JSON
     * array whose first element is stored as the entry's second field.
     */
    public void uploadLocal2(String key,String path) {

        RequestParams params = CommonUtils.getRequestParams();
        params.addBodyParameter(key,new File(path),null);
        x.http().post(params, new MyCallBack<JSONArray>() {
            public void onSuccess(JSONArray statuslist) {
                // An empty array adds nothing and shows the image failure message; the dialog
                // closes on success, on an empty array and on error alike.
                if(statuslist.length()>0){
                    try {

                        paths.add(new paths(path,(String)statuslist.get(0),""));
                        reUi();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    T.showMessage(getActivity(), "图片上传失败!");
                }
                pd.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                pd.dismiss();
            }
        });

    }
    /**
     * Updates the attachment count label and, on the first call, binds an adapter to the current
     * paths object; later calls only notify it, so callers add to paths first.
     */
    public void reUi() {
        mTv_reform_totalfujin.setText("共计" + paths.size() + "个附件");
        if (adjunctAdapter == null) {
            adjunctAdapter = new AdjunctAdapter(paths, getActivity());
            mGv_safeworkflow_reform_fujindetail.setAdapter(adjunctAdapter);
        } else {
            adjunctAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Appends each entry's server path followed by the separator, then cuts the last character:
     * "a" and "b" give "a,b," and then "a,b". An empty list returns "" so the cut never runs on an
     * empty builder.
     */
    public String listToString2(List<paths> list, char separator) {
        if(list.size()>0){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getServerPath()).append(separator);
            }
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";

    }
}

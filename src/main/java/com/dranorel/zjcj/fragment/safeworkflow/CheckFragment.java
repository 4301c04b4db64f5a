/*
 * A fragment that shows an inspection form for one check category, with project and date headers,
 * a list of check items to tick, text fields and attachments, and then sends it to the server or
 * keeps it as a draft. initData fills the form in one of three ways: from a draft passed in the
 * intent, from the cached AllTypes filtered by the intent id, or from a server request. Each
 * picked or captured file comes back through onActivityResult and is uploaded. Its server path is
 * appended to the shared paths list, which reUi shows through one AdjunctAdapter. Pressing the
 * button checks two fields and asks for confirmation. Confirming calls saveData, which posts
 * everything and opens ZgActivity. Declining saves the form into the "draftsList" bean instead.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.ui.MainActivity;
import com.rennomex.customView.NoScrollListView;
import com.rennomex.utils.DateUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.Sweep.Mannage.CaptureActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.XPopupWindows;
import com.dranorel.zjcj.activity.ZgActivity;
import com.dranorel.zjcj.adapter.AdjunctAdapter;
import com.dranorel.zjcj.adapter.FifthTypAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.AllTypes;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.FifthType;
import com.dranorel.zjcj.bean.FourthType;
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

/**
 * Listens for clicks on the submit button, the scan icon, the wlw icon and the add-attachment
 * icon, all routed through one onClick.
 */
public class CheckFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTv_begincheck_tempproject, mTv_time, mTv_wlw, mTv_saoma1;
    private ImageView mIv_safeworkflow_saoma, mImg_wlw;
    private ImageView mIv_safeworkflow_addfujian;
    private TextView mTv_temp1, mTv_temp2, mTv_begincheck_totalfujin;
    private NoTouchGridView mGv_safeorkflow;
    private FifthTypAdapter fifthTypAdapter;
    private NoScrollListView noTouchListView;
    private EditText mEt_part, mEt_fxgc, mEt_bz;
    private Button mButton;
    private ProjectInfo project;
    /**
     * Category id from the launching intent, used to filter the cached types, sent as fourthTypeId
     * on save, passed on to ZgActivity and stored as the draft id.
     */
    private String id;
    /**
     * Set only in getData from the intent extra "tag" (default 0). A value of 3 or 4 picks which
     * cached level fills the list and which more3 value saveData sends. When the form is restored
     * from a draft, getData is not run, so tag stays 0 and no more3 is sent.
     */
    private int tag;
    /**
     * Progress dialog for attachment uploads. onActivityResult creates a new one each time, and
     * the upload callbacks dismiss it, so it must be assigned before an upload starts.
     */
    ProgressDialog pd;
    /**
     * Comes from the intent, then is replaced by the draft's typeName when restoring. It decides
     * whether the scan row shows and which more1 value is sent.
     */
    private String type;
    private ScrollView scrollView;
    private RelativeLayout mSaomalayout;
    ArrayList<DraftsBox> DraftsList;
    private DraftsBox bean;
    /**
     * The attachments for this form, each holding a local path and a server path. adjunctAdapter
     * is built over this same list instance, so items appended after the first reUi show up
     * through notifyDataSetChanged alone.
     */
    private ArrayList<paths> paths = new ArrayList<>();
    String name;

    /**
     * Must run before initData, which relies on every field set here.
     */
    private void bindViews(View view) {
        mTv_begincheck_tempproject = (TextView) view
                .findViewById(R.id.tv_begincheck_tempproject);
        mTv_time = (TextView) view.findViewById(R.id.tv_time);
        mSaomalayout=(RelativeLayout) view.findViewById(R.id.saomalayout);
        mIv_safeworkflow_saoma = (ImageView) view.findViewById(R.id.iv_safeworkflow_saoma);
        mTv_saoma1 = (TextView) view.findViewById(R.id.tv_saoma1);

        mImg_wlw= (ImageView) view
                .findViewById(R.id.img_wlw);
        mTv_wlw = (TextView) view.findViewById(R.id.tv_wlw);
        mTv_temp1 = (TextView) view.findViewById(R.id.tv_temp1);
        mTv_temp2 = (TextView) view.findViewById(R.id.tv_temp2);
        mTv_begincheck_totalfujin = (TextView) view
                .findViewById(R.id.tv_begincheck_totalfujin);
        mIv_safeworkflow_addfujian = (ImageView) view.findViewById(R.id.iv_safeworkflow_addfujian);
        mGv_safeorkflow = (NoTouchGridView) view.findViewById(R.id.gv_safeorkflow);
        mButton = (Button) view.findViewById(R.id.button);
        noTouchListView = (NoScrollListView) view.findViewById(R.id.noTouchListView);
        mEt_part = (EditText) view.findViewById(R.id.et_part);
        mEt_fxgc = (EditText) view.findViewById(R.id.et_fxgc);
        mEt_bz = (EditText) view.findViewById(R.id.et_bz);
        scrollView= (ScrollView) view.findViewById(R.id.ScrollView);
        // Only the wlw icon gets its listener here; initData registers the other three.
        mImg_wlw.setOnClickListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_safeworkflow_begincheck, null);

        bindViews(view);
        return view;
    }

    @Override
    protected void initData() {
        id = getActivity().getIntent().getStringExtra("id");
        type= getActivity().getIntent().getStringExtra("type");
        name= getActivity().getIntent().getStringExtra("name");
        // The scan row stays visible only when the type is exactly "机械设备".
        if(!"机械设备".equals(type)){
            mSaomalayout.setVisibility(View.GONE);
        }
        // The wlw icon and its label show only when the name is exactly "塔吊".
        if (!"塔吊".equals(name)){
            mImg_wlw.setVisibility(View.GONE);
            mTv_wlw.setVisibility(View.GONE);
        }
        mIv_safeworkflow_saoma.setOnClickListener(this);
        mIv_safeworkflow_addfujian.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mTv_time.setText("检查日期： " + DateUtils.getFormatDate(
                "yyyy年MM月dd日", new Date()));
        // Expects a ProjectInfo already stored under "project"; its name fills the header here and
        // its id and name are sent by saveData.
        project = (ProjectInfo) SPUtils.getBean(getActivity(),
                "project");
        mTv_begincheck_tempproject.setText("工程名称： "
                + project.getProjectName());
        if (getActivity().getIntent().getBooleanExtra("isFromDraftsBox", false)) {
            // 从草稿箱进入时恢复保存的内容
            bean = (DraftsBox) getActivity().getIntent().getSerializableExtra("bean");
            // Adopts the draft's list before reUi creates the grid adapter, so the adapter binds
            // this list and later uploads append to the draft's attachments.
            paths = bean.getPaths();
            reUi();
            mEt_bz.setText(bean.getRemark());
            // Places the cursor at the end of the restored text; the same is done for each
            // restored field.
            Selection.setSelection(mEt_bz.getText(), mEt_bz.getText()
                    .length());
            mEt_part.setText(bean.getPart());
            Selection.setSelection(mEt_part.getText(), mEt_part.getText()
                    .length());
            mEt_fxgc.setText(bean.getFxgc());
            Selection.setSelection(mEt_fxgc.getText(), mEt_fxgc.getText()
                    .length());
            // Built from the draft's saved items, so earlier ticks come back as they were left.
            fifthTypAdapter = new FifthTypAdapter(bean.getFifthTypes(),
                    getActivity());
            fifthTypAdapter.setType(bean.getTypeName());
            noTouchListView.setAdapter(fifthTypAdapter);
            // Set after setType has already received the same draft value, so the adapter and
            // saveData agree on the type.
            type = bean.getTypeName();
        } else {
            getData();
        }

    }

    /**
     * The list is built only when the server reports isSuccess. Otherwise fifthTypAdapter stays
     * the empty one made here.
     */
    private void getDataByHttp() {
        // Keeps the field non-null while the request is pending, so the submit and draft paths
        // have an adapter to read. This placeholder is not attached to the list view.
        fifthTypAdapter = new FifthTypAdapter(null, getActivity());
        RequestParams params = CommonUtils
                .getRequestParams("app/inspectfourthtype/toInspect");
        params.addBodyParameter("id", id);
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Reads result.fifthTypes and only then replaces the adapter and shows the list.
                if (result.optBoolean("isSuccess")) {
                    fifthTypAdapter = new FifthTypAdapter(
                            CommonUtils.getBeanListByGson(
                                    result.optJSONObject("result").optJSONArray(
                                            "fifthTypes"), FifthType.class),
                            getActivity());
                    fifthTypAdapter.setType(type);
                    noTouchListView.setAdapter(fifthTypAdapter);
                }
            }

        });
    }

    /**
     * Builds the item list from the cached "allTypes" bean when one exists, with no network call.
     */
    private void getData() {
        Object obj = SPUtils.getBean(getActivity(), "allTypes");
        if (obj != null) {
            AllTypes types = (AllTypes) obj;
            ArrayList<FifthType> fifthlist = new ArrayList<>();
            tag = getActivity().getIntent().getIntExtra("tag", 0);
            switch (tag) {
                case 3:
                    // With tag 3, each fourth-level type whose parent id matches id becomes a new
                    // item that starts ticked. For example, id "12" matches a fourth type with
                    // parentTypeId 12, because the number is compared as a string.
                    for (FourthType fourth : types.getFourthTypes()) {

                        if (id.equals(fourth.getParentTypeId() + "")) {

                            FifthType bean = new FifthType();
                            bean.setId(fourth.getId());
                            bean.setIsChoose(true);
                            bean.setTypeName(fourth.getTypeName());
                            bean.setParentTypeId(fourth.getParentTypeId());
                            fifthlist.add(bean);
                        }
                    }

                    break;
                case 4:
                    // With tag 4, matching fifth-level types are used as they are, keeping their
                    // own tick state.
                    for (FifthType fifth : types.getFifthTypes()) {
                        if (id.equals(fifth.getParentTypeId() + "")) {
                            fifthlist.add(fifth);
                        }
                    }

                    break;
                // Any other tag leaves the list empty, but an adapter is still set.
                default:
                    break;
            }
            fifthTypAdapter = new FifthTypAdapter(fifthlist, getActivity());
            fifthTypAdapter.setType(type);
            noTouchListView.setAdapter(fifthTypAdapter);
        } else {
            // Nothing is cached, so the list comes from the server instead.
            getDataByHttp();
        }

    }

    private void saveData() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("保存中...");
        pd.show();
        RequestParams params = CommonUtils
                .getRequestParams("app/inspectdetail/toSave");
        params.addBodyParameter("fourthTypeId", id);
        params.addBodyParameter("inspectPoint", mEt_part.getText().toString()
                .trim());
        params.addBodyParameter("subdivisionalWork", mEt_fxgc.getText()
                .toString().trim());
        // content is the ticked ids joined by commas, or "0" when the adapter's content list is
        // empty. A non-empty list with nothing ticked sends "" because listToString skips unticked
        // items.
        List<FifthType> list = fifthTypAdapter.getContentList();
        if (list.size() > 0) {
            params.addBodyParameter("content", listToString(list, ','));
        } else {
            params.addBodyParameter("content", "0");
        }

        params.addBodyParameter("projectId", project.getId() + "");
        params.addBodyParameter("projectName", project.getProjectName());
        // Sends only the server paths of the uploaded attachments, comma-joined; local paths are
        // not sent.
        params.addBodyParameter("attachment", listToString2(paths, ','));
        params.addBodyParameter("more2", mEt_bz.getText().toString().trim());
        // more1 is "A" for the type "机械设备" and "C" for every other type.
        if (type.equals("机械设备")){
            params.addBodyParameter("more1","A");
        }else {
            params.addBodyParameter("more1","C");
        }

        switch (tag) {

            case 3:
                params.addBodyParameter("more3", "three");
                break;
            case 4:
                params.addBodyParameter("more3", "four");
                break;

            default:
                break;
        }
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                pd.dismiss();
                if (result.optBoolean("isSuccess")) {
                    T.showMessage(getActivity(), "检查信息,保存成功!");
                    // On success, switches the begin-work screens to the rectification stage and
                    // opens ZgActivity with the new record id from result as ckId.
                    BeginWorkFragmentFactory.ChangeUiToZg();
                    Intent intent = new Intent(getActivity(), ZgActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("ckId", result.optString("result"));
                    intent.putExtra("name", getActivity().getIntent().getStringExtra("name"));
                    intent.putExtra("type", getActivity().getIntent().getStringExtra("type"));
                    intent.putExtra("part", mEt_part.getText().toString().trim());
                    intent.putExtra("fxgc", mEt_fxgc.getText().toString().trim());
                    startActivity(intent);
                    // A submitted draft is removed from the stored list when its id, title, part
                    // and fxgc all equal this activity's intent extras id, name, part and fxgc.
                    // The pruned list is then saved back.
                    if (getActivity().getIntent().getBooleanExtra("isFromDraftsBox", false)) {
                        DraftsList = (ArrayList<DraftsBox>) SPUtils.getBean(getActivity(), "draftsList");
                        Intent intent1 = getActivity().getIntent();
                        String id = intent1.getStringExtra("id");
                        String name = intent1.getStringExtra("name");
                        String part = intent1.getStringExtra("part");
                        String fxgc = intent1.getStringExtra("fxgc");
                        if (DraftsList != null) {
                            Iterator<DraftsBox> it = DraftsList.iterator();
                            while (it.hasNext()) {
                                DraftsBox tempobj = it.next();
                                if (tempobj.getId().equals(id) && tempobj.getTitle().equals(name)
                                        && tempobj.getPart().equals(part)
                                        && tempobj.getFxgc().equals(fxgc)) {
                                    it.remove();
                                }
                            }
                            SPUtils.saveBean(getActivity(), "draftsList", DraftsList);
                        }
                    }
                    // Runs only when isSuccess is true; otherwise the dialog closes and the form
                    // stays open so the user can retry.
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only the dialog is closed here; nothing is retried.
                pd.dismiss();

            }
        });
    }

    /**
     * Joins the ids of ticked items. For ids 3 (ticked), 5 (not ticked) and 7 (ticked), the
     * builder holds "3,7," and the trailing separator is cut to give "3,7". A null list, an empty
     * list or one with nothing ticked yields "".
     */
    public String listToString(List<FifthType> list, char separator) {
        if (list == null || list.size() == 0) {
            return "";
        }
        // 只拼接选中项的 id
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChoose()) {
                sb.append(list.get(i).getId()).append(separator);
            }
        }
        return sb.length() > 0 ? sb.toString().substring(0,
                sb.toString().length() - 1) : "";
    }

    // 选择或拍摄附件后回调，上传所得文件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog opens before the request code is known, so every branch below must dismiss
        // it, either directly or through an upload callback.
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载中,请稍候...");
        pd.show();
        // Scrolls to the bottom, where the attachment grid and its count appear.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        switch (requestCode) {
            // Uploads the file named by the "path" extra under the field name "mp4". The request
            // codes here are not checked against resultCode; a null data is the only way out
            // without uploading.
            case 14:// 视频录制路径
                if (data != null) {
                    int dur = data.getIntExtra("dur", 0);
                    String mp4Path = data.getStringExtra("path");
                    //首先上传

                    uploadLocal("mp4", mp4Path);

                } else {
                    pd.dismiss();
                }
                break;
            // Resolves the returned content Uri to a file path before uploading it as "video".
            case 15:
                try {
                    if (data != null) {
                        Uri uri = data.getData();
                        String video = PictureUtil.getImageAbsolutePath(getActivity(), uri);
                        uploadLocal("video",video);
                        Log.e("video",video);
                    } else {
                        pd.dismiss();
                    }

                } catch (Exception e) {
                    // A picked video that cannot be resolved or uploaded is reported, not thrown.
                    pd.dismiss();
                    T.showMessage(getActivity(), "视频上传失败!");
                }
                break;

            // Resolves a picked image Uri to a path and sends it through the JSON-array upload.
            case 16:// 相册图片路径
                if (data != null) {
                    Uri uri = data.getData();
                    String photo = PictureUtil.getImageAbsolutePath(getActivity(), uri);
                    uploadLocal2("photo", photo);
                } else {
                    pd.dismiss();
                }
                break;

            // Reads the photo written to XPopupWindows.photoUri and compresses it with
            // ImageScale.YasuoImg before uploading. A result other than RESULT_OK just closes the
            // dialog.
            case 100:
                if (resultCode == getActivity().RESULT_OK) {
                    String photo = PictureUtil.getImageAbsolutePath(getActivity(),
                            XPopupWindows.photoUri);
                    photo = ImageScale.YasuoImg(photo);
                    uploadLocal2("photo", photo);
                } else {
                    pd.dismiss();
                }
                break;

            default:
                pd.dismiss();
                break;
        }
    }

    /**
     * Sends the file as a multipart upload and takes the plain response body as its server path.
     * The attachment is recorded only after a successful upload.
     */
    public void uploadLocal(String name, String url) {
        RequestParams params = CommonUtils
                .getRequestParams("uploadify/upload/pdf");
        params.setMultipart(true);
        params.addBodyParameter(name, new File(url), null);
        x.http().post(params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Stores the local path, the server path and an empty third value, then refreshes
                // the count and grid before closing the dialog.
                paths.add(new paths(
                        url,
                        result,
                        ""));
                reUi();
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
     * Posts to the default request address and expects a JSON array whose first element is the
     * server path.
     */
    public void uploadLocal2(String name, String url) {
        RequestParams params = CommonUtils.getRequestParams();
        params.addBodyParameter(name, new File(url), null);
        x.http().post(params, new MyCallBack<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result) {
                // An empty array counts as a failed image upload. In both branches, the dialog is
                // then closed.
                if (result.length()>0) {
                    try {
                        paths.add(new paths(url, (String) result.get(0), ""));
                        reUi();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    T.showMessage(getActivity(),"图片上传失败!");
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
     * Updates the count label. The grid adapter is created once over paths; after that, changes
     * only notify it, so paths must not be reassigned once the adapter exists.
     */
    public void reUi() {
        mTv_begincheck_totalfujin.setText("共计" + paths.size() + "个附件");
        if (adjunctAdapter == null) {
            adjunctAdapter = new AdjunctAdapter(paths, getActivity());
            mGv_safeorkflow.setAdapter(adjunctAdapter);
        } else {
            adjunctAdapter.notifyDataSetChanged();
        }

    }

    private AdjunctAdapter adjunctAdapter;

    /**
     * Joins each attachment's server path. For "a/1.jpg" and "b/2.mp4", the builder holds
     * "a/1.jpg,b/2.mp4," and the last comma is removed; an empty list gives "".
     */
    public String listToString2(List<paths> list, char separator) {
        if (list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {

                sb.append(list.get(i).getServerPath()).append(separator);

            }
            return sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:

                // The part field is checked before the fxgc field, so only the first empty field
                // is reported.
                if ("".equals(mEt_part.getText().toString().trim())){
                    T.showMessage(getActivity(),"检查部位不能为空!");
                }else if ("".equals(mEt_fxgc.getText().toString().trim())){
                    T.showMessage(getActivity(),"分项工程不能为空!");
                }else {
                    // Confirming submits through saveData; the other button keeps the form as a
                    // draft instead.
                    T.showDialog(getActivity(), "是否提交检查记录?", "确定",
                            "取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveData();
                                }
                            }, new DialogInterface.OnClickListener() {

                                // 取消提交时保存到草稿箱
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The draft records everything initData needs to restore the
                                    // form: type, fields, items and attachments.
                                    DraftsBox bean = new DraftsBox();
                                    bean.setTitle(getActivity().getIntent().getStringExtra("name"));
                                    bean.setName(project.getProjectName());
                                    bean.setTime(DateUtils
                                            .getFormatDate("yyyy年MM月dd日", new Date()));
                                    bean.setType(0);
                                    bean.setId(id);
                                    User user = (User) SPUtils.getBean(getActivity(), "user");
                                    // Expects a User already stored under "user".
                                    bean.setUserid(user.getId());
                                    bean.setTypeName(type);
                                    bean.setPart(mEt_part.getText().toString().trim());
                                    bean.setFxgc(mEt_fxgc.getText().toString().trim());
                                    // Stores the full item list with each tick state, not just the
                                    // ticked ids, so every tick can be restored.
                                    bean.setFifthTypes(fifthTypAdapter.getList());
                                    bean.setPaths(paths);
                                    bean.setRemark(mEt_bz.getText().toString().trim());
                                    if (SPUtils.getBean(getActivity(), "draftsList") == null) {
                                        DraftsList = new ArrayList<>();
                                    } else {
                                        DraftsList = (ArrayList<DraftsBox>) SPUtils.getBean(getActivity(), "draftsList");
                                    }
                                    // New drafts go to index 0, so the stored list runs newest
                                    // first.
                                    DraftsList.add(0, bean);
                                    SPUtils.saveBean(getActivity(), "draftsList", DraftsList);
                                    // Returns to MainActivity and closes this screen after the
                                    // draft is stored.
                                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                                    getActivity().finish();
                                    T.showMessage(getActivity(), "已保存到草稿箱!");
                                }
                            });
                }

                break;
            case R.id.iv_safeworkflow_saoma:
                // Opens the scanner without waiting for a result, so nothing it scans reaches this
                // form.
                Intent intent=new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.img_wlw:
                // Shows a plain dialog with the item_jingqing layout; its txt_ok view closes it.
                final AlertDialog myDialog = new AlertDialog.Builder(getActivity()).create();
                myDialog.show();
                Window window = myDialog.getWindow();
                window.setContentView(R.layout.item_jingqing);

                window.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_safeworkflow_addfujian:
                // Opens the attachment picker anchored to the project header. What it returns
                // arrives in onActivityResult.
                new XPopupWindows(getActivity(),
                        mTv_begincheck_tempproject);
                break;
            default:
                break;
        }
    }
}

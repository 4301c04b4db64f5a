/*
 * Shows one inspection record for viewing only. onCreate builds the views and adapters, then
 * downloadData posts the "id" extra. On reply it fills the project name, date, part and
 * subdivision fields, the pass-rate label, the check rows shown by areaAdapter, a collapsible
 * pass-standard header and the attachment grid. initUI disables or hides the editing controls, so
 * the screen only displays what the server returned. The pass-rate button path computes a rate
 * from draftRows, which only loadDataToUI fills, from a DraftsBox extra. onScroll moves headerView
 * between the two header containers as the scroll position crosses searchLayoutTop.
 */
package com.dranorel.zjcj.Collecction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.MyFileTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MyScrollView;
import com.dranorel.zjcj.adapter.LVCheckScslJSONAdapter;
import com.dranorel.zjcj.adapter.SummaryRecordGridViewAdapter;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.FifthType;
import com.dranorel.zjcj.bean.FifthTypeJSON;
import com.dranorel.zjcj.bean.Percentage;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.SecurityCheckDatas;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.MyGridView;
import com.dranorel.zjcj.view.MyListView;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FoundSolidAmountActivity extends Activity implements MyScrollView.OnScrollListener, View.OnClickListener {
    public static String DATA_FLAG = "draftsList";
    ///没有命令栏的折叠项
    private LinearLayout llHeader0 = null;

    //加上命令栏的折叠项
    private LinearLayout llHeader1 = null;

    private LinearLayout llHeaderHight = null;
    ArrayList<FifthType> fifthlist = new ArrayList<>();


    MyGridView mgv_0 = null;
    private TextView tv_name = null;
    private TextView tv_time = null;


    /**
     * Scroll threshold compared in onScroll; at or above it, the header is moved into llHeader1.
     */
    private int searchLayoutTop;

    private MyListView mlv_0 = null;
    private EditText et_part = null;
    private EditText et_fxgc = null;

    private Button btnAddSurveyedRecord = null;

    private Button btnCountPassRate = null;
    private Button btnSave = null;
    private ImageButton ibtnToSeeImage = null;

    private TextView tvPassRate = null;
    private TextView etInput = null;

    /**
     * The item TextViews built in initHeaderView, which a click on the header hides or shows
     * together. The 合格标准 title is not in this list and stays visible.
     */
    private List<TextView> headerDetailViews = new ArrayList<TextView>();

    SummaryRecordGridViewAdapter attachmentAdapter = null;

    LVCheckScslJSONAdapter areaAdapter = null;
    /**
     * Paths shown by attachmentAdapter, filled by splitting the server's comma-separated
     * attachment string.
     */
    List<String> attachmentPaths = new ArrayList<String>();
    /**
     * Nested list parsed from the record's content JSON and displayed by areaAdapter.
     */
    List<ArrayList<FifthTypeJSON>> areaRows = new ArrayList<ArrayList<FifthTypeJSON>>();

    List<ArrayList<FifthType>> draftRows = new ArrayList<ArrayList<FifthType>>();
    private String type;
    private String id;
    private ProjectInfo project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_solid_amount_activity);
        WindowTitleManager wtm = new WindowTitleManager(this);
        KUtils.simpleTitle(wtm, "检查详情");
        // initUI runs first so that the views and both adapters exist when the download callback
        // writes to them.
        initUI();
        downloadData();
    }

    private void initUI() {
        getViewById();
        areaAdapter = new LVCheckScslJSONAdapter(this, areaRows);
        mlv_0.setAdapter(areaAdapter);

        attachmentAdapter = new SummaryRecordGridViewAdapter(this, attachmentPaths);
        mgv_0.setAdapter(attachmentAdapter);

        // The record is display-only. The three text fields are disabled, and the save, image,
        // pass-rate and add-record buttons are hidden, leaving the pass-rate label as the only
        // visible rate control.
        et_part.setEnabled(false);
        et_fxgc.setEnabled(false);
        etInput.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        ibtnToSeeImage.setVisibility(View.GONE);
        tvPassRate.setVisibility(View.VISIBLE);
        btnCountPassRate.setVisibility(View.GONE);
        btnAddSurveyedRecord.setVisibility(View.GONE);

        btnAddSurveyedRecord.setOnClickListener(this);
        btnCountPassRate.setOnClickListener(this);
        ibtnToSeeImage.setOnClickListener(this);
    }

    private void getViewById() {
        mlv_0 = (MyListView) findViewById(R.id.mlv_0);

        llHeader0 = (LinearLayout) findViewById(R.id.llHeader0);
        llHeader1 = (LinearLayout) findViewById(R.id.llHeader1);
        llHeaderHight = (LinearLayout) findViewById(R.id.llHeaderHight);

        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        btnCountPassRate = (Button) findViewById(R.id.btnCountPassRate);
        btnAddSurveyedRecord = (Button) findViewById(R.id.btnAddSurveyedRecord);
        ibtnToSeeImage = (ImageButton) findViewById(R.id.ibtnToSeeImage);

        tvPassRate = (TextView) findViewById(R.id.tvPassRate);


        mgv_0 = (MyGridView) findViewById(R.id.mgv_0);


        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btnSave = (Button) findViewById(R.id.btnSave);

        et_part = (EditText) findViewById(R.id.et_part);
        et_fxgc = (EditText) findViewById(R.id.et_fxgc);
        etInput = (EditText) findViewById(R.id.etInput);
    }

    private void downloadData() {
        // A missing "id" extra yields -1, which is sent unchanged.
        int id = getIntent().getIntExtra("id", -1);
        RequestParams params = CommonUtils.getRequestParams("app/inspectdetail/toDetail");
        params.addParameter("id",id);
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null reply, or one without a "result" object, shows the error toast and leaves
                // every field empty.
                if (result == null || result.optJSONObject("result") == null) {
                    T.showMessage(FoundSolidAmountActivity.this, "信息异常");
                } else {
                    SecurityCheckDatas sci=CommonUtils.getBean(result.optJSONObject("result"),SecurityCheckDatas.class);
                    System.out.println("sci.getInspect().getScrutatorName()"+sci.getInspect().getScrutatorName());
                    // scrutatorName carries the pass-rate text, checked in order. Null or empty
                    // gives 无. Text containing 合格率：null% also gives 无, so this check must come
                    // before the general 合格率 check. Text already containing 合格率 is shown
                    // unchanged. Anything else is treated as a bare number; for example, "92.5"
                    // shows as 合格率：92.5%.
                    if(sci.getInspect().getScrutatorName() == null || sci.getInspect().getScrutatorName().isEmpty()){
                        tvPassRate.setText("合格率：无");
                    }else if(sci.getInspect().getScrutatorName().contains("合格率：null%")){
                        tvPassRate.setText("合格率：无");
                    }else if(sci.getInspect().getScrutatorName().contains("合格率")){
                        tvPassRate.setText(""+sci.getInspect().getScrutatorName());
                    }else{
                        tvPassRate.setText("合格率："+sci.getInspect().getScrutatorName()+"%");
                    }
                    tv_name.setText("工程名称：" + sci.getInspect().getProjectName());
                    tv_time.setText("检查日期："+sci.getInspect().getInspectTime());
                    et_part.setText(sci.getInspect().getInspectPoint()) ;
                    et_fxgc.setText(sci.getInspect().getSubdivisionalWork()) ;
                    // content is JSON for a list of lists of FifthTypeJSON. It is parsed with a
                    // TypeToken so that Gson keeps the nested generic element type.
                    String jsonstring = sci.getInspect().getContent();
                    Gson gson=new Gson();
                    ArrayList<ArrayList<FifthTypeJSON>> retLists=gson.fromJson(jsonstring,new TypeToken<ArrayList<ArrayList<FifthTypeJSON>>>(){}.getType());

                    // Contents are replaced in place because the adapter holds areaRows.
                    if (areaAdapter != null && areaRows != null) {
                        areaRows.clear();
                        areaRows.addAll(retLists);
                        areaAdapter.notifyDataSetChanged();
                    }
                    // The header is built from the record's standard items; a null or empty list
                    // adds no header.
                    initHeaderView(sci.getList());

                    etInput.setText(sci.getInspect().getMore2()) ;

                    String filesContent = sci.getInspect().getAttachment();
                    // Non-blank attachment text is split on commas, so "a.jpg,b.png" adds two
                    // paths, each added without trimming. Blank text clears the list instead.
                    if (filesContent.trim().length() > 0) {
                        String[] filePaths = filesContent.split(",");
                        for (String filePath : filePaths) {
                            attachmentPaths.add(filePath);
                        }
                        if (attachmentAdapter != null) {
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (attachmentPaths != null && attachmentAdapter != null) {
                            attachmentPaths.clear();
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    }
                    attachmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showMessage(FoundSolidAmountActivity.this, "信息异常");
            }
        });
    }

    /**
     * Fills the fields from a DraftsBox passed as the "bean" extra. draftRows is the data the
     * pass-rate button counts.
     */
    private void loadDataToUI() {
        Bundle b = getIntent().getExtras();
        DraftsBox bean = (DraftsBox) b.getSerializable("bean");

        et_part.setText(bean.getPart());

        et_fxgc.setText(bean.getFxgc());

        List<ArrayList<FifthType>> rows = bean.getListFifthTypes();

        // More than 20 draft rows hides the add-record button; with 20 or fewer, its visibility is
        // left as it was.
        if (rows.size() > 20 && areaAdapter != null && btnAddSurveyedRecord != null) {
            btnAddSurveyedRecord.setVisibility(View.GONE);
        }

        draftRows.clear();
        draftRows.addAll(rows);
    }

    /**
     * Returns a new list holding one new FifthType(ft) per element of fifthlists, in the same
     * order.
     */
    private ArrayList<FifthType> copyFifthTypes(ArrayList<FifthType> fifthlists) {
        ArrayList<FifthType> als;
        if (fifthlist == null) {
            als = new ArrayList<FifthType>();
        } else {
            als = new ArrayList<FifthType>();

            for (FifthType ft : fifthlists) {
                als.add(new FifthType(ft));
            }
        }
        return als;
    }



    /**
     * Builds the pass-standard block from the given items and places it in llHeader0, keeping
     * llHeader1 hidden. The items are changed in place: non-numeric ones get typeValue set to ""
     * before they are displayed.
     */
    private void initHeaderView(List<FifthType> fifthlists) {

        if (fifthlists == null || fifthlists.size() == 0) {
            return;
        }

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.top_bar_normal_bg));

        TextView tvValue = getTitleTextView("合格标准");

        tvValue.getPaint().setFakeBoldText(true);
        ll.addView(tvValue);

        for (int n = 0; n < fifthlists.size(); n++) {
            FifthType ft = fifthlists.get(n);
            if (!ft.getIsNum()) {
                ft.setTypeValue("");
            }

            // Numeric items show name:value, so a name Width with value 5 shows as Width:5.
            // Non-numeric items show only their name.
            if (ft.getIsNum()) {
                tvValue = getTitleTextView(ft.getTypeName() + ":" + ft.getTypeValue());
            } else {
                tvValue = getTitleTextView(ft.getTypeName());
            }

            headerDetailViews.add(tvValue);
            ll.addView(tvValue);
        }

        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view tag stores the collapsed state. A null tag means expanded, so a click
                // hides the details and sets "1"; the next click shows them again and clears the
                // tag.
                if (v.getTag() == null) {
                    setHeaderDetailVisibility(View.GONE);
                    v.setTag("1");
                } else {
                    setHeaderDetailVisibility(View.VISIBLE);
                    v.setTag(null);
                }
            }
        });

        // ll is new and has no parent yet, so removing it from llHeader1 has no effect. The block
        // then goes into llHeader0, with llHeader1 hidden.
        llHeader1.removeView(ll);
        llHeader1.setVisibility(View.GONE);
        llHeader0.addView(ll);
    }

    private void setHeaderDetailVisibility(int visibility) {
        if (headerDetailViews != null) {
            for (TextView tv : headerDetailViews) {
                tv.setVisibility(visibility);
            }
        }
    }

    private TextView getTitleTextView(String value) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins and padding are raw pixel values, not dp, so their on-screen size varies with
        // screen density.
        lp.setMargins(10, 10, 10, 10);

        TextView tv = new TextView(this);
        tv.setText(value);
        tv.setPadding(0, 10, 0, 10);
        tv.setTextColor(getResources().getColor(R.color.white));

        tv.setLayoutParams(lp);
        return tv;
    }


    private MyScrollView myScrollView = null;

    @Override
    public void onScroll(int scrollY) {
        // At or past searchLayoutTop the header moves into llHeader1, which is shown; above it,
        // the header moves back into llHeader0 and llHeader1 is hidden. The parent checks keep the
        // view from being added to a second parent, which Android rejects with an exception.
        if (scrollY >= searchLayoutTop) {
            if (headerView != null && headerView.getParent() != llHeader1) {
                llHeader0.removeView(headerView);
                llHeader1.addView(headerView);
                llHeader1.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerView.getParent() != llHeader0) {
                llHeader1.removeView(headerView);
                llHeader1.setVisibility(View.GONE);
                llHeader0.addView(headerView);
            }
        }
    }

    private View headerView = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCountPassRate:

                // Sums the qualified and failure counts over every item of every draft row, then
                // computes qualified*100/total to two decimals with half-up rounding. For example,
                // 7 qualified and 2 failed give 700/9 = 77.777…, shown as 合格率：77.78%.
                int qualified = 0;
                int failure = 0;

                for (ArrayList<FifthType> row : draftRows) {
                    for (FifthType ft : row) {
                        Percentage pt = ft.getPercentage();
                        qualified += pt.qualified;
                        failure += pt.failure;
                    }
                }

                BigDecimal b1 = new BigDecimal("" + qualified);

                // With nothing counted, the method returns early, which avoids division by zero
                // and leaves the label unchanged.
                if (qualified + failure == 0) {
                    return;
                }

                BigDecimal b2 = new BigDecimal("" + (qualified + failure));
                BigDecimal b100 = new BigDecimal("100");
                BigDecimal passRate = (b1.multiply(b100)).divide(b2, 2, BigDecimal.ROUND_HALF_UP);
                // The 0.00 pattern always prints two decimals, so a full pass shows 100.00.
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(passRate);


                tvPassRate.setText("合格率：" + str + "%");

                break;
            case R.id.btnSave:
                saveData();
                break;
            default:
                break;
        }

    }

    private void saveData() {
    }

    private void upData() {
    }

    private void loadCad(String url, File file) {

        // An indeterminate dialog is shown while the file is fetched from BASE_IMAGE_URL plus url
        // and saved at the given file's path. It is dismissed on both success and error.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍等...", "正在下载图纸...", true);
        RequestParams params = new RequestParams(Const.BASE_IMAGE_URL + url);
        params.setSaveFilePath(file.getAbsolutePath());

        x.http().get(params, new MyCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                progressDialog.dismiss();
                // The downloaded file is handed to MyFileTools.OpenFiles by its absolute path.
                MyFileTools.OpenFiles(FoundSolidAmountActivity.this, result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showMessage(FoundSolidAmountActivity.this, "下载失败!");
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry an Intent are handled. A missing "value" extra becomes "" before
        // it is passed to areaAdapter.setUserInput.
        if (data != null) {
            switch (requestCode) {
                case LVCheckScslJSONAdapter.GO_INPUT:
                    String value = data.getStringExtra("value");
                    if (value == null) {
                        value = "";
                    }

                    if (areaAdapter != null) {
                        areaAdapter.setUserInput(value);
                    }
                    break;
            }
        }
    }
}

/*
 * Shows a read-only detail page for a project. The ProjectInfo comes in as a Serializable extra,
 * and the company name comes from a CompanyInfo saved with SPUtils. bindViews must run after
 * setContentView, and onCreate must then fill each TextView with a fixed label plus the field
 * passed through CommonUtils.check. The call button opens the dialer with the project's more1
 * value as the number.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.CompanyInfo;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.utils.CommonUtils;

public class Xmzldetail extends Activity {
    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private TextView mText4;
    private TextView mText5;
    private TextView mText6;
    private TextView mText7;
    private TextView mText8;
    private TextView mText9;
    private TextView mText10;
    private TextView mText11;
    private TextView mText12;
    private TextView mText13;
    private TextView mText14;
    private TextView txt_name;
    private ImageButton btn_call;
    double call;
    TextView txt_number;
    /**
     * Caches every view the page fills; it must run after the layout is inflated, or findViewById
     * finds nothing and each field stays null.
     */
    private void bindViews() {
        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText3 = (TextView) findViewById(R.id.text3);
        mText4 = (TextView) findViewById(R.id.text4);
        mText5 = (TextView) findViewById(R.id.text5);
        mText6 = (TextView) findViewById(R.id.text6);
        mText7 = (TextView) findViewById(R.id.text7);
        mText8 = (TextView) findViewById(R.id.text8);
        mText9 = (TextView) findViewById(R.id.text9);
        mText10 = (TextView) findViewById(R.id.text10);
        mText11 = (TextView) findViewById(R.id.text11);
        mText12 = (TextView) findViewById(R.id.text12);
        mText13 = (TextView) findViewById(R.id.text13);
        mText14 = (TextView) findViewById(R.id.text14);
        txt_name = (TextView) findViewById(R.id.txt_name);
        btn_call=(ImageButton)findViewById(R.id.btn_call);
        txt_number =(TextView)findViewById(R.id.txt_number);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmxq);
        KUtils.simpleTitle(new WindowTitleManager(this), "项目详情");
        // Called after setContentView and before any setText, because the setText calls below need
        // the bound views.
        bindViews();
        // The caller hands over the whole project under "bean"; nothing is fetched from the
        // network on this page.
        final ProjectInfo bean = (ProjectInfo) getIntent().getSerializableExtra(
                "bean");
        // The company name is not part of ProjectInfo, so it comes from the CompanyInfo stored
        // under "companyInfo".
        final CompanyInfo companybean = (CompanyInfo) SPUtils.getBean(this,
                "companyInfo");
        mText1.setText("所属公司:" + CommonUtils.check(companybean
                .getCompanyName()));
        mText2.setText("工程名称:" + CommonUtils.check(bean.getProjectName()));
        mText3.setText("工程地址:" + CommonUtils.check(bean.getProjectAddress()));
        mText4.setText("建设单位:" + CommonUtils.check(bean.getConstructionUnit()));
        mText5.setText("监理单位:" + CommonUtils.check(bean.getSupervisingUnit()));
        mText6.setText("设计单位:" + CommonUtils.check(bean.getArchitect()));
        // The null case is split out because string concatenation would turn a null area into the
        // text "null m²" before check ever saw it; an area of 1200 instead reaches check as "1200
        // m²".
        if(bean.getBuildingArea()==null) {
            mText7.setText("建筑面积:");
        }else{
            mText7.setText("建筑面积:" + CommonUtils
                    .check(bean.getBuildingArea() + " m\u00B2"));
        }
        mText8.setText("结构形式:" + CommonUtils.check(bean.getStructuralStyle()));
        mText9.setText("分包单位:" + CommonUtils.check(bean.getSubContractor()));
        mText10.setText("设备租赁单位:" + CommonUtils.check(bean.getEquipmentRentalUnit()));
        mText11.setText("市/区质检站:" + CommonUtils.check(bean.getPertaining()));
        mText12.setText("市/区按监站:" + CommonUtils.check(bean.getSafetyStand()));
        mText13.setText("驻地派出所:" + CommonUtils.check(bean.getBaseStation()));
        mText14.setText("驻地最近医院:" + CommonUtils.check(bean.getBaseHospital()));
        txt_name.setText("项目经理："+CommonUtils
                .check(bean.getManagerName()));
        try {
            // The parsed number is kept only in call; the label and the dial action both use the
            // raw more1 string.
            call= Double.parseDouble(bean.getMore1());
        } catch (RuntimeException e) {
            // An empty or missing number, or one with dashes or spaces, leaves call at 0.
        }
        // The empty-string prefix makes sure setText receives a String.
        txt_number.setText(""+CommonUtils
                .check(bean.getMore1()));
        // The listener captures the final bean, so it dials whatever more1 held when the page
        // opened.
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri=Uri.parse("tel:"+CommonUtils.check(bean.getMore1()));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent =new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
    }
}

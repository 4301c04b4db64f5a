/*
 * Shows KaoqinYearBean rows for the user id passed in the "id" extra, loaded from
 * app/userinfo/loadAttendanceByUserId. onCreate builds the view, shows the progress dialog and
 * then calls getData. When the "result" array parses to a non-null list, getData installs a new
 * KaoQinDetailAdapter. The return image just finishes the activity.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.KaoQinDetailAdapter;
import com.dranorel.zjcj.bean.KaoqinYearBean;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class KaoQinDetailActivity extends Activity {
	private ImageView img_return;
	ProgressDialog pd;
	ListView listView;
	KaoQinDetailAdapter adapter;
	List<KaoqinYearBean> list;
	/**
	 * Stays 0 when the "id" extra is absent, and that 0 is then sent as userId.
	 */
	int id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 必须在setContentView()之前调用
		setContentView(R.layout.activity_kaoqindetail);
		listView=findViewById(R.id.listview_kaoqindetail);
		img_return=findViewById(R.id.img_return);
        img_return.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
        	
        });
		// The dialog is shown before the request starts. The null branch, the parsed branch and
		// a failed request dismiss it.
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();
		// Must be read before getData, which sends it as the "userId" parameter.
		id=getIntent().getIntExtra("id", 0);
		getData();

	}
	public void getData(){
		RequestParams requestParams=CommonUtils.getRequestParams("app/userinfo/loadAttendanceByUserId");
		 requestParams.addParameter("userId",id);
		x.http().post(requestParams,new MyCallBack<org.json.JSONObject>(){

			@Override
			public void onSuccess(org.json.JSONObject result) {
				super.onSuccess(result);
				if(result==null){
					pd.dismiss();
					T.showMessageLong(KaoQinDetailActivity.this, "没有数据哦！");
				}else{
					ArrayList<KaoqinYearBean> list_detail = CommonUtils.getBeanListByGson(result.optJSONArray("result"),KaoqinYearBean.class);				
					// If parsing gives null, no adapter is set and the list stays empty, but the
					// dialog still closes below.
					if(list_detail!=null){
					adapter=new KaoQinDetailAdapter(list_detail,KaoQinDetailActivity.this);
					listView.setAdapter(adapter);
					}
					pd.dismiss();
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

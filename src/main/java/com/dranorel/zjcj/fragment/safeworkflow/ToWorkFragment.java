/*
 * Lists the users tied to a rectification type: it posts the type id and tag from the host
 * activity's intent, drops repeated user ids from the reply and shows the rest. initData calls
 * initUI before netDataToUI, so the adapter exists by the time the callback refreshes it. Tapping
 * a user opens CoInspectionWorkingActivity with the same type id and tag plus that user's id.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranorel.zjcj.adapter.ToWorkContactAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.UserInfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ToWorkFragment extends BaseFragment{
	
	private ListView listView;//listview
	/**
	 * The adapter and list are static, so every fragment instance shares one list; each initUI
	 * points adapter at a new one.
	 */
	private static ToWorkContactAdapter adapter=null;//自己写的adapter
	/**
	 * Filled only by netDataToUI's callback, which clears it first, so a new reply replaces the
	 * old list rather than adding to it.
	 */
	private static List<UserInfo> users=new ArrayList<UserInfo>();
	private static int size=0;
	
	boolean isUnique=true;
	
	@Override
	protected View initView() {
		listView=new ListView(getActivity());
		return listView;
	}

	@Override
	protected void initData() {
		initUI();
		netDataToUI();
	}
	private void initUI(){
		adapter=new ToWorkContactAdapter(users,getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onListItemClick(position);
				
			}
		});
	}
	
	/**
	 * ListView的某一项被点击
	 * @param position
	 */
	private void onListItemClick(int position) {
		if(users!=null && position>=0 && position<users.size()){
			String id=mActivity.getIntent().getStringExtra("id");
			Intent intent=new Intent(mActivity,CoInspectionWorkingActivity.class);
			intent.putExtra("typeId", id);
			intent.putExtra("tag", getActivity().getIntent().getIntExtra("tag", 0));
			intent.putExtra("userId", users.get(position).getId()+"");
			getActivity().startActivity(intent);
			
		}
	}
		
	/**
	 * 初始化所呈现的界面
	 */
	private void netDataToUI(){
		RequestParams params=CommonUtils.getRequestParams("app/rectificationrecord/loadRectification");
		String id=getActivity().getIntent().getStringExtra("id");
		int tag=getActivity().getIntent().getIntExtra("tag", 0);
		// Only tags 3 and 4 add the more3 field; tag 4 falls through to the empty cases, and any
		// other tag, including a missing one read as 0, sends just typeId.
		switch(tag){
		case 3:
			params.addBodyParameter("more3", "three");
			break;
		case 4:
			params.addBodyParameter("more3", "four");
		case 0:
		case 1:
		case 2:
		default:break;
		}
		params.addBodyParameter("typeId", id);
		x.http().post(params, new MyCallBack<JSONObject>(){
			@Override
			public void onSuccess(JSONObject result) {
				if(result!=null){
					boolean isSuccess=result.optBoolean("isSuccess", false);
					if(isSuccess){
						ArrayList<UserInfo> userInfos=CommonUtils.getBeanListByGson(result.optJSONObject("result").optJSONArray("userinfos"), UserInfo.class);
						if(userInfos!=null){
							if(users!=null&&userInfos!=null){
								users.clear();
								// Keeps the first entry for each id in reply order; for ids 5, 7,
								// 5 the list becomes 5, 7, since the third entry matches the first
								// and is skipped.
								for(int i=0;i<userInfos.size();i++){
									if(i==0){
										users.add(userInfos.get(i));
									}else{
										
										// users already holds the first user here, so this loop
										// always runs and sets isUnique before it is read.
										for(int j=0;j<users.size();j++){
											if(userInfos.get(i).getId()==users.get(j).getId()){
												isUnique=false;
												break;
											}
											isUnique=true;
										}
										if(isUnique){
											users.add(userInfos.get(i));
											isUnique=true;
										}
									}
								}
								// size keeps the count after repeated ids are removed.
								size=users.size();
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
			// A failed request leaves the shared list and the adapter as they were.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
			}
		});
	}
}

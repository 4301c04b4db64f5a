/*
 * Shows a contact picker: it fetches a user list from the server, turns each entry into an
 * EaseUser, sorts the users by initial letter and shows them in a list with a letter sidebar.
 * onCreate builds the title and the list before the request starts, so the callback only has to
 * fill contactList and notify the adapter that already wraps it. Tapping a row returns that user's
 * avatar and username to the calling activity as the result and closes the picker.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.easeui.adapter.EaseContactAdapter;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.EaseSidebar;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.WorkAdapter;
import com.dranorel.zjcj.bean.CollectionInfo;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ToReviseSelectPersonActivity extends Activity{
	
	private int index=1;
	private ListView listView;//listview
	private WorkAdapter adapter;//自己写的adapter
	private List<EaseUser> contactList=new ArrayList<EaseUser>();
	private EaseContactAdapter contactAdapter=null;
	
	private EaseSidebar sidebar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_pick_contact_no_checkbox);
		WindowTitleManager _wtm=new WindowTitleManager(this);
		KUtils.simpleTitle(_wtm, "联系人");
		initUI();
		getData();
	}
	
	//初始化
	private void initUI(){
		listView = (ListView) findViewById(R.id.list);
		sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		// Binds the letter sidebar to this list so it can move within it by letter.
		sidebar.setListView(listView);
		// The adapter wraps contactList itself, so later changes to that list appear after
		// notifyDataSetChanged.
		contactAdapter=new EaseContactAdapter(0, ToReviseSelectPersonActivity.this,R.layout.ease_row_contact, contactList);
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(position);
			}
		});
	}
	protected void onListItemClick(final int position) {
		// A position outside the current list shows an error toast and keeps the picker open
		// instead of returning a result.
		if(position>=0 && position<contactList.size()){
			Intent in=new Intent();
			in.putExtra("Avatar", contactList.get(position).getAvatar());
			in.putExtra("Username", contactList.get(position).getUsername());
			setResult(RESULT_OK, in);
			finish();
		}else T.showMessageLong(this, "信息异常，请重试");
		
	}
	


	//联网获取数据
	private void getData(){
		RequestParams params=CommonUtils.getRequestParams("app/userinfo/toSumOfData");
		x.http().post(params, new MyCallBack<JSONObject>(){
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				if(result!=null){
					boolean isSuccess=result.optBoolean("isSuccess", false);
					if(isSuccess){
						ArrayList<CollectionInfo> listCIs=CommonUtils.getBeanListByGson(result.optJSONArray("result"), CollectionInfo.class);
						if(listCIs!=null){
							contactList.clear();
							for(CollectionInfo ci:listCIs){
								// The nickname becomes the EaseUser's username, which is what
								// onListItemClick returns as Username; the server id is kept as a
								// string in eid.
								EaseUser eu=new EaseUser(ci.getNickname());
								eu.setAvatar(ci.getImage());
								eu.setEid(ci.getId()+"");
								contactList.add(eu);
								// Each user gets its initial letter here, before the comparator in
								// sortContactList reads it.
								EaseCommonUtils.setUserInitialLetter(eu);
							}
							if(contactList.size()>0 && contactAdapter!=null){
								sortContactList();
								contactAdapter.notifyDataSetChanged();
							}
						}
					}else T.showMessageLong(ToReviseSelectPersonActivity.this, result.optString("message", "信息异常"));
				}
			}
		});
	}
	/**
	 * Orders users by initial letter, with "#" always last, and by nick within one letter; for
	 * initials A, #, B the order is A, B, #.
	 */
	private void sortContactList() {
		Collections.sort(contactList, new Comparator<EaseUser>() {
			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
					return lhs.getNick().compareTo(rhs.getNick());
				}else{
					if("#".equals(lhs.getInitialLetter())){
						return 1;
					}else if("#".equals(rhs.getInitialLetter())){
						return -1;
					}
					return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
				}
				
			}
		});
	}
	
}

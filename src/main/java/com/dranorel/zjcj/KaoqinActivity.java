/*
 * Shows the attendance list screen. onCreate shows a blocking progress dialog and binds the list
 * view to userlist through the adapter, then posts one request. On success the reply's result
 * array is turned into entries, each given a first letter, sorted and shown. The dialog is
 * dismissed on success and on error. Tapping a row opens the detail screen with that entry's id.
 */
package com.dranorel.zjcj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.easeui.widget.EaseSidebar;
import com.easemob.util.HanziToPinyin;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.activity.KaoQinDetailActivity;
import com.dranorel.zjcj.adapter.KaoQinAdapter;
import com.dranorel.zjcj.bean.CollectionInfo;
import com.dranorel.zjcj.bean.Userkaoqin;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 考勤管理列表页
 *
 */
public class KaoqinActivity extends Activity {
	private ListView listView;
	private EaseSidebar sidebar;
	/**
	 * The adapter is built over this same list object, so the code refills it in place with clear
	 * and add instead of assigning a new list.
	 */
	private List<Userkaoqin> userlist = new ArrayList<Userkaoqin>();
	private KaoQinAdapter kaoQinAdapter = null;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_kaoqin);
		KUtils.simpleTitle(new WindowTitleManager(this),"考勤管理");
		pd = new ProgressDialog(this);

		// With this off, a tap outside the dialog cannot close it before the request ends.
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();
		// initUI must run before getData, so the adapter already exists when the reply arrives.
		initUI();
		getData();
	}

	private void initUI() {
		listView = findViewById(R.id.listview);
		sidebar = findViewById(R.id.sidebar);
		sidebar.setListView(listView);
			kaoQinAdapter = new KaoQinAdapter(this, R.layout.kaoqin_item, userlist);
			listView.setAdapter(kaoQinAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onListItemClick(position);
				}
				
			});

	}

	/**
	 * Item点击事件
	 * @param position
	 */
	protected void onListItemClick(int position) {
		// Positions outside the current list, such as after a reload shrank it, show a retry
		// message instead of throwing.
		if(position>=0&&position<userlist.size()){
			Intent intent = new Intent(KaoqinActivity.this,KaoQinDetailActivity.class);
			intent.putExtra("id", userlist.get(position).getId());
			startActivity(intent);
		}else{
			T.showMessageLong(KaoqinActivity.this, "信息异常，请重试");
		}
	}

	/*
	 * 从服务器获取考勤信息
	 */
	private void getData(){
		RequestParams params = CommonUtils.getRequestParams("app/userinfo/toLoadAttendance");
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				pd.dismiss();
				// A null reply returns here, after the dialog has already been dismissed.
				if(result == null){
					return;
				}
				// A missing isSuccess counts as false, so the message branch runs with a fallback
				// text.
				boolean isSuccess = result.optBoolean("isSuccess",false);
				if(isSuccess){
					final JSONArray array = result.optJSONArray("result");
					final List<CollectionInfo> listCIs = CommonUtils.getBeanListByGson(array,CollectionInfo.class);
					// If parsing yields null, the previous entries stay on screen untouched.
					if(listCIs != null){
						userlist.clear();
						for(CollectionInfo ci:listCIs){
							Userkaoqin eu = new Userkaoqin(ci.getNickname());
							eu.setId(ci.getId());
							eu.setImage(ci.getImage());
							// eid holds the same id as text, and tianshu starts out empty.
							eu.setEid("" + ci.getId());
							eu.setTianshu("");
							userlist.add(eu);
							// The initial letter must be set before sortContactList runs, because
							// the comparator reads it.
							setUserInitialLetter(eu);
						}
						if(userlist.size()>0 && kaoQinAdapter != null){
							sortContactList();
							kaoQinAdapter.notifyDataSetChanged();
						}
					}
				}else{
					T.showMessageLong(KaoqinActivity.this,result.optString("message","没有数据哦！"));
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
	 * Uses the nick, or the username if the nick is empty, and derives its section letter. A
	 * leading digit gives "#", so "7 Team" becomes "#". Otherwise the first character's pinyin
	 * target is taken, and its first letter is upper-cased. Anything outside a to z then falls
	 * back to "#".
	 */
	public static void setUserInitialLetter(Userkaoqin eu) {
		final String headerName;
		if (!TextUtils.isEmpty(eu.getNick())) {
			headerName = eu.getNick();
		} else {
			headerName = eu.getUsername();
		}
		if (Character.isDigit(headerName.charAt(0))) {
			eu.setInitialLetter("#");
		} else {
			eu.setInitialLetter(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0,1).toUpperCase());
			char header = eu.getInitialLetter().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				eu.setInitialLetter("#");
			}
		}
	}

	/**
	 * Entries with the same letter are ordered by nick. "#" sorts after every letter: "B" against
	 * "#" returns -1, so B comes first. Other letters compare alphabetically.
	 */
	private void sortContactList() {
		Collections.sort(userlist, new Comparator<Userkaoqin>() {

			@Override
			public int compare(Userkaoqin lhs, Userkaoqin rhs) {
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					return lhs.getNick().compareTo(rhs.getNick());
				} else {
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

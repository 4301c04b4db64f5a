/*
 * Loads a server list of users, sorts it by initial letter and shows it with check boxes and an
 * index sidebar, then returns exactly one picked user through the shared static list Const.Mlist.
 * onCreate reads Const.Mlist as the list of already-present members, posts the load request, and
 * builds MyGoodFriendAdapter only in the success callback. The adapter's isCheckedArray, indexed
 * by list position, is the single record of ticks; row clicks and check-box changes write it, and
 * save() reads it through getToBeAddMembers. Until the load succeeds, contactAdapter is null and
 * save() sees no ticked users.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.EaseSidebar;
import com.rennomex.utils.CommonViewHolder;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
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

public class MyGoodFdListActivity extends Activity {
	private ListView listView;
	private MyGoodFriendAdapter contactAdapter;
	protected boolean isCreatingNewGroup;
	private List<String> existingMembers;
	private boolean isSingleChecked;
	/**
	 * Set when a tick lands on an existing member; save() then leaves Const.Mlist unchanged.
	 */
	boolean hasExistingTicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.em_activity_group_pick_contacts);
		// The "isFrist" extra defaults to true. When it is false, the ids already in Const.Mlist
		// become existingMembers, which are drawn gray and kept checked.
		Boolean isFirst = getIntent().getBooleanExtra("isFrist", true);
		if (isFirst) {
			isCreatingNewGroup = true;
		} else {
			existingMembers = new ArrayList<String>();
			if (Const.Mlist.size() > 0) {
				for (int i = 0; i < Const.Mlist.size(); i++) {
					existingMembers.add(Const.Mlist.get(i).getId()+"");
				}
			}
		}
		if (existingMembers == null) {
			existingMembers = new ArrayList<String>();
		}
		// Filled inside the callback, so it must be final to be captured by the anonymous class.
		final List<EaseUser> alluserList = new ArrayList<EaseUser>();
		listView = findViewById(R.id.list);
		RequestParams params = CommonUtils.getRequestParams("app/userinfo/loadAllBzz");
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// Requires both isSuccess and a non-empty result array; otherwise no adapter is
				// set and the list stays empty.
				if(result.optBoolean("isSuccess") && result.optJSONArray("result").length() > 0){
					ArrayList<User> userlist = CommonUtils.getBeanListByGson(result.optJSONArray("result"), User.class);
					for (int i = 0; i < userlist.size(); i++) {
						User bean = userlist.get(i);
						// The username and eid are both the numeric id as text, which is what
						// existingMembers holds, so contains() matches on ids.
						EaseUser user = new EaseUser(bean.getId() + "");
						user.setNick(bean.getNickname());
						// A null image leaves the avatar null; otherwise the server file name is
						// appended to the store address.
						user.setAvatar((bean.getImage() != null ? Const.BASE_IMAGE_URL+bean.getImage() : null));
						user.setEid(bean.getId() + "");
						EaseCommonUtils.setUserInitialLetter(user);
						alluserList.add(user);
					}
					// Users with the same initial are ordered by nickname; "#" is always placed
					// after the letters. Example: initials B, #, A sort to A, B, #.
					Collections.sort(alluserList, new Comparator<EaseUser>() {
						@Override
						public int compare(EaseUser lhs, EaseUser rhs) {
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
					contactAdapter = new MyGoodFriendAdapter(alluserList,
							MyGoodFdListActivity.this);
					listView.setAdapter(contactAdapter);
					contactAdapter.notifyDataSetChanged();
					EaseSidebar sidebar = findViewById(R.id.sidebar);
					// The sidebar is attached only after the adapter exists, so its index reflects
					// the loaded list.
					sidebar.setListView(listView);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggling the row's check box fires its change listener, which records the new
				// state in isCheckedArray.
				CheckBox checkBox = view.findViewById(R.id.checkbox);
				checkBox.toggle();
			}
		});

	}

	public class MyGoodFriendAdapter extends BaseAdapter {
		List<EaseUser> contentList;
		private LayoutInflater aInflater;
		/**
		 * One flag per position, sized from the list when the adapter is built.
		 */
		private boolean[] isCheckedArray;
		private Activity mActi;

		public MyGoodFriendAdapter(List<EaseUser> contentList, Activity mActi) {
			if (contentList == null)
				contentList = new ArrayList<EaseUser>();
			this.contentList = contentList;
			aInflater = LayoutInflater.from(mActi);
			isCheckedArray = new boolean[contentList.size()];
			this.mActi = mActi;
		}

		@Override
		public int getCount() {
			return contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addAll(List<EaseUser> list) {
			contentList.clear();
			contentList.addAll(list);
			notifyDataSetChanged();
		}

		public void clear() {
			contentList.clear();
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = aInflater.inflate(R.layout.my_row_contact_with_checkbox, parent, false);
			final EaseUser user = (EaseUser) getItem(position);
			final String username = user.getUsername();
			// Views are reused, so each bind resets the drawable, listener and checked state for
			// this position.
			final CheckBox checkBox = CommonViewHolder.get(convertView, R.id.checkbox);
			ImageView avatarView = CommonViewHolder.get(convertView, R.id.avatar1);
			TextView nameView = CommonViewHolder.get(convertView, R.id.name);

			nameView.setText(user.getNick());
			CommonUtils.disPlay2(avatarView, user.getAvatar());

			if (checkBox != null) {
				// Existing members get the gray box to show they are locked on.
				if (existingMembers != null && existingMembers.contains(username)) {
					checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
				} else {
					checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
				}

				// The listener is replaced before setChecked below, so the state change it may
				// fire is recorded for this position rather than for the row the view last showed.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// An existing member cannot be unticked: the box is forced back on and
						// hasExistingTicked is set.
						if (existingMembers.contains(username)) {
							isChecked = true;
							checkBox.setChecked(true);
							hasExistingTicked = true;
						}
						isCheckedArray[position] = isChecked;
						//设置单走模式
						if (isSingleChecked && isChecked) {
							for (int i = 0; i < isCheckedArray.length; i++) {
								if (i != position) {
									isCheckedArray[i] = false;
								}
							}
							contactAdapter.notifyDataSetChanged();
						}
					}
				});
				// Existing members are forced on at every bind, so their flags stay true even if
				// the view was reused.
				if (existingMembers.contains(username)) {
					checkBox.setChecked(true);
					isCheckedArray[position] = true;
				} else {
					checkBox.setChecked(isCheckedArray[position]);
				}
			}
			return convertView;
		}
	}

	/**
	 * Zero ticked users shows "请选择！" and more than one shows a warning. With exactly one ticked,
	 * Const.Mlist is left as it is if hasExistingTicked was set; otherwise it is replaced by that one user.
	 */
	public void save(View v) {
		if (getToBeAddMembers().size() > 0) {
			if (getToBeAddMembers().size() > 1) {
				T.showMessage(MyGoodFdListActivity.this, "只能选择一个发送人！");
			} else {
				if (hasExistingTicked) {
					T.showMessage(MyGoodFdListActivity.this, "只能选择一个发送人！");
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					Const.Mlist.clear();
					Const.Mlist.addAll(getToBeAddMembers());
					setResult(RESULT_OK, getIntent());
					finish();
				}

			}
		} else {
			T.showMessage(MyGoodFdListActivity.this, "请选择！");
		}
	}

	/**
	 * Builds a User from each ticked row; the id is parsed back from the eid text, and the image
	 * is the full avatar address rather than the server file name.
	 */
	private List<User> getToBeAddMembers() {
		List<User> members = new ArrayList<User>();
		// A null adapter gives length 0, so an empty list is returned.
		int length = contactAdapter == null ? 0 : contactAdapter.isCheckedArray.length;
		for (int i = 0; i < length; i++) {
			EaseUser user = (EaseUser) contactAdapter.getItem(i);
			if (contactAdapter.isCheckedArray[i]) {
				User bean = new User();
				bean.setId(Integer.parseInt(user.getEid()));
				bean.setNickname(user.getNick());
				bean.setImage(user.getAvatar());
				members.add(bean);
			}
		}
		return members;
	}

	/**
	 * button 点击事件
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
}

/*
 * Shows the current user's saved drafts, which are kept as a list of DraftsBox beans under the
 * draftsList key of SPUtils storage. onCreate loads that list, drops drafts whose user id differs
 * from the stored user's, and shows the rest through DraftsBoxAdapter. A long press asks for
 * confirmation, then removes the matching drafts from both the stored list and the shown one. A
 * tap reopens the draft in the screen chosen by its type.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.adapter.DraftsBoxAdapter;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class CaoGaoXiangActivity extends Activity {
	/**
	 * Drafts shown on screen, already narrowed to the current user; positions from the list view
	 * index into this list.
	 */
	ArrayList<DraftsBox> list;
	/**
	 * All users' drafts, read again from storage on each delete so that other users' drafts are
	 * kept when it is saved back.
	 */
	ArrayList<DraftsBox> storedDrafts;
	private ListView listView;
	private DraftsBoxAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);

		KUtils.simpleTitle(new WindowTitleManager(this), "草稿箱");

		list = (ArrayList<DraftsBox>) SPUtils.getBean(this, "draftsList");
		User user = (User) SPUtils.getBean(this, "user");

		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// A draft stays only when its user id equals the stored user's id.
				if (!user.getId().equals(list.get(i).getUserid())) {
					list.remove(i);
					// 删除后下一项移到当前位置，需重新检查
					i--;
				}
			}
		}
		adapter = new DraftsBoxAdapter(list, this);
		listView.setAdapter(adapter);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

				T.showDialog(CaoGaoXiangActivity.this, "是否删除草稿箱记录?", "确定", "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						storedDrafts = (ArrayList<DraftsBox>) SPUtils.getBean(CaoGaoXiangActivity.this, "draftsList");
						// The key fields are read from the shown list at the pressed position,
						// before any removal shifts the positions.
						String name = list.get(position).getTitle();
						String part = list.get(position).getPart();
						String fxgc = list.get(position).getFxgc();
						String id = list.get(position).getId();
						if (storedDrafts != null) {
							// The same match runs over both lists: a draft is removed only when
							// its id, title, part and fxgc all equal the pressed draft's, so
							// duplicates equal in all four go too. Removing through the iterator
							// lets the loop continue without a ConcurrentModificationException.
							for (ArrayList<DraftsBox> drafts : Arrays.asList(storedDrafts, list)) {
							Iterator<DraftsBox> it = drafts.iterator();
							while (it.hasNext()) {
								DraftsBox draft = it.next();

								if (draft.getId().equals(id)) {
									if (draft.getTitle().equals(name)) {
										if (draft.getPart().equals(part)) {
											if (draft.getFxgc().equals(fxgc)) {
												it.remove();
											}
										}
									}
								}
							}
							}

							SPUtils.saveBean(CaoGaoXiangActivity.this, "draftsList", storedDrafts);
							// 写完后，又去把写好的SP拿出来
							storedDrafts = (ArrayList<DraftsBox>) SPUtils.getBean(CaoGaoXiangActivity.this, "draftsList");
						}
						// The adapter is rebuilt from the shown list, which lost the same drafts.
						adapter = new DraftsBoxAdapter(list, CaoGaoXiangActivity.this);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						T.showMessage(CaoGaoXiangActivity.this, "已成功删除!");
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						T.showMessage(CaoGaoXiangActivity.this, "已取消!");
					}
				});

				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 拿出你要启动页面的Bean
				DraftsBox item = (DraftsBox) adapter.getItem(position);

				// Each known type switches BeginWorkFragmentFactory before starting its screen; a
				// type other than 0, 1 or 2 ignores the tap.
				switch (item.getType()) {
				case 0:
					BeginWorkFragmentFactory.ChangeUiToJc();
					startAct(item, SafeWorkFlowActivity.class);
					break;

				case 1:
					BeginWorkFragmentFactory.ChangeUiToSCSL();
					// Unlike startAct, this intent sends the type name rather than the title as
					// name, adds tag 4, and carries no part, fxgc or ckId extras.
					Intent intent = new Intent(CaoGaoXiangActivity.this, SafeWorkFlowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", item);
					intent.putExtra("id", item.getId());
					intent.putExtra("tag", 4);
					intent.putExtra("name", item.getTypeName());
					intent.putExtra("isFromDraftsBox", true);
					intent.putExtras(bundle);
					startActivity(intent);
					break;

				case 2:
					BeginWorkFragmentFactory.ChangeUiToZg();
					startAct(item, ZgActivity.class);
					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Packs the whole draft as the Serializable extra bean, adds its name, part, fxgc, id and ckId
	 * fields, and marks the launch as coming from the drafts box.
	 */
	private void startAct(DraftsBox item, Class<?> act) {
		Intent intent = new Intent(this, act);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", item);
		intent.putExtra("name", item.getTitle());
		intent.putExtra("part", item.getPart());
		intent.putExtra("fxgc", item.getFxgc());
		intent.putExtra("id", item.getId());
		intent.putExtra("ckId", item.getCkId());
		intent.putExtras(bundle);
		intent.putExtra("isFromDraftsBox", true);

		startActivity(intent);
	}
}

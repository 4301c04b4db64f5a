/*
 * Lists up to 20 stored push notices of type "pt" from the local chengjian database, newest first,
 * and lets the user open or delete them. getData builds a new adapter on every onResume and after
 * each delete, and both click handlers read rows through whichever adapter is current. Opening a
 * notice marks it read in the database before its page is shown in WebActivity.
 */
package com.dranorel.zjcj.fragment.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.activity.WebActivity;
import com.dranorel.zjcj.adapter.FMessageAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.JPushBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

public class NoticeFragment extends BaseFragment
{

	private ListView mListView;
	private DbManager db;
	private FMessageAdapter adapter;

	@Override
	protected View initView()
	{
		mListView = new ListView(getActivity());
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian")
				.setDbVersion(1);
		db = x.getDb(daoConfig);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The position maps straight to the adapter item because the ListView has no
				// header rows.
				JPushBean bean = (JPushBean) adapter.getItem(position);
				bean.setIsLook(1);
				try
				{
					// Only the isLook column is written; a DbException is printed and the page
					// still opens.
					db.update(bean, "isLook");
				} catch (DbException e)
				{
					e.printStackTrace();
				}
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("title", "通知详情");
				intent.putExtra(
						"url",
						Const.BASE_URL + "app/notice/input/"
								+ bean.getId());
				startActivity(intent);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				final JPushBean bean = (JPushBean) adapter.getItem(position);
				T.showDialog(getActivity(), "是否删除通知?", "确定", "取消",
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								try
								{
									// Deletes the row matching this bean, then reloads so the list
									// drops it.
									db.delete(bean);
								} catch (DbException e)
								{
									e.printStackTrace();
								}
								getData();
								T.showMessage(getActivity(), "已成功删除!");
							}
						}, new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								T.showMessage(getActivity(), "已取消!");
							}
						});
				// Returning true consumes the long press, so no ordinary click fires after it.
				return true;
			}
		});
		return mListView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading on each resume also picks up read marks and notices stored while the fragment
		// was away.
		getData();
	}

	private void getData()
	{
		try
		{
			// orderBy with true sorts id descending, so limit 20 keeps the newest rows.
			List<JPushBean> list = db.selector(JPushBean.class)
					.where("type", "=", "pt").orderBy("id", true).limit(20)
					.findAll();
			adapter = new FMessageAdapter(list, getActivity());
			mListView.setAdapter(adapter);
		} catch (DbException e)
		{
			// On failure the previous adapter stays in place.
			e.printStackTrace();
			LogUtil.e("查询数据库出错!");
			T.showMessage(getActivity(), "查询出错!");
		}
	}
}

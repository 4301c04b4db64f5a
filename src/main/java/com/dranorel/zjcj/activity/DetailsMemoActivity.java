/*
 * Shows one memo's content, looked up by the int id extra sent from the memo list, and offers a
 * delete action in the title bar. The lookup and the delete both open the same chengjian database
 * and use that same id.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.db.Memo;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 备忘录详情Activity
 */
public class DetailsMemoActivity extends Activity {
	private Activity act;
	private DbManager db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		setContentView(tv);
		tv.setPadding(10, 10, 10, 10);
		act = this;
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian").setDbVersion(1);
        db = x.getDb(daoConfig);
		KUtils.TextTitle(act, "删除", "备忘录", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 try {
					// A missing extra defaults to id 0. After a successful delete the screen
					// closes, and the memo list reloads page zero in its onResume.
					db.deleteById(Memo.class, getIntent().getIntExtra("id", 0));
					T.showMessage(act, "删除成功!");
					finish();
				} catch (DbException e) {
					LogUtil.e("删除数据库memo出错!");
					T.showMessage(act, "删除出错,请重试!");
					e.printStackTrace();
				}

			}
		});
		
		try {
			Memo bean = db.findById(Memo.class, getIntent().getIntExtra("id", 0));
			// Eight leading spaces indent the first line of the memo text.
			tv.setText("        "+bean.getContent());
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("查询数据库memo出错!");
			T.showMessage(act ,"查询出错!请重试");
		}
	}
}

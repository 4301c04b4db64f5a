/*
 * Lets the user type a memo and stores it in the local xUtils database named chengjian. The title
 * bar's save action refuses blank input. saveData then writes a Memo stamped with the current time
 * and closes the screen on success.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.rennomex.utils.KUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.db.Memo;

import java.util.Date;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 新增备忘录记录
 */
public class AddMemoActivity extends Activity {
	private Activity act;
	private EditText mEtEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		act =this;
		KUtils.TextTitle(act, "保存", "添加备忘录", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check runs on the trimmed text, so whitespace-only input is refused.
				if(TextUtils.isEmpty(mEtEdit.getText().toString().trim())){
					T.showMessage(act, "请输入内容!");
					return;
				}
				saveData();
			}
		});
		// Bound after the title bar is set up; the save listener only reads this field on click,
		// and by then it is set.
		mEtEdit = findViewById(R.id.et_edit);
	}

	protected void saveData() {
		// The memo list and detail screens open the same database name and version, so they read
		// what is saved here.
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("chengjian").setDbVersion(1);
        DbManager db = x.getDb(daoConfig);
        Memo memo = new Memo();
        memo.setTime(new Date());
        memo.setContent(mEtEdit.getText().toString().trim());
		try {
			db.save(memo);
		} catch (DbException e) {
			LogUtil.e("存入数据库memo出错!");
			T.showMessage(act, "保存出错!");
			e.printStackTrace();
			// On failure the screen stays open with the text kept, so the user can retry the save.
			return;
		}
		T.showMessage(act, "保存成功!");
		finish();
	}
	
}

/*
 * Opens diangong.db at version 1 and builds diangong_list from the shared create statement.
 */
package com.dranorel.zjcj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DianGongDbHelper extends SQLiteOpenHelper
{

	public DianGongDbHelper(Context context)
	{
		super(context, DianGongGuanLiList.DB_NAME, null,
				DianGongGuanLiList.VERSION);
	}

	/**
	 * Runs only when the database file does not exist yet, so the table is created once.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(DianGongGuanLiList.DianGongList.SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

}

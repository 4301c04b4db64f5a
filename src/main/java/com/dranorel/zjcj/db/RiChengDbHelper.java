/*
 * Opens richeng.db at version 1 and, when the file is first created, builds both the entries table
 * and the unique day table.
 */
package com.dranorel.zjcj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RiChengDbHelper extends SQLiteOpenHelper
{

	private static final String TAG = "BlacklistDBHelper";

	public RiChengDbHelper(Context context)
	{
		super(context, RiChengGuanLiList.DB_NAME, null,
				RiChengGuanLiList.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Both statements run together, so each table exists whenever the other does.
		db.execSQL(RiChengGuanLiList.RiChengList.SQL_CREATE_TABLE);
		db.execSQL(RiChengGuanLiList.RiChengTime.SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

}

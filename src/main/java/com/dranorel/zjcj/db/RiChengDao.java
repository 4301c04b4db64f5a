/*
 * Keeps two kinds of data in richeng.db: full schedule entries in richeng_list, and distinct day
 * strings in richeng_mlist. addList, deleteList and findListAll serve the day list, while add,
 * delete and findAll serve the entries. Every method gets a handle from RiChengDbHelper and closes
 * it before returning.
 */
package com.dranorel.zjcj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dranorel.zjcj.bean.RiChengInfo;

import java.util.ArrayList;
import java.util.List;

public class RiChengDao
{
	private RiChengDbHelper mHelper;

	public RiChengDao(Context context)
	{
		mHelper = new RiChengDbHelper(context);
	}

	public boolean addList(String content)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Keeps the text up to the first 日 and puts the 日 back, so "3月5日 开会" gives "3月5日". Text
		// with no 日 is kept whole and gets 日 appended, and a null content throws here.
		String day = content.split("日")[0]+"日";
		Log.d("DDD", day);
		ContentValues values = new ContentValues();
		values.put(RiChengGuanLiList.RiChengTime.COLUMN_TIME, day);
		long result = db.insert(RiChengGuanLiList.RiChengTime.TABLE_NAME, null,
				values);
		db.close();
		// The day column is unique, so storing a day that is already present makes insert return
		// -1 and the method return false.
		return result != -1;
	}

	public boolean deleteList(String id)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		String where = RiChengGuanLiList.RiChengTime.COLUMN_ID + "=?";
		String[] whereArgs =
		{ id };
		int result = db.delete(RiChengGuanLiList.RiChengTime.TABLE_NAME, where,
				whereArgs);
		db.close();
		// Removes by _id in richeng_mlist only; true when at least one row went.
		return result != 0;
	}

	public List<String> findListAll()
	{
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select " + RiChengGuanLiList.RiChengTime.COLUMN_TIME
				+ " from " + RiChengGuanLiList.RiChengTime.TABLE_NAME;
		Cursor cursor = db.rawQuery(sql, null);
		List<String> list = new ArrayList<String>();
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				// Only the day strings come back, without their _id and in no set order.
				String time = cursor.getString(0);
				list.add(time);
			}
			cursor.close();
		}
		db.close();
		return list;
	}

	public boolean add(String content, String starttime, String endtime,
			String notify)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(RiChengGuanLiList.RiChengList.COLUMN_CONTENT, content);
		values.put(RiChengGuanLiList.RiChengList.COLUMN_START, starttime);
		values.put(RiChengGuanLiList.RiChengList.COLUMN_END, endtime);
		values.put(RiChengGuanLiList.RiChengList.COLUMN_NOTIFY, notify);
		long result = db.insert(RiChengGuanLiList.RiChengList.TABLE_NAME, null,
				values);
		db.close();
		// Same -1 check as addList, but richeng_list has no unique column, so identical entries
		// are stored twice.
		return result != -1;
	}

	public boolean delete(String id)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		String where = RiChengGuanLiList.RiChengList.COLUMN_ID + "=?";
		String[] whereArgs =
		{ id };
		int result = db.delete(RiChengGuanLiList.RiChengList.TABLE_NAME, where,
				whereArgs);
		db.close();
		return result != 0;
	}

	public List<RiChengInfo> findAll()
	{
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select " + RiChengGuanLiList.RiChengList.COLUMN_CONTENT
				+ "," + RiChengGuanLiList.RiChengList.COLUMN_START + ","
				+ RiChengGuanLiList.RiChengList.COLUMN_END + ","
				+ RiChengGuanLiList.RiChengList.COLUMN_NOTIFY + " from "
				+ RiChengGuanLiList.RiChengList.TABLE_NAME;
		Cursor cursor = db.rawQuery(sql, null);
		List<RiChengInfo> list = new ArrayList<RiChengInfo>();
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				// Indexes 0 to 3 follow the select's order (content, start, end, notify), not the
				// order of the assignments below.
				String content = cursor.getString(0);
				String starttime = cursor.getString(1);
				String endtime = cursor.getString(2);
				String notify = cursor.getString(3);
				RiChengInfo info = new RiChengInfo();
				info.start = starttime;
				info.end = endtime;
				info.content = content;
				info.notify = notify;
				list.add(info);
			}
			cursor.close();
		}
		db.close();
		return list;
	}
}

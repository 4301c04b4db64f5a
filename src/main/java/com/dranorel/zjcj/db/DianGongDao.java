/*
 * Stores and reads records in the diangong_list table of diangong.db through DianGongDbHelper.
 * Each of add, delete and findAll gets its own database handle from the helper and closes it
 * before returning, so no connection is held between calls. Writes go through ContentValues and a
 * bound where-argument, while reads run a raw select and map each row into a DianGongInfo.
 */
package com.dranorel.zjcj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranorel.zjcj.bean.DianGongInfo;

import java.util.ArrayList;
import java.util.List;

public class DianGongDao
{
	/**
	 * One helper per DAO instance; it creates the table the first time the database file is
	 * opened.
	 */
	private DianGongDbHelper mHelper;

	public DianGongDao(Context context)
	{
		mHelper = new DianGongDbHelper(context);
	}

	public boolean add(String position, String worktime, String where,
			String event, String number, String totalday)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DianGongGuanLiList.DianGongList.COLUMN_POSITION, position);
		values.put(DianGongGuanLiList.DianGongList.COLUMN_TIME, worktime);
		values.put(DianGongGuanLiList.DianGongList.COLUMN_WHERE, where);
		values.put(DianGongGuanLiList.DianGongList.COLUMN_EVENT, event);
		values.put(DianGongGuanLiList.DianGongList.COLUMN_NUMBER, number);
		values.put(DianGongGuanLiList.DianGongList.COLUMN_TOTALTIME, totalday);
		long result = db.insert(DianGongGuanLiList.DianGongList.TABLE_NAME,
				null, values);
		db.close();
		// insert returns the new row id, or -1 when SQLite rejects the row, so true means one row
		// was written.
		return result != -1;
	}

	public boolean delete(String id)
	{
		SQLiteDatabase db = mHelper.getWritableDatabase();
		String where = DianGongGuanLiList.DianGongList.COLUMN_ID + "=?";
		String[] whereArgs =
		{ id };
		int result = db.delete(DianGongGuanLiList.DianGongList.TABLE_NAME,
				where, whereArgs);
		db.close();
		// The count of removed rows; an id that matches no _id gives 0 and so false.
		return result != 0;
	}

	public List<DianGongInfo> findAll()
	{
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select position,worktime,towhere,event,number,totalday from "
				+ DianGongGuanLiList.DianGongList.TABLE_NAME;
		Cursor cursor = db.rawQuery(sql, null);
		// An empty table gives an empty list, not null.
		List<DianGongInfo> list = new ArrayList<DianGongInfo>();
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				// Indexes 0 to 5 follow the column order of the select above, so the two must
				// change together.
				String position = cursor.getString(0);
				String worktime = cursor.getString(1);
				String towhere = cursor.getString(2);
				String event = cursor.getString(3);
				String number = cursor.getString(4);
				String totalday = cursor.getString(5);
				DianGongInfo info=new DianGongInfo();
				info.position=position;
				info.worktime=worktime;
				info.where=towhere;
				info.event=event;
				info.number=number;
				info.totalday=totalday;
				list.add(info);
			}
			cursor.close();
		}
		db.close();
		return list;
	}
}

/*
 * Names the database, its version and the diangong_list table with its columns, plus the statement
 * that creates them.
 */
package com.dranorel.zjcj.db;

public interface DianGongGuanLiList
{
	String DB_NAME = "diangong.db";
	int VERSION = 1;

	interface DianGongList
	{
		String TABLE_NAME = "diangong_list";
		String COLUMN_ID = "_id";
		String COLUMN_POSITION = "position";
		String COLUMN_TIME = "worktime";
		String COLUMN_WHERE = "towhere";
		String COLUMN_EVENT = "event";
		String COLUMN_NUMBER = "number";
		String COLUMN_TOTALTIME = "totalday";

		/**
		 * DianGongDao.findAll spells these column names as literals, so renaming a constant here
		 * needs that query changed too.
		 */
		String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
				+ COLUMN_ID + " integer" + " primary key"
				+ " autoincrement," + COLUMN_POSITION + " text" + " normal,"
				+ COLUMN_TIME + " text" + " normal," + COLUMN_WHERE + " text"
				+ " normal," + COLUMN_EVENT + " text" + " normal,"
				+ COLUMN_NUMBER + " text" + " normal," + COLUMN_TOTALTIME
				+ " text" + " normal)";
	}
}

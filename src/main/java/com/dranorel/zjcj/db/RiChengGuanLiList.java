/*
 * Names richeng.db, its version and two tables, richeng_list for schedule entries and
 * richeng_mlist for day strings, each with its create statement.
 */
package com.dranorel.zjcj.db;

public interface RiChengGuanLiList
{
	String DB_NAME = "richeng.db";
	/**
	 * Raising this makes the helper call onUpgrade instead of onCreate on existing files.
	 */
	int VERSION = 1;

	interface RiChengList
	{
		String TABLE_NAME = "richeng_list";
		String COLUMN_ID = "_id";
		String COLUMN_CONTENT = "content";
		String COLUMN_START = "starttime";
		String COLUMN_END = "endtime";
		String COLUMN_NOTIFY = "notify";
		String COLUMN_TIME = "time";

		String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
				+ COLUMN_ID + " integer" + " primary key" + " autoincrement,"
				+ COLUMN_CONTENT + " text" + " normal," + COLUMN_START + " text"
				+ " normal," + COLUMN_END + " text" + " normal," + COLUMN_NOTIFY
				+ " text" + " normal)";

	}

	interface RiChengTime
	{
		String TABLE_NAME = "richeng_mlist";
		String COLUMN_ID = "_id";
		String COLUMN_TIME = "starttime";

		/**
		 * The unique constraint keeps one row per day string, so inserting a repeat fails.
		 */
		String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
				+ COLUMN_ID + " integer" + " primary key" + " autoincrement,"
				+ COLUMN_TIME + " text" + " unique)";
	}
}

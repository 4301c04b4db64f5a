/*
 * Plain holder of six public string fields with no behaviour.
 */
package com.dranorel.zjcj.bean;

public class DianGongInfo {
	public String totalday;
	public String where;
	public String event;
	public String position;
	public String worktime;
	public String number;
}

/*
 * Public-field holder of four strings: start, end, notify, content.
 */
package com.dranorel.zjcj.bean;

/**
 * 日程信息 
 * @ClassName: RiChengInfo 
 *
 */
public class RiChengInfo {
	
	public String start;
	public String end;
	public String notify;
	public String content;

}

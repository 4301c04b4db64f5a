/*
 * Public-field holder pairing a name string with an int icon id.
 */
package com.dranorel.zjcj.bean;

public class HomeItem {
	
	
	public String name;
	
	
	
	public int iconId;

}

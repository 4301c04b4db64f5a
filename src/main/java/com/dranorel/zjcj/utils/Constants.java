/*
 * Shared keys, a server base address, an endpoint derived from it, a log prefix and a delay.
 */
package com.dranorel.zjcj.utils;

public interface Constants {
	

	String BASE_SERVER = "http://projects.example/zc4/zs/project.php/";
	
	
	public static final String CHOOSEPOSITION="chooseposition" ; 
	public static final String USER_CHOOSE="USER_CHOOSE" ;
	/**
	 * Relies on BASE_SERVER's trailing slash.
	 */
	public static final String POP_DATA = BASE_SERVER+"Inner/area";
	public static final String ISCHECKED="ischecked" ; 
	public static final String TAG = "错误：";
	/**延时时长,30s*/
	long DELAYED_TIME = 1000*30;
	
}

/*
 * Public-field holder for a request outcome: message, result, success flag and code, defaulting to
 * empty strings, false and 0.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

public class XUtilsRequestSucessBaseData implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	
	public String  message = "";
	public String 	result = "";
	public boolean isSuccess = false;
	public int  	code = 0;

}

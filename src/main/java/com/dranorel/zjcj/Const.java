/*
 * Holds app-wide constants: server paths, an intent extra key, activity request codes and
 * navigation codes. It also holds two mutable static fields that any class in the process can read
 * or replace.
 */
package com.dranorel.zjcj;

import com.dranorel.zjcj.bean.User;

import java.util.ArrayList;

public class Const {

    /**
     * The server address; the system property zjcj.baseUrl overrides it. BASE_IMAGE_URL follows it.
     */
    public static final String BASE_URL = System.getProperty("zjcj.baseUrl", "http://203.0.113.10:8080/zjcc/");
	
	public static final String BASE_IMAGE_URL = BASE_URL + "resources/admin/store/";
	
    /**
     * 视频webview连接字段
     */
    public static final String EXTRA_WEBVIEW_URL = "url";

    /**
     * Each GO_ code is the positive twin of a BACK_ code: the pairs are 11/-11, 12/-12 and 13/-13.
     */
    public static final int BACK_TOFRIEND = -13;
    public static final int GO_TOFRIEND = 13;

    public static final int BACK_EDIT = -11;
    public static final int BACK_FRIEND = -12;
    public static final int GO_EDIT = 11;
    public static final int GO_FRIEND = 12;
    /**
     * INDEX_ID starts as null, and Mlist starts as an empty list rather than null; both live for
     * the whole process.
     */
    public static String INDEX_ID;
    public static ArrayList<User> Mlist = new ArrayList<User>();
    // 环信ID常量
    public final static String HX_ID = "h";

    // 录制视频、选择系统视频和图片的请求码
    public static final int REQUEST_CODE_RECORD_VIDEO = 14;
    public static final int REQUEST_CODE_SELECT_VIDEO = 15;
    public static final int REQUEST_CODE_SELECT_IMAGE = 16;



}

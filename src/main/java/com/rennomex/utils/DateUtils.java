package com.rennomex.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * @param formater : "yyyy-MM-dd" ; HH范围是0-23，hh范围是1-12
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getFormatDate(String formater,Date date) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(formater);
    	return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
	public static String getFormatDate() {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         return sdf.format(new Date());
     }
    
    /**
     * 返回两个时间之间的相对时间描述，如"5分钟前"
     */
       public static String CountTime(Date begaindate,Date endDate){ 
           long begaintime=begaindate.getTime(); 
           long endtime=endDate.getTime(); 
           String time=null; 
           // Milliseconds are cut to whole seconds. Each branch divides by its unit with integer
           // division, so 119 s gives "1分钟前" and 7200 s gives "2小时前".
           long numtime=(endtime-begaintime)/1000;
           if (numtime<60) { 
                 time=numtime+"秒前"; 
           }else if (numtime>=60&&numtime<3600) { 
                 time=numtime/60+"分钟前"; 
           }else if (numtime>=3600&&numtime<24*3600) { 
                 time=numtime/3600+"小时前"; 
           }else if (numtime>=24*3600&&numtime<365*24*3600.) { 
                 time=numtime/(24*3600)+"天前"; 
           }else if (numtime>=365*24*3600){ 
                 // A year counts as 365 days, so 400 days gives "1年前".
                 time=numtime/(365*24*3600)+"年前"; 
           } 
           return time; } 
 }

/*
 * Formats dates as strings with SimpleDateFormat patterns and turns the gap between two dates into
 * a short Chinese relative-time phrase.
 */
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
        // A new formatter is built on each call, so no instance is shared across threads.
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
       public static String CountTime(Date beginDate,Date endDate){ 
           long beginTime=beginDate.getTime(); 
           long endTime=endDate.getTime(); 
           String time=null; 
           // Milliseconds become whole seconds, truncated, and each branch below also truncates,
           // so 119 s gives "1分钟前" and 7200 s gives "2小时前".
           long seconds=(endTime-beginTime)/1000;
           // A negative gap, with endDate before beginDate, also lands in this branch.
           if (seconds<60) { 
                 time=seconds+"秒前"; 
           }else if (seconds>=60&&seconds<3600) { 
                 time=seconds/60+"分钟前"; 
           }else if (seconds>=3600&&seconds<24*3600) { 
                 time=seconds/3600+"小时前"; 
           }else if (seconds>=24*3600&&seconds<365*24*3600.) { 
                 time=seconds/(24*3600)+"天前"; 
           }else if (seconds>=365*24*3600){ 
                 time=seconds/(365*24*3600)+"年前"; 
           } 
           return time; } 
 }

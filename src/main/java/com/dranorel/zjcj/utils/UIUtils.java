/*
 * Returns the application as a Context, which is null until DemoApplication.onCreate has run.
 */
package com.dranorel.zjcj.utils;

import android.content.Context;

import com.easemob.chatuidemo.DemoApplication;

public class UIUtils {

    public static Context getContext() {
        return DemoApplication.getInstance();
    }
}

/*
 * Keeps the running Application in a static field and starts xUtils when the process starts.
 */
package com.easemob.chatuidemo;

import android.app.Application;

import org.xutils.x;

/**
 * 应用：启动时初始化 xUtils，getInstance() 供没有 Context 的地方使用
 */
public class DemoApplication extends Application {

    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance() returns null.
        instance = this;
        x.Ext.init(this);
    }
}

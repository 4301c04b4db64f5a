/*
 * Default xUtils request callback: onError picks a network message by matching exception text, and
 * onSuccess passes on the server's message when a JSON result reports failure. The cancel and
 * finish hooks do nothing.
 */
package com.dranorel.zjcj.utils;

import com.easemob.chatuidemo.DemoApplication;
import com.rennomex.utils.T;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Exception e = (Exception) ex;
        e.printStackTrace();
        // Checks run in order, so text containing 405 shows nothing even if it also matches later
        // cases.
        if (e.toString().contains("405")) {
        }else if(e.toString().contains("Timeout")){
        	T.showMessageLong(DemoApplication.getInstance(), "请检查您的网络链接！");
        }else if(e.toString().contains("15000ms")){
        	T.showMessageLong(DemoApplication.getInstance(), "请检查您的网络链接！");
        }else if(e.toString().contains("io.EO")){
        	T.showMessageLong(DemoApplication.getInstance(), "网络不是很顺畅，请返回并重新加载~");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(ResultType result) {
        try {
            JSONObject js = (JSONObject) result;
            // A missing isSuccess key defaults to false, so it also shows the message.
            if (!js.optBoolean("isSuccess", false)) {//数据状态false
                T.showMessage(DemoApplication.getInstance(),
                        js.optString("message", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

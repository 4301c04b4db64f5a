/*
 * Offers static helpers for toasts and confirmation dialogs. A showMessage call starts a short
 * worker thread whose poster posts a shower to the main-looper handler, so callers on any thread
 * may use it, and the toast appears after the call returns. All toasts share one Toast object
 * guarded by synObj, which cancelCurrentToast can hide.
 */
package com.rennomex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class T {

	/**
	 * Bound to the main looper so that posted showers always run on the UI thread.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by the first shower and kept afterwards, even after cancel, so later messages
     * reuse it.
     */
    static Toast toast = null;
    static Object synObj=new Object();
 
    public T() {
        // Blocks instantiation; every other member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }
 
    public static void showMessage(Context act, String msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }
 
    public static void showMessageLong(Context act, String msg) {
        showMessage(act, msg, Toast.LENGTH_LONG);
    }
 
    public static void showMessage(Context act, int msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }
 
    public static void showMessageLong(Context act, int msg) {
        showMessage(act, msg, Toast.LENGTH_LONG);
    }
 
    public static void showMessage(Context act, int msg, int len) {
        // This is the resource-id form; the string overload below follows the same path.
        new Thread(new IntMessagePoster(msg,len,act)).start();
    }
 
    public static void showMessage(Context act, String msg, int len) {
        new Thread(new StringMessagePoster(msg, len, act)).start();
    }
 
    public static void cancelCurrentToast() {
        if (null != toast) {
            toast.cancel();
        }
    }
    /**
     * 确定对话框
     */
    public static AlertDialog showDialog(Context context,String hintContent,
    		DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setMessage(hintContent);  
        builder.setTitle("提示");  
        builder.setPositiveButton("确定", positiveListener);  
        // 取消 only closes the dialog, with no caller callback.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
            }  
        });  
        // Returns the shown dialog so that the caller can dismiss it.
        return builder.show();
    }
    public static AlertDialog showDialog(Activity mContext, final String msg,String mBtnTextPos,String mBtnTextNeg,
    		DialogInterface.OnClickListener dListener, DialogInterface.OnClickListener qListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);  
        builder.setMessage(msg);  
        builder.setTitle("提示");  
        builder.setPositiveButton(mBtnTextPos, dListener);  
        builder.setNegativeButton(mBtnTextNeg, qListener);  
        return builder.show();
    }
    /**
     *确定对话框，点击确定后关闭对话框并结束Activity
     * @param activity
     * @param hintContent
     */
	public static void showDialogAndFinishActivity(final Activity activity,String hintContent){
		// A null activity shows nothing.
		if(activity!=null){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
	        builder.setMessage(hintContent);  
	        builder.setTitle("提示");  
	        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) { 
	                dialog.dismiss();
	                activity.finish();
	            }  
	        });  
	        // The dialog is not cancelable, so back presses or outside taps cannot close it; only
	        // 确定 closes it and finishes the activity.
	        builder.setCancelable(false);
	        builder.show();
		}
	}
}

package com.rennomex.utils;

import android.content.Context;
import android.widget.Toast;

class IntMessageShower implements Runnable {
    @SuppressWarnings("unused")
	final IntMessagePoster outer;
 
    /**
     * This is a string resource id, and Toast resolves it.
     */
    private final int msg;
    private final int len;
    private final Context act;
 
    IntMessageShower(IntMessagePoster outer, int msg, int len, Context act) {
        this.outer = outer;
        this.msg = msg;
        this.len = len;
        this.act = act;
    }
 
    /**
     * This runs on the main thread through T.handler. An existing toast is updated in place with the
     * new resource text.
     */
    public void run() {
        synchronized (T.synObj) {
            if (null != T.toast) {
                T.toast.setText(msg);
                T.toast.setDuration(len);
            } else {
                T.toast = Toast.makeText(act.getApplicationContext(), msg, len);
            }
            T.toast.show();
        }
    }
}

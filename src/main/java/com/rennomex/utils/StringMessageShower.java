/*
 * Shows a text toast on the main thread, reusing the one shared toast held in T.
 */
package com.rennomex.utils;

import android.content.Context;
import android.widget.Toast;

class StringMessageShower implements Runnable {
    @SuppressWarnings("unused")
	final StringMessagePoster outer;
 
    private final String msg;
    private final int len;
    private final Context act;
 
    StringMessageShower(StringMessagePoster outer, String msg, int len, Context act) {
        this.outer = outer;
        this.msg = msg;
        this.len = len;
        this.act = act;
    }
 
    public void run() {
        // While T.synObj is held, a new message replaces the text of the visible toast instead of
        // queueing another one.
        synchronized (T.synObj) {
            if (null != T.toast) {
                T.toast.setText(msg);
                T.toast.setDuration(len);
            } else {
                // The application context keeps the toast from holding on to the caller.
                T.toast = Toast.makeText(act.getApplicationContext(), msg, len);
            }
            T.toast.show();
        }
    }
}

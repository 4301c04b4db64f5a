/*
 * Runs on a worker thread started by T.showMessage and hands a string-resource toast request to
 * the main-thread handler.
 */
package com.rennomex.utils;

import android.content.Context;

class IntMessagePoster implements Runnable {
 
    private final int msg;
    private final int len;
    private final Context act;
 
    IntMessagePoster(int msg, int len, Context act) {
        this.msg = msg;
        this.len = len;
        this.act = act;
    }
 
    public void run() {
        T.handler.post(new IntMessageShower(this, msg, len, act));
    }
}

/*
 * Holds two permission name strings, one for C2D messages and one for JPush.
 */
package com.dranorel.zjcj;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.dranorel.zjcj.permission.JPUSH_MESSAGE";
    }
}

package com.dranorel.zjcj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

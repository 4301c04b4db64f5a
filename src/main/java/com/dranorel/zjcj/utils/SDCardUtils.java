/*
 * Gives the external storage root as a plain string that a file name can be appended to.
 */
package com.dranorel.zjcj.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * SD 卡的根目录，以分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}

/*
 * Classifies a path as image, video or audio by looking up its lowercased extension in three fixed
 * sets. Any other path, including null, matches none.
 */
package com.easemob.chatuidemo.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 按文件的扩展名判断类型
 */
public class MediaFile {

    private static final Set<String> IMAGE = new HashSet<String>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp"));
    private static final Set<String> VIDEO = new HashSet<String>(Arrays.asList(
            "mp4", "3gp", "3gpp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "webm"));
    private static final Set<String> AUDIO = new HashSet<String>(Arrays.asList(
            "mp3", "amr", "wav", "aac", "m4a", "ogg", "wma", "flac"));

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(getExtension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(getExtension(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(getExtension(path));
    }

    /**
     * 小写的扩展名，没有时为 ""
     */
    static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, so "/a.b/c" gives "" rather
        // than "b/c".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // Locale.US keeps the lowercasing independent of the device language; "IMG.JPG" gives
        // "jpg".
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }
}

package com.easemob.chatuidemo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用系统里能打开该类型的应用打开文件
 */
public class MyFileTools {

    private static final Map<String, String> DOCUMENT_TYPES = new HashMap<String, String>();

    static {
        DOCUMENT_TYPES.put("pdf", "application/pdf");
        DOCUMENT_TYPES.put("doc", "application/msword");
        DOCUMENT_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        DOCUMENT_TYPES.put("xls", "application/vnd.ms-excel");
        DOCUMENT_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        DOCUMENT_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        DOCUMENT_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        DOCUMENT_TYPES.put("txt", "text/plain");
        DOCUMENT_TYPES.put("htm", "text/html");
        DOCUMENT_TYPES.put("html", "text/html");
        DOCUMENT_TYPES.put("dwg", "application/acad");
        DOCUMENT_TYPES.put("dxf", "application/dxf");
        DOCUMENT_TYPES.put("chm", "application/x-chm");
        DOCUMENT_TYPES.put("zip", "application/zip");
    }

    public static void OpenFiles(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), getMimeType(path));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    static String getMimeType(String path) {
        if (MediaFile.isImageFileType(path)) {
            return "image/*";
        } else if (MediaFile.isVideoFileType(path)) {
            return "video/*";
        } else if (MediaFile.isAudioFileType(path)) {
            return "audio/*";
        }
        String type = DOCUMENT_TYPES.get(MediaFile.getExtension(path));
        return type == null ? "*/*" : type;
    }
}

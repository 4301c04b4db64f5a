/*
 * Turns image sources into files. getImageAbsolutePath resolves a picker or camera Uri to a
 * filesystem path, and getImageFile writes a Bitmap to a JPEG in the app cache for use as an
 * upload parameter. A plain file Uri gives its path directly. A media-provider document Uri is
 * rebuilt as a MediaStore Uri. Any other content Uri is resolved by reading its DATA column
 * through getDataColumn.
 */
package com.dranorel.zjcj.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class PictureUtil {

    /**
     * 相册、相机等返回的 Uri 对应的文件路径，找不到时为 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // DocumentsContract exists from SDK 19, so older devices skip straight to the content
        // branch.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 形如 "image:12"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // A document id such as "video:12" selects the video table and row 12. Any type other
            // than video or audio falls back to the images table.
            Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
            // Only the first row's DATA value is used. An empty result, a null cursor or a query
            // exception all end in null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把图片存成 JPEG 文件，返回 key 对应该文件，用作上传的文件参数
     */
    public static Map<String, File> getImageFile(String key, Bitmap bitmap) {
        Map<String, File> map = new HashMap<String, File>();
        // The file name comes from the key, so saving twice with the same key overwrites the
        // earlier file.
        File file = new File(x.app().getCacheDir(), key + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The entry is added only after the stream opened, so if the file cannot be opened the
            // returned map is empty.
            map.put(key, file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}

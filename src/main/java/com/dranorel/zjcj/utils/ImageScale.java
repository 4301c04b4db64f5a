/*
 * Shrinks a photo file before use. It reads the image size without decoding pixels, picks a
 * power-of-two sample factor so the long side fits MAX_SIDE, decodes at that size and writes a
 * JPEG at quality 80 into the app cache directory.
 */
package com.dranorel.zjcj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.x;

public class ImageScale {

    /**
     * 长边超过这个像素数的图片按比例缩小
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 压缩图片，返回压缩后文件的路径；读不出图片时返回原路径
     */
    public static String YasuoImg(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and decodes no pixels, so measuring a
        // large photo allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side fits. For 4000x3000, 4000/2 = 2000 is still too large and
        // 4000/4 = 1000 fits, so the factor is 4. An unreadable file leaves both sizes at -1, and
        // the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes pixels at 1/sampleSize of each side, for example 1000x750 in the
        // case above.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null means the file could not be decoded, so the caller gets the original path back.
        if (bitmap == null) {
            return path;
        }
        // The time in the name keeps calls made in different milliseconds from overwriting each
        // other; nothing here deletes these files.
        File file = new File(x.app().getCacheDir(), "yasuo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Always writes JPEG at quality 80, whatever the source format, which is why the name
            // ends in .jpg.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the original path is returned, but the finally block runs first.
            return path;
        } finally {
            // The bitmap is recycled in every outcome, since only the written file is needed
            // afterwards.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
}

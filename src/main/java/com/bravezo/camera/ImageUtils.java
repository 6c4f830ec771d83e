/*
 * Compresses a Bitmap to JPEG at quality 70 and writes it either to a given file path or to a
 * timestamp-named file in a given directory. Missing directories are created first. The path that
 * was written is returned.
 */
package com.bravezo.camera;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 图片操作
 */
public class ImageUtils {

    public static String saveToFile(String url, boolean isDir, Bitmap bitmap)
            throws FileNotFoundException, IOException {
        File destination = null;
        // The generated name has one-second resolution, so two saves into the same directory
        // within one second get the same name, and the later save overwrites the earlier file.
        if (isDir) {// url为路径，文件名自动生成输出
            File dir = new File(url);
            String fileName = null;
            String formatTime = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
            Date date = new Date();
            fileName = sdf.format(date) + ".jpg";
            if (!dir.exists()) {
                FileUtilss.getInst().mkdir(dir);
            }
            destination = new File(dir, fileName);
        } else {
            destination = new File(url);
            // getParentFile is null for a bare file name such as "a.jpg", and then no directory is
            // created.
            if (destination.getParentFile() != null && !destination.getParentFile().exists()) {
                FileUtilss.getInst().mkdir(destination.getParentFile());
            }
        }
        FileOutputStream out = new FileOutputStream(destination);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        IOUtil.closeStream(out);
        // Returns the File's path as built, so a relative url gives a relative path back.
        return destination.getPath();
    }
}

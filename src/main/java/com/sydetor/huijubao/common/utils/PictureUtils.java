package com.sydetor.huijubao.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具。
 */
public class PictureUtils {

    private static final String TAG = "PictureUtils";

    private PictureUtils() {
    }

    /**
     * 文件是否存在。
     */
    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    /**
     * 把图片存成 dirPath 目录下的 fileName（.png 结尾存 PNG，否则存 JPEG），目录不存在时先建立。
     */
    public static boolean saveBitmap(String fileName, String dirPath, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtil.e(TAG, "无法建立目录: " + dirPath);
            return false;
        }
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "保存图片出错: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

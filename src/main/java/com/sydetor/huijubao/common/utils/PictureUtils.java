/*
 * Thin wrappers over utilcode's file and image helpers.
 */
package com.sydetor.huijubao.common.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/**
 * 图片文件工具。
 */
public class PictureUtils {

    private PictureUtils() {
    }

    /**
     * 文件是否存在。
     */
    public static boolean isFileExist(String filePath) {
        // A path that names a directory returns false.
        return com.blankj.utilcode.util.FileUtils.isFile(filePath);
    }

    /**
     * 把图片存成 dirPath 目录下的 fileName（.png 结尾存 PNG，否则存 JPEG），目录不存在时先建立。
     */
    public static boolean saveBitmap(String fileName, String dirPath, Bitmap bitmap) {
        // Lowercasing first makes "a.PNG" save as PNG, while "a.jpg" or "a.webp" save as JPEG. A
        // null fileName throws.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return ImageUtils.save(bitmap, new File(dirPath, fileName), format);
    }
}

/*
 * Null-tolerant existence and directory-creation checks over java.io.File.
 */
package com.sydetor.huijubao.common.utils;

import java.io.File;

/**
 * 文件和目录工具。
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 路径（文件或目录）是否存在。
     */
    public static boolean isPathExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 建立目录（连同缺少的上级目录），成功或已存在时返回 true。
     */
    public static boolean makePath(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // An existing plain file at path fails both checks, so the result is false; mkdirs also
        // fails without write access.
        return dir.isDirectory() || dir.mkdirs();
    }
}

/*
 * Hands hashing to utilcode's EncryptUtils and lowercases its hex text, so callers always get
 * lowercase digits.
 */
package com.sydetor.huijubao.common.utils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * MD5 工具。
 */
public class Md5Tool {

    private Md5Tool() {
    }

    /**
     * 字符串的 MD5，32 位小写十六进制；null 或空串时为空串。
     */
    public static String encryption(String plainText) {
        return EncryptUtils.encryptMD5ToString(plainText).toLowerCase();
    }
}

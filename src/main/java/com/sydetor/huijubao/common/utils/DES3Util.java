/*
 * Encrypts strings with 3DES in CBC mode, using a key and IV fixed in the class, and returns
 * single-line Base64. Nothing varies between calls, so equal inputs always give equal outputs.
 */
package com.sydetor.huijubao.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（DESede/CBC/PKCS5Padding）加密，结果为 Base64（不换行）。用于名片分享链接里的用户id。
 */
public class DES3Util {

    /** 密钥，24 字节 */
    private static final String SECRET_KEY = "hjb-card-share-3des-key!";
    /** 向量，8 字节 */
    private static final String IV = "hjbcard1";
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    private static DES3Util instance;

    private DES3Util() {
    }

    public static synchronized DES3Util getIntence() {
        if (instance == null) {
            instance = new DES3Util();
        }
        return instance;
    }

    /**
     * 加密。
     */
    public String encode(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // CBC needs an 8-byte IV, the DES block size; an IV of any other length makes init
            // throw.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // PKCS5 padding rounds up to whole 8-byte blocks. A 6-byte id becomes 8 bytes (12
            // Base64 chars), and an 8-byte id becomes 16 bytes (24 chars). A null plainText throws
            // NullPointerException.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become an unchecked exception, so callers never receive a
            // fallback string.
            throw new IllegalStateException("3DES encode failed", e);
        }
    }

    private static SecretKey secretKey() throws GeneralSecurityException {
        // DESedeKeySpec uses the first 24 bytes and throws if fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
    }
}

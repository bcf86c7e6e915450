/*
 * Hashes the UTF-8 bytes of a string with MD5, SHA-1 or SHA-256 through one shared digest method
 * and returns lowercase hex, two characters per byte.
 */
package com.ixsarex.daidaixiong.util;

import java.security.MessageDigest;

/**
 * 摘要工具，输出小写十六进制
 */
public class MD5Util {

    public static String getMD5String(String str) {
        return digest("MD5", str);
    }

    public static String encryptToSHA(String str) {
        return digest("SHA-1", str);
    }

    public static String encryptToSHA256(String str) {
        return digest("SHA-256", str);
    }

    private static String digest(String algorithm, String str) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the byte into 0..255, so -1 prints as ff and 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown algorithm, an unknown encoding or a null str (NullPointerException) is
            // all rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}

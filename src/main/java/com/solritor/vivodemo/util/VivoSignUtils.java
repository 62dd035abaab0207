/*
 * Produces a signature as a lowercase MD5 hex string over the sorted, non-empty parameters with
 * the hashed key appended.
 */
package com.solritor.vivodemo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * 签名：非空参数按名字排序，以 name=value&... 拼接，再接 & 与 key 的 MD5，整体取 MD5（小写十六进制）
     */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy orders entries by name, so the caller's map order does not matter.
        // Example: {b=2, a=1, c=""} yields "a=1&b=2&" before the key's hash.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        content.append(md5(key));
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each byte gives two hex characters and the digest
                // gives 32 in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

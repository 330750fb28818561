/*
 * Hashes strings, byte arrays and files with MD5 into lower-case hex, and spells integer version
 * codes as dotted digits. Every md5 overload takes a fresh digest from newDigest and finishes
 * through hex, so calls share no state.
 */
package com.ixdania.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * The MD5 digest as 32 lower-case hex characters.
     */
    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        MessageDigest digest = newDigest();
        digest.update(data);
        return hex(digest.digest());
    }

    /**
     * An unreadable file gives an empty string.
     */
    public static String md5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop, so an empty file yields the
            // hash of no bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(digest.digest());
    }

    /**
     * A version code as dotted text, one digit a part: 208 is "2.0.8".
     */
    public static String strVersion(int version) {
        String digits = String.valueOf(Math.abs(version));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rewrapped as an unchecked one, so the md5 methods need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking maps the signed byte to 0..255, so -1 prints "ff" and 10 prints "0a"; 16
            // digest bytes make 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}

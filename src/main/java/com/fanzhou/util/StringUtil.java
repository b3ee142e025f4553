/*
 * Null-safe string checks: equality where two nulls match, and blank meaning null or only
 * whitespace after trim.
 */
package com.fanzhou.util;

public class StringUtil {
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isAvailable(String s) {
        return !isBlank(s);
    }
}

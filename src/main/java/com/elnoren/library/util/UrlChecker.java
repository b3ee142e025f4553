/*
 * Checks strings before use: whether a url can load as a web page, and whether a string is a hex
 * colour.
 */
package com.elnoren.library.util;

import com.fanzhou.util.StringUtil;

import java.util.Locale;

public class UrlChecker {
    /**
     * True when the url can't be loaded as a page: null, blank, or not http/https.
     */
    public static boolean isBlocked(String url) {
        if (StringUtil.isBlank(url)) {
            return true;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }

    /**
     * True for 6 or 8 hex digits with an optional 0x or 0X prefix.
     */
    public static boolean isHexColor(String color) {
        // matches needs the whole string to fit, so seven digits such as "0x1a2b3c4" fail.
        return color != null && color.matches("(0[xX])?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}

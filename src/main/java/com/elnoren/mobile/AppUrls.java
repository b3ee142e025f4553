/*
 * Holds the default home page URL behind one static method.
 */
package com.elnoren.mobile;

public class AppUrls {
    public static String getDefaultHomeUrl() {
        return "https://home-yd.portal.example/home?v=1&incode=public2";
    }
}

/*
 * Told by HomepageDataCenter when homepage data is loaded; also asked about a URL.
 */
package com.elnoren.mobile.study.home;

public interface HomeDataListener {
    void onDataLoaded();

    boolean shouldHandleUrl(String weburl);
}

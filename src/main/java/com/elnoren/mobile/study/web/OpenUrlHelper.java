/*
 * Opens a URL inside the app: builds an intent for WebAppViewerActivity carrying the "title" and
 * "url" extras that activity reads in onCreate.
 */
package com.elnoren.mobile.study.web;

import android.content.Context;
import android.content.Intent;

import com.elnoren.mobile.webapp.ui.WebAppViewerActivity;

public class OpenUrlHelper {
    /**
     * Opens the page in the app under the title.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebAppViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

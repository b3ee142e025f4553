/*
 * Turns its intent's "title" and "url" extras into a window title and a WebAppViewerFragment
 * filling the content area.
 */
package com.elnoren.mobile.webapp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elnoren.mobile.webapp.WebViewerParams;

/**
 * Shows the page of its intent's "url" under its "title".
 */
public class WebAppViewerActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Only on a fresh start; after recreation the restored fragment keeps its params, and a
        // second add would stack another.
        if (savedInstanceState == null) {
            // Only the URL is set, so pull-to-refresh stays off.
            WebViewerParams params = new WebViewerParams();
            params.setUrl(getIntent().getStringExtra("url"));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WebAppViewerFragment.newInstance(params)).commit();
        }
    }
}

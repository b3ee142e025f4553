/*
 * Shows a page in a WebView wrapped in a SwipeRefreshLayout. The params travel in the arguments;
 * onCreateView builds both views and loads the page through reloadWith, which also writes the
 * params back so the latest ones come back with the fragment. Scrolls go to an optional listener,
 * and callers can reload, scroll or hand an unread count to the page.
 */
package com.elnoren.mobile.webapp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnoren.mobile.webapp.WebViewerParams;

/**
 * Shows a page in a WebView; a pull reloads it when the params allow.
 */
public class WebAppViewerFragment extends Fragment {
    private static final String ARG_PARAMS = "params";

    public interface OnScrollListener {
        void onScroll(WebView webView);
    }

    /**
     * Created in onCreateView; every public method except newInstance and setScrollListener uses
     * it, so they need the view to exist.
     */
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;
    private OnScrollListener scrollListener;

    public static WebAppViewerFragment newInstance(WebViewerParams params) {
        WebAppViewerFragment fragment = new WebAppViewerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The listener is read on each scroll, so it may be set after the view is built.
                if (scrollListener != null) {
                    scrollListener.onScroll(webView);
                }
            }
        });

        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, without waiting for the page to finish.
                refresh();
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.addView(webView);
        // Loads the params saved in the arguments, which after a reloadWith call are the newest
        // ones.
        reloadWith((WebViewerParams) getArguments().getSerializable(ARG_PARAMS));
        return refreshLayout;
    }

    public void reloadWith(WebViewerParams params) {
        // Writing back to the arguments keeps the params across recreation of the fragment.
        getArguments().putSerializable(ARG_PARAMS, params);
        // Pull-to-refresh follows each new params object: false turns it off even when an earlier
        // page had it on.
        refreshLayout.setEnabled(params.isCanPull());
        webView.loadUrl(params.getUrl());
    }

    public void refresh() {
        webView.reload();
    }

    public void scrollTo(int x, int y) {
        webView.scrollTo(x, y);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Hands the unread count to the page's refreshUnread function.
     */
    public void refreshUnread(int count) {
        // The count goes into the script as a decimal integer; the null callback ignores the
        // script's return value.
        webView.evaluateJavascript("refreshUnread(" + count + ")", null);
    }
}

/*
 * Builds a bare WebView with JavaScript on and loads the URL from its "vrUrl" argument; each view
 * creation makes a new WebView.
 */
package com.elnoren.mobile.vr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the VR page of its "vrUrl" argument.
 */
public class VrFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Arguments holding "vrUrl" must be set before the fragment is shown.
        webView.loadUrl(getArguments().getString("vrUrl"));
        return webView;
    }
}

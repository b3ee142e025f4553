/*
 * Starts HomeActivity through Robolectric's full lifecycle and lets the main looper run. It then
 * prints the toolbar's title and background colour, the index of the child the flipper shows, and
 * the last URL given to the first WebView under the fragment container. Nothing is asserted, so
 * the test fails only if a lookup or cast throws.
 */
package com.elnoren.mobile.resource.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.elnoren.library.widget.CToolbar;
import com.elnoren.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what the screen shows.
 * Run with: mvn -q test -Dtest=HomeStart
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {
    @Test
    public void start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs tasks still queued on the main looper, so work posted during startup is done before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        CToolbar toolbar = activity.findViewById(R.id.toolbar);
        ViewFlipper flipper = activity.findViewById(R.id.vf_fragment);
        WebView webView = findWebView(activity.findViewById(R.id.fragment_container));
        System.out.println("toolbar title:   " + toolbar.getTitleView().getText());
        // Throws if the background is not a ColorDrawable; the format prints ARGB as eight hex
        // digits, so opaque white gives #FFFFFFFF.
        System.out.println("toolbar colour:  " + String.format("#%08X", ((ColorDrawable) toolbar.getBackground()).getColor()));
        System.out.println("flipper child:   " + flipper.getDisplayedChild());
        System.out.println("web view URL:    " + (webView == null ? null : shadowOf(webView).getLastLoadedUrl()));
    }

    /**
     * Searches depth first, children in index order, and returns the first WebView it meets; gives
     * null when there is none or the view is null.
     */
    static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

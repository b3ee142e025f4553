/*
 * Hosts HomeFragment as the whole content of the window.
 */
package com.elnoren.mobile.resource.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher screen: the home tab.
 */
public class HomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, HomeFragment.newInstance()).commit();
        }
    }
}

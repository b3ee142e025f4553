/*
 * Base fragment adding a tab-selection hook, empty by default, and a check for an activity that is
 * gone or finishing.
 */
package com.elnoren.mobile.app;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Called by the tab host when this fragment's tab is selected; isTabClick is true for a tap.
     */
    public void onTabSelected(boolean isTabClick) {
    }

    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }
}

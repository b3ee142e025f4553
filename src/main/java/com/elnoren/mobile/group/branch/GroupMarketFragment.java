package com.elnoren.mobile.group.branch;

import android.support.v4.app.Fragment;

/**
 * The group module's market page; its content belongs to the larger program.
 */
public class GroupMarketFragment extends Fragment {
}

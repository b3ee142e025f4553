package com.elnoren.mobile.resource;

import android.support.v4.app.Fragment;

/**
 * The course list; its content belongs to the larger program.
 */
public class CourseListFragment extends Fragment {
}

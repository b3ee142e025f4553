package com.elnoren.mobile.resource.ui;

import android.app.Activity;

/**
 * The create-course screen; its content belongs to the larger program.
 */
public class CreateCourseActivity extends Activity {
}

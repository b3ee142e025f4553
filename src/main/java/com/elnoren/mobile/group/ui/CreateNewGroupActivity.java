package com.elnoren.mobile.group.ui;

import android.app.Activity;

/**
 * The create-group screen; its content belongs to the larger program.
 */
public class CreateNewGroupActivity extends Activity {
}

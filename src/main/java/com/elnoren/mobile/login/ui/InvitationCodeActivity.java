package com.elnoren.mobile.login.ui;

import android.app.Activity;

/**
 * The invite-code screen; its content belongs to the larger program.
 */
public class InvitationCodeActivity extends Activity {
}

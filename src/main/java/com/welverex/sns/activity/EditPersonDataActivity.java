package com.welverex.sns.activity;

import android.app.Activity;

/**
 * Profile editing, a screen of the larger program that this code does not hold.
 */
public class EditPersonDataActivity extends Activity {
}

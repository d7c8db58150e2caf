package com.welverex.sns.activity;

import android.app.Activity;

/**
 * The settings, a screen of the larger program that this code does not hold.
 */
public class SettingActivity extends Activity {
}

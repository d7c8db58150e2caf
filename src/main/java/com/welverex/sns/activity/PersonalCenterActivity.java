package com.welverex.sns.activity;

import android.app.Activity;

/**
 * The personal page, a screen of the larger program that this code does not hold.
 */
public class PersonalCenterActivity extends Activity {
}

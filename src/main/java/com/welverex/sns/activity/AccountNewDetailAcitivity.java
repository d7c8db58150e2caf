package com.welverex.sns.activity;

import android.app.Activity;

/**
 * The account details, a screen of the larger program that this code does not hold.
 */
public class AccountNewDetailAcitivity extends Activity {
}

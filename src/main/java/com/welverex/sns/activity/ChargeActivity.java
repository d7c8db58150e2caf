package com.welverex.sns.activity;

import android.app.Activity;

/**
 * Stand-in for the coin shop: buying coins goes through a billing service, which is not rebuilt here.
 */
public class ChargeActivity extends Activity {
}

package com.welverex.sns.activity;

import android.app.Activity;

/**
 * Stand-in for opening VIP: paying for it goes through a billing service, which is not rebuilt here.
 */
public class OpenVipActivity extends Activity {
}

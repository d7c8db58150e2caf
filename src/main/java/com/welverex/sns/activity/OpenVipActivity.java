package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welverex.sns.R;

/**
 * Stand-in for opening VIP: paying for it goes through a billing service, which is not rebuilt here.
 */
public class OpenVipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_plain);
    }
}

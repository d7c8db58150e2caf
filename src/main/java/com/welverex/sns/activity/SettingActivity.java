package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welverex.sns.R;

/**
 * The settings, a screen of the larger program that this code does not hold.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_plain);
    }
}

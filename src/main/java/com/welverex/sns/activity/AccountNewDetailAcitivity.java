package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welverex.sns.R;

/**
 * The account details, a screen of the larger program that this code does not hold.
 */
public class AccountNewDetailAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_plain);
    }
}

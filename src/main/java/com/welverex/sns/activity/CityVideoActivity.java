/*
 * Puts a CityVideoFragment over the whole content area of the screen.
 */
package com.welverex.sns.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welverex.sns.fragment.CityVideoFragment;

/**
 * Hosts the city video page.
 */
public class CityVideoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CityVideoFragment()).commit();
        }
    }
}

package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welverex.sns.R;

/**
 * Stand-in for going live: the camera and the stream push to the extra "urls" are not rebuilt here.
 */
public class LivePublisherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_plain);
    }
}

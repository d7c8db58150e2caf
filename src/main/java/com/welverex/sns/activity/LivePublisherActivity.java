package com.welverex.sns.activity;

import android.app.Activity;

/**
 * Stand-in for going live: the camera and the stream push to the extra "urls" are not rebuilt here.
 */
public class LivePublisherActivity extends Activity {
}

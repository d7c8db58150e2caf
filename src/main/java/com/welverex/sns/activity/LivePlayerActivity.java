/*
 * Builds a full-screen VideoView in code, with no layout file, and starts playing the intent's
 * stream at once.
 */
package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the live stream of the extra "urls".
 */
public class LivePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("urls"));
        // start may come before the stream is prepared; VideoView begins playback once it is.
        videoView.start();
    }
}

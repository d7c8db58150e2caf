package com.welverex.sns.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welverex.sns.R;

/**
 * Waits for a match; the cancel button shows only when the extra "canCancel" is set.
 */
public class MatchingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        View cancel = findViewById(R.id.cancel_btn);
        // A missing extra counts as false, so by default the wait cannot be cancelled from this
        // button.
        cancel.setVisibility(getIntent().getBooleanExtra("canCancel", false) ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Builds a title-less dialog from dialog_charge_tip with a message and two buttons, both of which
 * close it until a caller sets its own listener. Text and listener setters work after
 * construction, since the buttons are looked up once in the constructor.
 */
package com.welverex.sns.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welverex.sns.R;

/**
 * A message with a confirm and a cancel button; the cancel button only shows with showCancel. A
 * button with no listener of its own just closes the dialog.
 */
public class ChargeTipDialog extends Dialog {
    private final Button confirmBtn;
    private final Button cancelBtn;

    public ChargeTipDialog(Context context, String text, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charge_tip);
        ((TextView) findViewById(R.id.tip_tv)).setText(text);
        confirmBtn = findViewById(R.id.confirm_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        // GONE rather than INVISIBLE, so the hidden cancel button takes no space; its text and
        // listener setters still work on it.
        cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // One shared listener, so either button dismisses the dialog by default.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmBtn.setOnClickListener(close);
        cancelBtn.setOnClickListener(close);
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setCancelText(String text) {
        cancelBtn.setText(text);
    }

    /**
     * Replaces the default close, so the given listener must dismiss the dialog itself if the
     * dialog should close.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmBtn.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }
}

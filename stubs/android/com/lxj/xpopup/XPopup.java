// Stand-in for XPopup: the popup builder, written for this app and holding only the members the
// app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        /**
         * The context is ignored in this stub, unlike XPopup's builder, which keeps it.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            if (value != null) {
                dismissOnBackPressed = value;
            }
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            if (value != null) {
                dismissOnTouchOutside = value;
            }
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}

/*
 * Click handler that dismisses its dialog only while it is showing, so a click on an already
 * hidden dialog does nothing.
 */
package com.umeng.newxp.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final W dialog;

    DismissClickListener(W dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

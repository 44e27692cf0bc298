/*
 * Dialog button handler that finishes the activity given at construction; the which argument is
 * ignored and the dialog itself is not dismissed here.
 */
package com.garvitra;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    FinishDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

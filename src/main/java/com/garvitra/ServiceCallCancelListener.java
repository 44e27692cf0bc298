/*
 * Removes managed dialog 280 on cancel, so a later showDialog(280) calls onCreateDialog again
 * instead of reusing the old dialog.
 */
package com.garvitra;

import android.content.DialogInterface;

final class ServiceCallCancelListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ServiceCallCancelListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(280);
    }
}

/*
 * Dialog button handler that, for whichever button it is attached to, starts a new thread running
 * DialCallRunnable to call the phone number in MyActivity's userInfo.
 */
package com.garvitra;

import android.content.DialogInterface;

final class CallConfirmListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    CallConfirmListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(new DialCallRunnable(this)).start();
    }
}

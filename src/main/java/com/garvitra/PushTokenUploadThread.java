/*
 * Calls LoginActivity.uploadPushToken on this worker thread, passing the activity itself as the
 * argument, and reports the outcome to the activity's handler as a message code.
 */
package com.garvitra;

import android.os.Message;

final class PushTokenUploadThread extends Thread {
    final LoginActivity activity;

    PushTokenUploadThread(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reports the push-token upload as 268 or 269. LoginHandler opens MainTab in either case.
        if(activity.uploadPushToken(activity)) {
            Message msg = Message.obtain();
            msg.what = 268;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = 269;
            activity.handler.sendMessage(msg);
        }
    }
}

/*
 * Calls MyActivity.loadUserInfo on this worker thread and posts what 257 to the activity's handler
 * when it returns true, or 258 when it returns false.
 */
package com.garvitra;

import android.os.Message;

final class UserInfoLoadThread extends Thread {
    final MyActivity activity;

    UserInfoLoadThread(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.activity.loadUserInfo()) {
            Message msg = Message.obtain();
            msg.what = 257;
            this.activity.handler.sendMessage(msg);
            // Returning here stops the failure message from also being sent after a success.
            return;
        }
        Message msg = Message.obtain();
        msg.what = 258;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Runs activity.requestRecords() on its own thread and, only when it returns false, posts message
 * 258 to the activity's handler; a true result sends nothing here.
 */
package com.garvitra;

import android.os.Message;

final class ConsumeRecordThread extends Thread {
    final ConsumeRecordActivity activity;

    ConsumeRecordThread(ConsumeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.requestRecords()) {
            Message msg = Message.obtain();
            msg.what = 258;
            activity.handler.sendMessage(msg);
        }
    }
}

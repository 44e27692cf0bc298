/*
 * Runs TakeoutActivity.loadBanners on this worker thread and turns its boolean into a message for
 * the activity's uiHandler, which handles it on that handler's thread.
 */
package com.garvitra;

import android.os.Message;

// Async banner loading thread
final class TakeoutLoadBannersThread extends Thread {
    final TakeoutActivity activity;

    TakeoutLoadBannersThread(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads banners off the UI thread. Success sends 266 and failure 267, and both lead the
     * handler to load goods.
     */
    @Override
    public final void run() {
        if (activity.loadBanners()) {
            // A message is sent on both outcomes, so the handler hears back exactly once per run.
            Message msg = Message.obtain();
            msg.what = 266;
            activity.uiHandler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = 267;
            activity.uiHandler.sendMessage(msg);
        }
    }
}

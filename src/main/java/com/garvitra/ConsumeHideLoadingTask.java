/*
 * Posts ConsumeHideLoadingDelayTask 200 ms later on a Handler bound to the calling thread's
 * Looper, so run() needs a looper thread.
 */
package com.garvitra;

import android.os.Handler;

final class ConsumeHideLoadingTask implements Runnable {
    final ConsumeRecordActivity activity;

    ConsumeHideLoadingTask(ConsumeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new ConsumeHideLoadingDelayTask(this), 200);
    }
}

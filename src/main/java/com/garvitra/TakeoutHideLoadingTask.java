/*
 * Posts TakeoutHideLoadingDelayTask 200 ms later on a Handler bound to the calling thread's
 * Looper, so run() needs a looper thread.
 */
package com.garvitra;

import android.os.Handler;

final class TakeoutHideLoadingTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutHideLoadingTask(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Handler h = new Handler();
        h.postDelayed(new TakeoutHideLoadingDelayTask(this), 200);
    }
}

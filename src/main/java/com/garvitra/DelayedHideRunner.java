/*
 * Runnable that posts HideViewRunner 200 ms later on a Handler bound to the current thread's
 * Looper, delaying the hiding of MyActivity's loading layout.
 */
package com.garvitra;

import android.os.Handler;

final class DelayedHideRunner implements Runnable {
    final MyActivity activity;

    DelayedHideRunner(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new Handler().postDelayed(new HideViewRunner(this), 200L);
    }
}

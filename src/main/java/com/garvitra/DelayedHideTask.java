/*
 * Schedules HideProgressTask 200 ms later on a Handler bound to the calling thread's looper, so
 * the progress layout stays briefly before it hides.
 */
package com.garvitra;

import android.os.Handler;

final class DelayedHideTask implements Runnable {
    final ForgetPasswordActivity activity;

    DelayedHideTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new HideProgressTask(this), 200);
    }
}

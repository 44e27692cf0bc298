/*
 * Schedules HideLoginViewTask 200 ms later on a Handler for the calling thread's looper, so
 * LoginActivity's progress layout hides after a short pause.
 */
package com.garvitra;

import android.os.Handler;

final class LoginDelayedHideTask implements Runnable {
    final LoginActivity activity;

    LoginDelayedHideTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new HideLoginViewTask(this), 200);
    }
}

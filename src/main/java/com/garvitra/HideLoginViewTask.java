/*
 * Last step of LoginDelayedHideTask: hides LoginActivity's progressLayout with GONE, reaching the
 * activity through the task that scheduled it.
 */
package com.garvitra;

import android.view.View;

final class HideLoginViewTask implements Runnable {
    final LoginDelayedHideTask hideTask;

    HideLoginViewTask(LoginDelayedHideTask delayedHideTask) {
        this.hideTask = delayedHideTask;
    }

    @Override
    public final void run() {
        hideTask.activity.progressLayout.setVisibility(View.GONE);
    }
}

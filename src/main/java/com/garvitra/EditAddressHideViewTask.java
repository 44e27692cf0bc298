/*
 * Hides the activity's loading layout, reaching the activity through the
 * EditAddressDelayedHideTask that created this task.
 */
package com.garvitra;

import android.view.View;

final class EditAddressHideViewTask implements Runnable {
    final EditAddressDelayedHideTask task;

    EditAddressHideViewTask(EditAddressDelayedHideTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.loadingLayout.setVisibility(View.GONE);
    }
}

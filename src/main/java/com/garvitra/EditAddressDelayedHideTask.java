/*
 * Schedules EditAddressHideViewTask to hide the loading layout after a delay; that task reaches
 * the activity through this task's field.
 */
package com.garvitra;

import android.os.Handler;

final class EditAddressDelayedHideTask implements Runnable {
    final EditAddressActivity activity;

    EditAddressDelayedHideTask(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // new Handler() needs a looper on the calling thread. The hide runs 200 ms later.
        new Handler().postDelayed(new EditAddressHideViewTask(this), 200L);
    }
}

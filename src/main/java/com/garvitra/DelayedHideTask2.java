package com.garvitra;

import android.os.Handler;

final class DelayedHideTask2 implements Runnable {
    final EditAddressActivity activity;

    DelayedHideTask2(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // new Handler() needs a looper on the calling thread. The hide runs 200 ms later.
        new Handler().postDelayed(new HideViewTask2(this), 200L);
    }
}

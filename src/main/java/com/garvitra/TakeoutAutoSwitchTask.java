/*
 * Advances bannerIndex by one, wrapping with modulo (size 3: index 2 becomes 0), then sends an
 * empty message so timerHandler shows that banner.
 */
package com.garvitra;

final class TakeoutAutoSwitchTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutAutoSwitchTask(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bannerIndex = (activity.bannerIndex + 1) % activity.bannerViews.size();
        activity.timerHandler.obtainMessage().sendToTarget();
    }
}

/*
 * Runnable that only calls TakeoutActivity.showNetworkError; it takes no data and matches the
 * other Takeout network error tasks.
 */
package com.garvitra;

final class TakeoutPriceNetworkErrorTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutPriceNetworkErrorTask(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps showNetworkError so it can be posted as a Runnable.
     */
    @Override
    public final void run() {
        activity.showNetworkError();
    }
}

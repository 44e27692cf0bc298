/*
 * Runnable that calls TakeoutActivity.showNetworkError; the Goods, Like and Price network error
 * tasks do the same.
 */
package com.garvitra;

final class TakeoutBannerNetworkErrorTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutBannerNetworkErrorTask(TakeoutActivity activity) {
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

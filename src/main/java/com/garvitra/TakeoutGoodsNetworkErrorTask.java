/*
 * Runnable whose only action is TakeoutActivity.showNetworkError; the Banner, Like and Price
 * variants behave the same.
 */
package com.garvitra;

final class TakeoutGoodsNetworkErrorTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutGoodsNetworkErrorTask(TakeoutActivity activity) {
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

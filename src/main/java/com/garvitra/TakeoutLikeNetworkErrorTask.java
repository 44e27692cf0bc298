/*
 * Calls TakeoutActivity.showNetworkError when run and takes no data; it behaves the same as the
 * other Takeout network error tasks.
 */
package com.garvitra;

final class TakeoutLikeNetworkErrorTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutLikeNetworkErrorTask(TakeoutActivity activity) {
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

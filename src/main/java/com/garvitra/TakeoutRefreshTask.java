package com.garvitra;

final class TakeoutRefreshTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutRefreshTask(TakeoutActivity activity) {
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

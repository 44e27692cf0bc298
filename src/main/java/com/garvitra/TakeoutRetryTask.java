package com.garvitra;

final class TakeoutRetryTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutRetryTask(TakeoutActivity activity) {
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

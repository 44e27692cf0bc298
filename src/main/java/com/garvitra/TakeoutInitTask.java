package com.garvitra;

final class TakeoutInitTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutInitTask(TakeoutActivity activity) {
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

package com.garvitra;

final class TakeoutBindTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutBindTask(TakeoutActivity activity) {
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

package com.garvitra;

final class TakeoutTokenTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutTokenTask(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the update check on a new thread, not on the thread that executes this task.
     */
    @Override
    public final void run() {
        Thread thread = new Thread(new TakeoutTokenUploadTask(this));
        thread.start();
    }
}

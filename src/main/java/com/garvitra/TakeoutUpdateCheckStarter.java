/*
 * Starts TakeoutUpdateCheckTask on a new thread and gives it this starter, so the task can reach
 * the activity and its updateChecker.
 */
package com.garvitra;

final class TakeoutUpdateCheckStarter implements Runnable {
    final TakeoutActivity activity;

    TakeoutUpdateCheckStarter(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the update check on a new thread, not on the thread that executes this task.
     */
    @Override
    public final void run() {
        Thread thread = new Thread(new TakeoutUpdateCheckTask(this));
        thread.start();
    }
}

/*
 * Calls MyActivity.showNetworkError when run, so a worker thread can post that call to another
 * thread's looper.
 */
package com.garvitra;

final class MyActivityNetworkErrorTask implements Runnable {
    final MyActivity activity;

    MyActivityNetworkErrorTask(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showNetworkError();
    }
}

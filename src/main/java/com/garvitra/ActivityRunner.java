package com.garvitra;

final class ActivityRunner implements Runnable {
    final MyActivity activity;

    ActivityRunner(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.hideLoading();
    }
}

package com.garvitra;

final class MyActivityMessageTask implements Runnable {
    final MyActivity activity;
    private final String message;

    MyActivityMessageTask(MyActivity MyActivity, String message) {
        this.activity = MyActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}

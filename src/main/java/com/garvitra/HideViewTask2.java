package com.garvitra;

import android.view.View;

final class HideViewTask2 implements Runnable {
    final DelayedHideTask2 task;

    HideViewTask2(DelayedHideTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.loadingLayout.setVisibility(View.GONE);
    }
}

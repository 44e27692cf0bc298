package com.garvitra;

final class HideViewTask2 implements Runnable {
    final DelayedHideTask2 task;

    HideViewTask2(DelayedHideTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the loading layout also stops taking space.
        this.task.activity.loadingLayout.setVisibility(8);
    }
}

/*
 * Hides the takeout activity's loading layout (View.GONE) when run; TakeoutHideLoadingTask posts
 * it after a 200 ms delay.
 */
package com.garvitra;

import android.view.View;

final class TakeoutHideLoadingDelayTask implements Runnable {
    final TakeoutHideLoadingTask parent;

    TakeoutHideLoadingDelayTask(TakeoutHideLoadingTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadingLayout.setVisibility(View.GONE);
    }
}

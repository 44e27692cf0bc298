/*
 * Second stage of DelayedHideRunner: reaches MyActivity through the runner that scheduled it and
 * sets its loadingLayout to GONE.
 */
package com.garvitra;

import android.view.View;

final class HideViewRunner implements Runnable {
    final DelayedHideRunner delayedHide;

    HideViewRunner(DelayedHideRunner delayedHide) {
        this.delayedHide = delayedHide;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.delayedHide.activity.loadingLayout.setVisibility(View.GONE);
    }
}

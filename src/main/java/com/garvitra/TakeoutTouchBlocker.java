/*
 * Touch listener for the takeout activity that returns true for every event, consuming all touches
 * on the view it is set on.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

// Touch blocker
final class TakeoutTouchBlocker implements View.OnTouchListener {
    final TakeoutActivity activity;

    TakeoutTouchBlocker(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

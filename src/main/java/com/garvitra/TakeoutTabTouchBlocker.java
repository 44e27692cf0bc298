/*
 * Touch listener that returns true for every event, consuming all touches on the view it is set
 * on.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class TakeoutTabTouchBlocker implements View.OnTouchListener {
    final TakeoutTab tab;

    TakeoutTabTouchBlocker(TakeoutTab tab) {
        this.tab = tab;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

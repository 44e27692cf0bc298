/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and its own touch handling never receives them.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderTouchListener implements View.OnTouchListener {
    final OrderActivity activity;

    OrderTouchListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

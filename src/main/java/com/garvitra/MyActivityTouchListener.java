/*
 * Returns true for every touch, so each touch on the view it is attached to is consumed there and
 * not passed on.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class MyActivityTouchListener implements View.OnTouchListener {
    final MyActivity activity;

    MyActivityTouchListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

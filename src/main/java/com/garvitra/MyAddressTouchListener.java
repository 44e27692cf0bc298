/*
 * Consumes every touch event on its view by always returning true, so the event is handled there
 * instead of going on to the view's parents.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class MyAddressTouchListener implements View.OnTouchListener {
    final MyAddressActivity activity;

    MyAddressTouchListener(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

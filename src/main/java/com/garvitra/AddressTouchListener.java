/*
 * Touch listener that returns true for every event, so the view it is set on consumes each touch
 * and views beneath it get none.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class AddressTouchListener implements View.OnTouchListener{
    final EditAddressActivity activity;

    AddressTouchListener(EditAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

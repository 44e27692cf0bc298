/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and nothing beneath it receives them.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class ForgetPasswordTouchListener implements View.OnTouchListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordTouchListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

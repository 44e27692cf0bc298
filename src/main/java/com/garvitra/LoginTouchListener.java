package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and nothing beneath it receives them.
 */
final class LoginTouchListener implements View.OnTouchListener {

    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;

    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;

    }
}

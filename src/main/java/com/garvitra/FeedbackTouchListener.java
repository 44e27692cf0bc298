/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and nothing beneath it receives them.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class FeedbackTouchListener implements View.OnTouchListener {
    final FeedbackActivity activity;

    FeedbackTouchListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

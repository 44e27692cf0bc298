/*
 * Sets up the resend countdown. It resets countdownSeconds to 60, shows a fixed toast, replaces
 * sendCodeButton with extraButton showing the seconds left, and schedules the first tick one
 * second later.
 */
package com.garvitra;

import android.view.View;

final class RegisterCodeSentRunnable implements Runnable
{

    RegisterCodeSentRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.countdownSeconds = 60;
        activity.showToast("\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\u7ED9\u60A8,\u8BF7\u6CE8\u610F\u67E5\u6536\u77ED\u4FE1");
        // The label starts at 60 to match countdownSeconds; the first tick, a second later, shows
        // 59.
        activity.extraButton.setText("60\u79D2\u540E\u518D\u53D1");
        activity.extraButton.setVisibility(View.VISIBLE);
        activity.sendCodeButton.setVisibility(View.GONE);
        activity.sendCodeButton.setClickable(false);
        // A pending tick is removed first, so a second send does not leave two chains decrementing
        // the same counter.
        if(activity.countdownHandler != null)
            activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
        activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000L);
    }

    final RegisterActivity activity;
}

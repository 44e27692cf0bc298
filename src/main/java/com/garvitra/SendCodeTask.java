/*
 * Puts the screen into the resend wait after a code is sent: resets countdownSeconds to 60, shows
 * the wait text, hides and disables sendCodeButton, and starts the countdown runnable one second
 * later.
 */
package com.garvitra;

import android.view.View;

final class SendCodeTask implements Runnable {
    final ForgetPasswordActivity activity;

    SendCodeTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdownSeconds = 60;
        activity.showToast("验证码已发送给您,请注意查收短信");
        activity.loginLinkButton.setText("60秒后再发");
        activity.loginLinkButton.setVisibility(View.VISIBLE);
        activity.sendCodeButton.setVisibility(View.GONE);
        activity.sendCodeButton.setClickable(false);

        // Removing any queued tick first keeps a second send from running two countdowns that
        // would both decrement the same counter.
        if(activity.countdownHandler != null)
            activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
        activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
    }
}

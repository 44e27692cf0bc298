/*
 * One tick of the resend countdown: decrements countdownSeconds and either shows the remaining
 * seconds on loginLinkButton and reposts itself, or at zero hides that button and brings back a
 * clickable sendCodeButton.
 */
package com.garvitra;

import android.view.View;

final class CountdownTask implements Runnable {
    final ForgetPasswordActivity activity;

    CountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.countdownSeconds--;

            if(activity.countdownSeconds > 0) {

                // change text on button
                activity.loginLinkButton.setText(activity.countdownSeconds + "秒后再发");
                activity.loginLinkButton.setVisibility(View.VISIBLE);
                activity.sendCodeButton.setVisibility(View.GONE);

                // Reposting this same runnable forms the loop; starting from 60, ticks show 59
                // down to 1 about a second apart, and the next tick reaches 0 and takes the else
                // branch.
                activity.countdownHandler.postDelayed(this, 1000);
            } else {
                activity.loginLinkButton.setVisibility(View.GONE);
                activity.sendCodeButton.setVisibility(View.VISIBLE);
                // Restores the clickability that SendCodeTask turned off when the code was sent.
                activity.sendCodeButton.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

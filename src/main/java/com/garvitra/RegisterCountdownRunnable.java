/*
 * One tick of the resend countdown. Each run decrements activity.countdownSeconds; while the count
 * stays positive, it shows the seconds left on extraButton and reschedules itself a second later.
 * At zero it brings back the send button and makes it clickable again.
 */
package com.garvitra;

import android.view.View;

final class RegisterCountdownRunnable
    implements Runnable
{

    RegisterCountdownRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            activity.countdownSeconds--;
            // Starting from 60, runs 1 to 59 show 59 down to 1. The 60th run, about 60 seconds in,
            // takes the else branch and stops rescheduling.
            if(activity.countdownSeconds > 0)
            {
                activity.extraButton.setText(activity.countdownSeconds + "\u79D2\u540E\u518D\u53D1");
                activity.extraButton.setVisibility(View.VISIBLE);
                activity.sendCodeButton.setVisibility(View.GONE);
                activity.countdownHandler.postDelayed(this, 1000L);
            } else
            {
                activity.extraButton.setVisibility(View.GONE);
                activity.sendCodeButton.setVisibility(View.VISIBLE);
                activity.sendCodeButton.setClickable(true);
            }
        }
        catch(Exception exception)
        {
            // An exception before postDelayed skips the reschedule, so the countdown stops at that
            // point.
            exception.printStackTrace();
        }
    }

    final RegisterActivity activity;
}

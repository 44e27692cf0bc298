package com.garvitra;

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
            activity.retryLimit = activity.retryLimit - 1;
            if(activity.retryLimit > 0)
            {
                activity.extraButton.setText((new StringBuilder(String.valueOf(activity.retryLimit))).append("\u79D2\u540E\u518D\u53D1").toString());
                activity.extraButton.setVisibility(0);
                activity.sendCodeButton.setVisibility(8);
                activity.delayHandler.postDelayed(this, 1000L);
            } else
            {
                activity.extraButton.setVisibility(8);
                activity.sendCodeButton.setVisibility(0);
                activity.sendCodeButton.setClickable(true);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final RegisterActivity activity;
}

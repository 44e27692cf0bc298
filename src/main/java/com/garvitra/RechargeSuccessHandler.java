/*
 * Applies the balance check's result on the handler's thread. Code 257 writes activity.money into
 * balanceText behind a fixed prefix character, and both 257 and 258 dismiss progress. Other codes
 * are ignored.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;

final class RechargeSuccessHandler extends Handler
{

    RechargeSuccessHandler(RechargeSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 257:
            // money is read when the message is handled, so the text shows whatever value the
            // activity holds at that moment.
            activity.balanceText.setText("\uFFE5" + activity.money);
            // falls through: the progress indicator is dismissed in both cases

        case 258:
            activity.dismissProgress();
            break;

        default:
            break;
        }
    }

    final RechargeSuccessActivity activity;
}

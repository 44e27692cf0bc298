/*
 * Handler for OrderPaymentSuccessActivity that answers codes 257 and 258 the same way, by calling
 * the activity's static postUiUpdate. Any other code is ignored.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;

final class OrderPaymentSuccessHandler extends Handler
{

    OrderPaymentSuccessHandler(OrderPaymentSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Both codes lead to the same call, so which one a sender uses does not change the result
        // here.
        case 257:
            OrderPaymentSuccessActivity.postUiUpdate(activity);
            break;

        case 258:
            OrderPaymentSuccessActivity.postUiUpdate(activity);
            break;

        default:
            break;
        }
    }

    final OrderPaymentSuccessActivity activity;
}

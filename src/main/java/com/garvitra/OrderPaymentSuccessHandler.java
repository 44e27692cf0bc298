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
        case 257:
            OrderPaymentSuccessActivity.access$1200(activity);
            break;

        case 258:
            OrderPaymentSuccessActivity.access$1200(activity);
            break;

        default:
            break;
        }
    }

    final OrderPaymentSuccessActivity activity;
}

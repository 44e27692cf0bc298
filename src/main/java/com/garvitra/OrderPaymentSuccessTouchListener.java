/*
 * Touch listener that consumes every touch event by always returning true. The view it is attached
 * to therefore never runs its own touch handling.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderPaymentSuccessTouchListener
    implements android.view.View.OnTouchListener
{

    OrderPaymentSuccessTouchListener(OrderPaymentSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }

    final OrderPaymentSuccessActivity activity;
}

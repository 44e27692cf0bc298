/*
 * Touch listener that consumes every touch event by always returning true. The view it is attached
 * to never runs its own touch handling.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class RechargeSuccessTouchListener
    implements android.view.View.OnTouchListener
{

    RechargeSuccessTouchListener(RechargeSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }

    final RechargeSuccessActivity activity;
}

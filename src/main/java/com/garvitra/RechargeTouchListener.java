/*
 * Touch listener that consumes every touch by always returning true, so the view it is attached to
 * never handles touches itself.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class RechargeTouchListener
    implements android.view.View.OnTouchListener
{

    RechargeTouchListener(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }

    final RechargeActivity activity;
}

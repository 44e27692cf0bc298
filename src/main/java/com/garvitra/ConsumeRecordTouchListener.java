/*
 * Touch listener that consumes every touch event, because onTouch always returns true. The view it
 * is attached to therefore never runs its own touch handling.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeRecordTouchListener
    implements android.view.View.OnTouchListener
{

    ConsumeRecordTouchListener(ConsumeRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }

    final ConsumeRecordActivity activity;
}

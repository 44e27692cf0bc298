/*
 * Touch listener for OrderTab that consumes every touch by returning true, so the view's own touch
 * handling never runs.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderTabTouchListener
    implements android.view.View.OnTouchListener
{

    OrderTabTouchListener(OrderTab tab)
    {
        this.tab = tab;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }

    final OrderTab tab;
}

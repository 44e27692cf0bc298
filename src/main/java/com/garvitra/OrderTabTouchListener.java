package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderTabTouchListener
    implements android.view.View.OnTouchListener
{

    OrderTabTouchListener(OrderTab ordertab)
    {
        tab = ordertab;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }

    final OrderTab tab;
}

/*
 * Touch listener for MyTab that returns true for every event, consuming all touches on the view it
 * is set on.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {
    final MyTab tab;

    TabTouchListener(MyTab myTab) {
        this.tab = myTab;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

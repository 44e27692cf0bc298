package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class AddressTouchListener2 implements View.OnTouchListener {
    final MyAddressActivity activity;

    AddressTouchListener2(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

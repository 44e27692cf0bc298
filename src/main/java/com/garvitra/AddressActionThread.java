package com.garvitra;

import android.os.Message;

final class AddressActionThread extends Thread {
    final MyAddressActivity activity;
    private final String text;

    AddressActionThread(MyAddressActivity myAddressActivity, String str) {
        this.activity = myAddressActivity;
        this.text = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.activity.setDefaultAddress(this.text)) {
            Message msg = Message.obtain();
            msg.what = 268;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg2 = Message.obtain();
        msg2.what = 269;
        this.activity.handler.sendMessage(msg2);
    }
}

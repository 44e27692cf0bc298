package com.garvitra;

import android.os.Message;

final class TakeoutCheckLoginThread extends Thread {
    final TakeoutActivity activity;
    private final String text;

    TakeoutCheckLoginThread(TakeoutActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Loads goods for the given category. Only failure sends 258, which hides both loading
     * indicators.
     */
    @Override
    public final void run() {
        if (!activity.loadGoods(text)) {
            Message msg = Message.obtain();
            msg.what = 258;
            activity.uiHandler.sendMessage(msg);
        }
    }
}

/*
 * Calls TakeoutActivity.loadGoods for the given category id on this worker thread.
 */
package com.garvitra;

import android.os.Message;

final class TakeoutLoadGoodsThread extends Thread {
    final TakeoutActivity activity;
    private final String categoryId;

    TakeoutLoadGoodsThread(TakeoutActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    /**
     * Loads goods for the given category. Only failure sends 258, which shows the network error
     * toast and hides loading.
     */
    @Override
    public final void run() {
        // On a true return this thread sends nothing, so no message reaches uiHandler from here
        // after a successful load.
        if (!activity.loadGoods(categoryId)) {
            Message msg = Message.obtain();
            msg.what = 258;
            activity.uiHandler.sendMessage(msg);
        }
    }
}

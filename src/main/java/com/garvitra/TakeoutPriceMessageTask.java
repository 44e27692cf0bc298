/*
 * Shows the text given at construction through TakeoutActivity.showToast when run; the Banner,
 * Goods and Like message tasks behave the same.
 */
package com.garvitra;

final class TakeoutPriceMessageTask implements Runnable {
    final TakeoutActivity activity;
    private final String text;

    TakeoutPriceMessageTask(TakeoutActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Shows the stored text as a toast when this runnable is executed.
     */
    @Override
    public final void run() {
        activity.showToast(text);
    }
}

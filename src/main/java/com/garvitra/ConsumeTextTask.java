/*
 * Runnable that shows the given text as a toast through the consume-record activity's showToast.
 */
package com.garvitra;

final class ConsumeTextTask implements Runnable {
    final ConsumeRecordActivity activity;
    private final String text;

    ConsumeTextTask(ConsumeRecordActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showToast(text);
    }
}

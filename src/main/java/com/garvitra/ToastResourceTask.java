/*
 * Shows the network_unavailable string as a long toast on a BaseActivity; the resource id is fixed
 * in the constructor.
 */
package com.garvitra;

import android.widget.Toast;

final class ToastResourceTask implements Runnable {
    final BaseActivity activity;
    private final int resId;

    ToastResourceTask(BaseActivity activity) {
        this.activity = activity;
        resId = R.string.network_unavailable;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }
}

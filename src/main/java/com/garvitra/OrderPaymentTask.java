/*
 * AsyncTask that brackets a payment request with a progress dialog. onPreExecute shows the dialog
 * on the parent activity, doInBackground returns an empty string at once, and onPostExecute
 * dismisses the dialog and calls OrderActivity.sendPayReq. sendPayReq therefore runs on the UI
 * thread only after the dialog is gone.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class OrderPaymentTask extends AsyncTask<Object, Object, Object> {
    final OrderActivity activity;
    private ProgressDialog pd;

    public OrderPaymentTask(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.os.AsyncTask
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        // getParent() is the dialog's context, so the activity must be hosted inside another
        // activity for the dialog to show.
        this.pd = ProgressDialog.show(this.activity.getParent(), this.activity.getString(R.string.please_wait), this.activity.getString(R.string.is_loading));
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object... o) {
        return "";
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object o) {
        if (this.pd != null) {
            this.pd.dismiss();
        }
        OrderActivity.sendPayReq(this.activity);
    }
}

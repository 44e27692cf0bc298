/*
 * Shows a wait dialog while the task runs, then dismisses it and calls
 * OrderDetailActivity.sendWxPayRequest on the UI thread.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Raw AsyncTask type, so params, progress and result are all plain Objects.
 */
final class OrderDetailWxPayTask extends AsyncTask
{

    public OrderDetailWxPayTask(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return "";
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // progressDialog is set only in onPreExecute, which AsyncTask runs before doInBackground
        // and onPostExecute.
        if(progressDialog != null)
            progressDialog.dismiss();
        OrderDetailActivity.sendWxPayRequest(activity);
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, activity.getString(R.string.please_wait), activity.getString(R.string.is_loading));
    }

    final OrderDetailActivity activity;
    private ProgressDialog progressDialog;
}

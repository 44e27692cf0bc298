/*
 * Shows a progress dialog while the task runs, then dismisses it and calls
 * RechargeActivity.sendPayRequest, following the same pattern as OrderDetailWxPayTask.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class RechargeWxPayTask extends AsyncTask
{

    public RechargeWxPayTask(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[])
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
        if(progressDialog != null)
            progressDialog.dismiss();
        // sendPayRequest gets the activity as its argument and runs on the UI thread, where
        // AsyncTask calls onPostExecute.
        RechargeActivity.sendPayRequest(activity);
    }

    @Override
    protected final void onPreExecute()
    {
        // A dialog needs an activity's window, so the activity is passed here, not the application
        // context.
        progressDialog = ProgressDialog.show(activity, activity.getString(R.string.please_wait), activity.getString(R.string.is_loading));
    }

    final RechargeActivity activity;
    private ProgressDialog progressDialog;
}

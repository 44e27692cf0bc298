package com.garvitra;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class RechargeLoadTask extends AsyncTask
{

    public RechargeLoadTask(RechargeActivity activity)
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
        if(progressDialog != null)
            progressDialog.dismiss();
        RechargeActivity.sendPayRequest(activity);
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, activity.getString(0x7f06001a), activity.getString(0x7f06001b));
    }

    final RechargeActivity activity;
    private ProgressDialog progressDialog;
}

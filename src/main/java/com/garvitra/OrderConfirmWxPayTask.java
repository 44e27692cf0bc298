/*
 * Shows a progress dialog while the task runs, then dismisses it and calls
 * OrderConfirmActivity.sendWeChatPayRequest with the activity. AsyncTask runs onPreExecute and
 * onPostExecute on the UI thread and doInBackground on a worker.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class OrderConfirmWxPayTask extends AsyncTask<Object, Object, Object> {
	private ProgressDialog progressDialog;
	final OrderConfirmActivity activity;

	public OrderConfirmWxPayTask(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return "";
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object obj) {
		if (progressDialog != null)
			progressDialog.dismiss();
		// This runs on the main thread, because AsyncTask delivers onPostExecute there.
		OrderConfirmActivity.sendWeChatPayRequest(activity);
	}

	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, activity.getString(R.string.order_confirm_dialog_title), activity.getString(R.string.order_confirm_dialog_txt));
	}
}

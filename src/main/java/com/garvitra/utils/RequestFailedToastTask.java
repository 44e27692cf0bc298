/*
 * Runnable showing a long "request failed" toast; httpGet posts it to the UI thread for
 * unclassified exceptions.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

final class RequestFailedToastTask implements Runnable {

	private final Activity activity;

	RequestFailedToastTask(Activity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		Toast.makeText(activity, "请求失败", Toast.LENGTH_LONG).show();
	}

}

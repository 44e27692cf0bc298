/*
 * Runnable showing a long "request timed out" toast, posted by httpGet to the UI thread after a
 * connect timeout.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

final class TimeoutToastTask implements Runnable {

	private final Activity activity;

	TimeoutToastTask(Activity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		Toast.makeText(activity, "请求超时", Toast.LENGTH_LONG).show();
	}

}

/*
 * Runnable showing a long toast from a string resource; httpPost posts it to the UI thread when
 * the connection times out.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

import com.garvitra.R;

final class ResourceToastTask implements Runnable {

	private final Activity activity;

	ResourceToastTask(Activity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		Toast.makeText(activity, R.string.tip_request_resoure_no_exist, Toast.LENGTH_LONG).show();
	}

}

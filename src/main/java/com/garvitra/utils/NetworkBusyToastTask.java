/*
 * Runnable that shows a short "network busy, try again later" toast; httpGet posts it to the UI
 * thread on UnknownHostException.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

final class NetworkBusyToastTask implements Runnable {

	private final Activity activity;

	NetworkBusyToastTask(Activity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		Toast.makeText(activity, "网络繁忙,请稍后再试！", Toast.LENGTH_SHORT).show();
	}

}

/*
 * At process start, creates a MyKey and stores its getKey() result in the static appKey, where it
 * sits beside the other process-wide static flags.
 */
package com.garvitra;

import android.app.Application;

import com.garvitra.utils.MyKey;

public class App extends Application {
	public static boolean debugMode = false;
	public static boolean releaseMode = false;

	public MyKey myKey;
	public static String appKey;
	public static boolean payFinished;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			myKey = new MyKey();
			appKey = myKey.getKey();
		} catch (Exception e) {
		}
	}
}

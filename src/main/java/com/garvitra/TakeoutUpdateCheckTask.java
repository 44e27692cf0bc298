/*
 * Runs the version check on the thread TakeoutUpdateCheckStarter creates, reaching the activity
 * through the starter's field.
 */
package com.garvitra;

import com.garvitra.utils.CommonUtils;

final class TakeoutUpdateCheckTask implements Runnable {
    final TakeoutUpdateCheckStarter parent;

    TakeoutUpdateCheckTask(TakeoutUpdateCheckStarter parent) {
        this.parent = parent;
    }

    /**
     * Sends the app version name and device id to the update check. Any exception is logged and
     * not propagated to the activity.
     */
    @Override
    public final void run() {
        try {
            // Both values are read from the application context, not the activity, on this worker
            // thread.
            parent.activity.updateChecker.checkVersion(
                    CommonUtils.getVersionName(parent.activity.getApplicationContext()),
                    CommonUtils.getDeviceId(parent.activity.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Worker step of the update check: calls UpdateChecker.checkVersion with the app's version name
 * and device id, then posts UpdateResultToast to the UI thread with the integer result and the
 * dialog to dismiss.
 */
package com.garvitra;

import android.app.ProgressDialog;

import com.garvitra.update.UpdateChecker;
import com.garvitra.utils.CommonUtils;

final class UpdateCheckTask implements Runnable {
    final UpdateCheckStarter starter;
    private final ProgressDialog progressDialog;
    private final UpdateChecker updateChecker;

    UpdateCheckTask(UpdateCheckStarter updateCheckStarter, UpdateChecker updateChecker, ProgressDialog progressDialog) {
        this.starter = updateCheckStarter;
        this.updateChecker = updateChecker;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // checkVersion runs on this worker thread, and both lookups use the application context
        // rather than the activity.
        int result = this.updateChecker.checkVersion(CommonUtils.getVersionName(this.starter.activity.getApplicationContext()), CommonUtils.getDeviceId(this.starter.activity.getApplicationContext()));
        // Toasts and dialog dismissal must happen on the UI thread, so only the result is handed
        // across via runOnUiThread.
        this.starter.activity.runOnUiThread(new UpdateResultToast(this, result, this.progressDialog));
    }
}

/*
 * First step of the update check: when run, starts a new thread with UpdateCheckTask, passing on
 * the UpdateChecker and the ProgressDialog that UpdateResultToast later dismisses on the UI
 * thread.
 */
package com.garvitra;

import android.app.ProgressDialog;

import com.garvitra.update.UpdateChecker;

final class UpdateCheckStarter implements Runnable {
    final MyActivity activity;
    private final ProgressDialog progressDialog;
    private final UpdateChecker updateChecker;

    UpdateCheckStarter(MyActivity myActivity, UpdateChecker updateChecker, ProgressDialog progressDialog) {
        this.activity = myActivity;
        this.updateChecker = updateChecker;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing is checked here; this only moves the work off whichever thread runs this
        // starter.
        new Thread(new UpdateCheckTask(this, this.updateChecker, this.progressDialog)).start();
    }
}

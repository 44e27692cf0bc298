/*
 * UI-thread end of the update check: shows a toast for result 0, the check failed so retry, or 1,
 * already the latest version, then dismisses the progress dialog.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.widget.Toast;

final class UpdateResultToast implements Runnable {
    final UpdateCheckTask task;
    private final ProgressDialog progressDialog;
    private final int result;

    UpdateResultToast(UpdateCheckTask updateCheckTask, int result, ProgressDialog progressDialog) {
        this.task = updateCheckTask;
        this.result = result;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any other result shows no toast here, but the dialog is still dismissed.
        if (this.result == 0) {
            Toast.makeText(this.task.starter.activity, "检查更新失败，请重试", Toast.LENGTH_LONG).show();
        } else if (this.result == 1) {
            Toast.makeText(this.task.starter.activity, "当前版本是最新版，无需更新", Toast.LENGTH_LONG).show();
        }
        this.progressDialog.dismiss();
    }
}

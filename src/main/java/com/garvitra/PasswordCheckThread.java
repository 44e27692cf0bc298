/*
 * Runs checkMobile for the given number off the UI thread, then runs the activity's result task
 * once it returns, whatever the check's outcome.
 */
package com.garvitra;

final class PasswordCheckThread extends Thread {
    final ForgetPasswordActivity activity;
    private final String mobile;

    PasswordCheckThread(ForgetPasswordActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void run() {
        activity.checkMobile(mobile);
        ForgetPasswordActivity.runResultTask(activity);
    }
}

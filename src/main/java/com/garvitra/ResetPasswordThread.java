package com.garvitra;

import android.os.Message;

final class ResetPasswordThread extends Thread {
    final ForgetPasswordActivity activity;
    private final String mobile;
    private final String code;
    private final String password;

    ResetPasswordThread(ForgetPasswordActivity activity, String mobile, String password, String code) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }

    @Override
    public final void run() {
        // Runs the reset off the UI thread and reports 257 on success or 258 on failure. These
        // codes must match those handled by the activity's resultHandler.
        if (activity.resetPassword(mobile, password, code)) {
            Message message = Message.obtain();
            message.what = 257;
            activity.resultHandler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = 258;
            activity.resultHandler.sendMessage(message);
        }
    }
}

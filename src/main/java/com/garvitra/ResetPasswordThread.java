package com.garvitra;

import android.os.Message;

final class ResetPasswordThread extends Thread {
    final ForgetPasswordActivity activity;
    private final String mobile;
    private final String code;
    private final String password;

    ResetPasswordThread(ForgetPasswordActivity activity, String mobile, String code, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

    @Override
    public final void run() {
        // Runs the reset off the UI thread and reports 257 on success or 258 on failure. These
        // codes must match those handled by the activity's countdownHandler.
        if (activity.resetPassword(mobile, code, password)) {
            Message message = Message.obtain();
            message.what = 257;
            activity.countdownHandler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = 258;
            activity.countdownHandler.sendMessage(message);
        }
    }
}

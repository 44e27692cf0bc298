/*
 * Handles reset result codes 257 and 258 on this handler's thread. Code 257 shows a success toast
 * and finishes the activity, then, like 258, runs ForgetPasswordActivity.runResultTask; other
 * codes are ignored.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;

final class ForgetPasswordHandler extends Handler {
    final ForgetPasswordActivity activity;

    ForgetPasswordHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {

        switch (message.what) {

            // password reset successful
            case 257:
                activity.showToast("密码修改成功");
                // finish only marks the activity to close, so the steps after it still run on this
                // activity.
                activity.finish();
                // falls through to hide the loading view

            // reset password unsuccessful
            case 258:
                ForgetPasswordActivity.runResultTask(activity);
                return;

            default:
                return;
        }
    }
}

/*
 * Turns results from the login and push-token upload threads into UI steps on this handler's
 * thread. A successful login starts the token upload, and MainTab opens only after the upload
 * reports back with either code. A failed login stays on this screen. Each handled code ends with
 * LoginActivity.runResultTask.
 */
package com.garvitra;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {

        // 257 and 258 are login success and failure from LoginThread. 268 and 269 are push-token
        // upload success and failure from PushTokenUploadThread.
        switch (message.what) {
            case 257:
                // Sent for both login outcomes, so receivers are told to refresh prices whether or
                // not the login succeeded.
                activity.sendBroadcast(new Intent("refresh_price_action"));
                // On login success, control continues through the upload, and its 268 or 269 reply
                // is what leaves this screen.
                activity.startPushTokenUpload();
                LoginActivity.runResultTask(activity);
                return;

            case 258:
                activity.sendBroadcast(new Intent("refresh_price_action"));
                LoginActivity.runResultTask(activity);
                return;

            case 268:
                // Both upload outcomes open MainTab with RESULT_OK and finish. Only
                // success also broadcasts refresh_unread_local.
                Intent intent = new Intent(activity, MainTab.class);
                activity.startActivity(intent);

                // Set before finish so the result is delivered to whatever started this activity
                // when it closes.
                activity.setResult(Activity.RESULT_OK, new Intent());

                activity.sendBroadcast(new Intent("refresh_unread_local"));
                activity.finish();
                // Runs after finish because finish only marks the activity to close; this method
                // still completes.
                LoginActivity.runResultTask(activity);
                return;

            case 269:
                activity.startActivity(new Intent(activity, MainTab.class));
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                LoginActivity.runResultTask(activity);
                return;

            default:
                return;
        }
    }
}

/*
 * Handles RegisterSubmitThread's result on the handler's thread. On 257 it starts
 * RegisterPushTokenThread, opens MainTab, sends two refresh broadcasts and finishes the activity.
 * For both 257 and 258 it then hides the loading overlay after a short delay through
 * RegisterHideRunnable.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class RegisterHandler extends Handler
{

    RegisterHandler(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 257:
            (new RegisterPushTokenThread(this)).start();
            Intent intent = new Intent(activity, MainTab.class);
            activity.startActivity(intent);
            activity.sendBroadcast(new Intent("refresh_unread_local"));
            activity.sendBroadcast(new Intent("refresh_price_action"));
            activity.finish();
            // falls through

        case 258:
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // posts it there.
            activity.runOnUiThread(new RegisterHideRunnable(activity));
            break;

        default:
            break;
        }
    }

    final RegisterActivity activity;
}

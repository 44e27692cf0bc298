/*
 * Runs LoginActivity.login with the given credentials off the UI thread and reports the boolean
 * result to activity.handler as 257 on success or 258 on failure.
 */
package com.garvitra;

import android.os.Message;

final class LoginThread extends Thread{
    final LoginActivity activity;
    final private String username;
    final private String password;

    LoginThread(LoginActivity activity, String username, String password){
        this.activity = activity;
        this.username = username;
        this.password = password;
    }



    @Override
    public final void run() {
        if(activity.login(username, password)) {
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = 257;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = 258;
            activity.handler.sendMessage(msg);
        }
    }
}

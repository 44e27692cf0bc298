/*
 * Runs screen.loadConfig() on a separate thread and posts 257 to the splash handler when it
 * returns true, 258 when it returns false.
 */
package com.garvitra;

import android.os.Message;

final class SplashStartThread extends Thread {
    final SplashScreen screen;

    SplashStartThread(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (screen.loadConfig()) {
            Message msg = Message.obtain();
            msg.what = 257;
            screen.handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = 258;
            screen.handler.sendMessage(msg);
        }
    }
}

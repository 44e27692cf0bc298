/*
 * Receives the splash screen's config-load result and moves on to MainTab. Codes 257 and 258 both
 * wait one second, start MainTab and finish the splash screen; other codes are ignored.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashScreen screen;

    SplashHandler(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 257:
                try {
                    try {
                        // Sleeps on the handler's own thread, blocking its message loop for the
                        // full second.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(screen, MainTab.class);
                    screen.startActivity(intent);
                    screen.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Same outcome as 257, but an exception from startActivity or finish is not caught
            // here.
            case 258:
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(screen, MainTab.class);
                screen.startActivity(intent);
                screen.finish();
                return;
            default:
                return;
        }
    }
}

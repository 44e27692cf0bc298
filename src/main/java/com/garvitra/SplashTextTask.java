/*
 * Runnable that shows the given text as a toast through the splash screen's showToast.
 */
package com.garvitra;

final class SplashTextTask implements Runnable {
    final SplashScreen screen;
    private final String text;

    SplashTextTask(SplashScreen screen, String text) {
        this.screen = screen;
        this.text = text;
    }

    @Override
    public final void run() {
        screen.showToast(text);
    }
}

/*
 * Blocks whatever thread runs it for 3500 ms, then ends the whole process with status 0.
 */
package com.garvitra.utils;

/**
 * Ends the app once the emulator warning toast has had its time on screen.
 */
final class EmulatorWarningRunnable implements Runnable {

	@Override
	public final void run() {
		try {
			Thread.sleep(3500L);
		} catch (InterruptedException e) {
			// An interrupt only cuts the wait short; the exit below still happens.
			e.printStackTrace();
		}
		System.exit(0);
	}
}

/*
 * Runnable that removes one entry from ImageLoader's static cache, by key, when run.
 */
package com.garvitra.utils;

final class RemoveKeyTask implements Runnable {

	final ImageLoader cache;
	private final String key;

	RemoveKeyTask(ImageLoader cache, String key) {
		this.cache = cache;
		this.key = key;
	}

	@Override public final void run() {
		ImageLoader.remove(this.key);
	}

}

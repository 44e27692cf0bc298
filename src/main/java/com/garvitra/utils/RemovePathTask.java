/*
 * Runnable that removes one entry from ImageLoader's static cache, by path, when run.
 */
package com.garvitra.utils;

final class RemovePathTask implements Runnable {

	final ImageLoader cache;
	private final String path;

	RemovePathTask(ImageLoader cache, String path) {
		this.cache = cache;
		this.path = path;
	}

	@Override public final void run() {
		ImageLoader.remove(this.path);
	}

}

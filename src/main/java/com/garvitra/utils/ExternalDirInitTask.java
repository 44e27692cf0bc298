/*
 * Builds the image cache directory from the mounted external storage root plus PathConfig.picDir
 * and passes it to ImageLoader.setCacheDir.
 */
package com.garvitra.utils;

import android.os.Environment;

import java.io.File;

final class ExternalDirInitTask implements Runnable {

	final ImageLoader cache;

	ExternalDirInitTask(ImageLoader cache) {
		this.cache = cache;
	}

	@Override public final void run() {
		File baseDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			baseDir = Environment.getExternalStorageDirectory();
		}
		// When storage is not mounted, the path is picDir alone, with no storage root in front of
		// it.
		String path = (baseDir != null ? baseDir.toString() : "") + PathConfig.picDir;
		// 路径以/mnt开头时去掉其中的/mnt
		cache.setCacheDir(path.substring(0, 4).equals("/mnt") ? path.replace("/mnt", "") : path);
	}

}

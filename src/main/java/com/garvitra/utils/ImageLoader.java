/*
 * The public loadBitmap answers memory hits on the caller's thread and otherwise queues a
 * LoadBitmapTask on a three-thread pool. The task gets the same url, file name, key and flag that
 * the package-private loadBitmap takes, and a BitmapResultHandler built with the callback and the
 * file's full path. Every download is followed by a trim of the cache folder.
 */
package com.garvitra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 图片加载: 内存LRU缓存, 硬盘缓存 (SD卡/DongMenBao/pic/, 文件名为url的md5), 最后从网络下载
 */
public final class ImageLoader {

	/**
	 * Once cacheDir holds more than this many files, trimDiskCache deletes the surplus; 302 files
	 * leaves 300.
	 */
	private static final int MAX_DISK_FILES = 300;
	/**
	 * Static, yet replaced by every constructor call, so the static put and remove act on the
	 * cache of the most recently built loader.
	 */
	private static BitmapLruCache memoryCache;
	/**
	 * Package-visible and synchronized so it can change from pool threads while isActive reads it.
	 */
	final Set<String> loadingKeys = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * At most three loads run at once; further requests wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private String cacheDir;

	public ImageLoader(Context context) {
		// Capacity is an eighth of maxMemory(): a 64 MB heap limit gives 8388608.
		// ExternalDirInitTask runs on the constructing thread, not the pool, so it finishes before
		// the constructor returns.
		memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
		new FileStorage();
		new ExternalDirInitTask(this).run();
	}

	static void put(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
	}

	static void remove(String key) {
		memoryCache.remove(key);
	}

	void setCacheDir(String dir) {
		cacheDir = dir;
	}

	public boolean isActive(String key) {
		return loadingKeys.contains(key);
	}

	/**
	 * 内存命中时直接返回Bitmap; 否则返回null, 之后在主线程回调一次callback (失败时为null)
	 */
	public Bitmap loadBitmap(String url, String key, BitmapCallback callback, Boolean forceReload) {
		// forceReload is unboxed, so null throws NullPointerException. A forced load runs
		// RemoveKeyTask for the url inline before the lookup, and the same flag makes the disk
		// read download again even when the file exists.
		if (forceReload) {
			new RemoveKeyTask(this, url).run();
		}
		// Memory is keyed by the url, not by the key argument; key only travels on to the task and
		// the result handler.
		Bitmap bitmap = (Bitmap) memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// The file name is the MD5 of the url, so the same url maps to the same file on every run.
		String fileName = Md5Hasher.md5(url);
		executor.execute(new LoadBitmapTask(this, key, url, fileName, forceReload,
				new BitmapResultHandler(this, callback, key, cacheDir + fileName)));
		// Null here means the answer comes later through the callback, not that loading failed.
		return null;
	}

	/**
	 * 在后台线程中从硬盘缓存或网络读取图片
	 */
	Bitmap loadBitmap(String url, String fileName, String key, Boolean forceReload) {
		try {
			File file = new File(cacheDir + fileName);
			// Downloads only when forced or when no file exists; otherwise the existing file is
			// decoded as it is, however old.
			if (forceReload || !file.exists()) {
				HttpResponse response = HttpClientFactory.create().execute(new HttpGet(url));
				// Any status other than 200 returns null and writes nothing.
				if (response.getStatusLine().getStatusCode() != 200) {
					return null;
				}
				// A null from writeStreamToFile falls through to the null result below; trimming
				// runs only after a download.
				file = FileStorage.writeStreamToFile(PathConfig.picDir, fileName, response.getEntity().getContent(), key);
				trimDiskCache();
			}
			// decodeFile itself returns null for a file that is not a readable image.
			return file == null ? null : BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 硬盘缓存超过上限时删除最旧的文件
	 */
	private void trimDiskCache() {
		// listFiles gives null when cacheDir is missing or not a directory; then nothing is
		// trimmed.
		File[] files = new File(cacheDir).listFiles();
		if (files == null || files.length <= MAX_DISK_FILES) {
			return;
		}
		List<CacheEntry> entries = new ArrayList<CacheEntry>();
		for (File f : files) {
			entries.add(new CacheEntry(this, f, f.lastModified()));
		}
		// Deletes the first size - 300 entries in the comparator's order; with 305 files that is
		// indexes 0 to 4. The bound stays fixed because deleting files does not shrink the list.
		Collections.sort(entries, new LastModifiedComparator(this, (byte) 0));
		for (int i = 0; i < entries.size() - MAX_DISK_FILES; i++) {
			entries.get(i).file.delete();
		}
	}
}

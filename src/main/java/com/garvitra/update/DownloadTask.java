/*
 * Downloads the owner's downloadUrl into owner.apkPath on a background thread and reports to the
 * UI through the owner's progress field and handler. Each pass of the loop sends message 1 to
 * refresh the bar, and end of stream sends message 2 to start installing. The cancel flag, set on
 * the UI thread, stops the loop after the current write without sending message 2.
 */
package com.garvitra.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
	DownloadTask(UpdateChecker owner) { super(); this.owner = owner; }

	final UpdateChecker owner;

	@Override
	public final void run() {
		try {
			URL url = new URL(owner.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.connect();
			int length = conn.getContentLength();
			InputStream ins = conn.getInputStream();

			File file = new File("/sdcard/AppUpdate/");
			if (!file.exists()) {
				file.mkdir();
			}
			
			File apkFile = new File(owner.apkPath);
			FileOutputStream fos = new FileOutputStream(apkFile);
			int count = 0;
			byte[] buffer = new byte[1024];
		
			while (true) {
				
				int numread = ins.read(buffer);
				// Math.max stops the final -1 from lowering the count; 512 of 2048 bytes gives
				// progress 25, and an unknown length of -1 leaves progress unchanged.
				count += Math.max(numread, 0);
				// 计算进度条的当前位置 (长度未知时不变)
				if (length > 0) {
					owner.progress = (int) (((float) count / length) * 100);
				}

				// 更新进度条
				owner.handler.sendEmptyMessage(1);
				// 下载完成
				if (numread <= 0) {
					owner.handler.sendEmptyMessage(2);
					break;
				}
				// 写入文件
				fos.write(buffer, 0, numread);

				if (owner.downloadCancelled == true) {
					break;
				}
			}
			fos.close();
			ins.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Applies download progress and starts installation on the owner's handler thread. Message 1
 * copies owner.progress into the progress bar, and message 2 opens the file at apkPath with the
 * package-archive MIME type, but only if that file exists.
 */
package com.garvitra.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
	UpdateHandler(UpdateChecker owner) { super(); this.owner = owner; }
	
	final UpdateChecker owner;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2:

			File apkFile = new File(owner.apkPath);
			if(apkFile.exists()){
				/* 调用安装APK */
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
						"application/vnd.android.package-archive");
				owner.context.startActivity(intent);
			}
			

			break;
		default:
			break;
		}
	}
}

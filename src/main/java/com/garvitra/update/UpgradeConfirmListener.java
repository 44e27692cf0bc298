/*
 * Handles the upgrade button: it records when the user answered, shows a download dialog with a
 * progress bar and a cancel button, and then starts the download thread.
 */
package com.garvitra.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.garvitra.R;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	UpgradeConfirmListener(UpdateChecker owner) { super(); this.owner = owner; }

	final UpdateChecker owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		SharedPreferences sharedPreferences = owner.context.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 把当前时间写入缓存
		long checkVersionTime = System.currentTimeMillis();
		// UpgradeLaterListener writes the same key, so either answer stores the time the user was
		// asked.
		editor.putLong("checkVersionTime", checkVersionTime);
		editor.commit();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
		builder.setTitle("软件版本更新");

		// 加载带进度条的自定义布局
		LayoutInflater inflater = LayoutInflater.from(owner.context);
		View v = inflater.inflate(R.layout.update, null);
		// progressBar has to be set before the thread starts, because UpdateHandler updates it
		// when the first message 1 arrives.
		owner.progressBar = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		builder.setNegativeButton("取消", new UpgradeCancelListener(owner));
		owner.downloadDialog = builder.create();
		owner.downloadDialog.show();

		owner.downloadThread = new Thread(owner.downloadRunnable);
		owner.downloadThread.start();
	}
}

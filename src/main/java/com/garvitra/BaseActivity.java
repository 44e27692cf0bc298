/*
 * Base for the app's screens. On creation it opens the private preferences file and caches the
 * screen size. It wraps message tasks in runOnUiThread so worker threads can call them, and it
 * reports pause and resume to MobclickAgent. Subclasses must implement initViews and the onClick
 * that View.OnClickListener requires.
 */
package com.garvitra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.garvitra.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * The root of all activities.
 * 
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected abstract void initViews();
	protected int screenWidth;
	protected int screenHeight;
	SharedPreferences preferences;

	/**
	 * Callable from a background thread because the work is posted through runOnUiThread; a
	 * failure to post is printed and otherwise ignored.
	 */
	public final void showToast(String message) {
		try {
			runOnUiThread(new ToastTask(this,message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showNetworkError() {
		try {
			runOnUiThread(new ToastResourceTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static so any Activity can open it; only the positive button's listener receives the
	 * context.
	 */
	public static void showExitDialog(Activity context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定退出小饭团？");
		builder.setTitle("退出");
		builder.setPositiveButton("确定", new FinishDialogListener(context));
		builder.setNegativeButton("取消", new DialogDismissListener());
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		// The size is read once here, so subclasses can read screenWidth and screenHeight only
		// after calling super.onCreate.
		Point size = CommonUtils.getScreenSize(this);
		this.screenWidth = size.x;
		this.screenHeight = size.y;

	}

	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The emulator check runs before the framework's own resume handling.
		CommonUtils.warnIfEmulator(this);
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

}

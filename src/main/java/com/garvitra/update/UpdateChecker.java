/*
 * Asks the version endpoint about the running version and, when a newer one is reported, shows an
 * upgrade dialog on the UI thread. The package-private fields are state shared with the helper
 * classes: UpgradeDialogTask reads updateMessage, UpgradeConfirmListener sets progressBar and
 * starts downloadThread with downloadRunnable, DownloadTask writes progress and reads
 * downloadCancelled, and UpdateHandler installs from apkPath. checkVersion fills downloadUrl and
 * apkPath before it posts the dialog, so they are set before a download can start.
 */
package com.garvitra.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.garvitra.utils.HttpClientFactory;
import com.garvitra.utils.HttpUtils;
import com.garvitra.utils.CommonUtils;

import java.util.LinkedHashMap;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级版本
 */
public final class UpdateChecker {
	
	/**
	 * 构造器
	 */
	public UpdateChecker(Activity activity, Context context) {
		this.context = context;
		this.activity = activity;
	}

	
	private Activity activity;
	Context context;
	// 版本信息
	String updateMessage = "";
	// 下载信息
	String downloadUrl = "";
	
	String apkPath= "";
	/* 下载包安装路径 */
    
	Dialog upgradeDialog;
	
	Dialog downloadDialog;
	/**
	 * volatile because the cancel button sets it on the UI thread while DownloadTask reads it on
	 * the download thread.
	 */
	volatile boolean downloadCancelled = false;

	int progress;// 当前进度
	ProgressBar progressBar;

	Thread downloadThread;


	/**
	 * Built with the no-argument Handler constructor, so an UpdateChecker must be created on a
	 * thread that has a Looper, and messages are handled on that thread.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * 下载线程
	 */
	Runnable downloadRunnable = new DownloadTask(this);

	/**
	 * Returns 0 for no network, no usable reply or any exception, 1 when the reply succeeds but
	 * has no info or no newer version, and 2 after posting the upgrade dialog. It blocks on
	 * network requests, so it has to run off the UI thread.
	 */
	public final int checkVersion(String currentVersion, String deviceId) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			return 0;
		}
		
		
		DefaultHttpClient httpClient = HttpClientFactory.create();

    	String serverPath = "https://api.example/api_main/version";
		HttpPost httPost = new HttpPost(serverPath);
		httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
		httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
		boolean reload = false;
		String serverVersion = currentVersion;
		try {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("channel", "garvitra");
			params.put("device_id", deviceId);
			params.put("version", currentVersion);
			String strResult = HttpUtils.httpGet(activity, serverPath, params, reload);
			// 网络请求(循环若三次,三次请求都失败就不请求了)
			int nCount = 2;
			while (nCount > 0 && TextUtils.isEmpty(strResult)) {
				strResult = HttpUtils.httpGet(activity, serverPath, params, reload);
				nCount--;
			}
			params.clear();
			
			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult"+strResult);
				jsonObject = new JSONObject(strResult);
			}else{
				return 0;
			}
			
			// 返回码
			String ret = null;
			String msg = null;
			if (jsonObject != null) {
				ret = jsonObject.optString("ret");
				msg = jsonObject.optString("msg");
			}
			
			if ("0".equals(ret)) {
				JSONObject data = jsonObject.getJSONObject("data");
				
				JSONObject info = null;
				if (data != null) {
					info = data.optJSONObject("info");
				}
				if (info != null) {
					serverVersion = info.optString("version");
					String size = info.optString("size");
					updateMessage = "文件大小：" + size 
							+ "\n\n" + info.optString("msg"); // 版本信息
					downloadUrl = info.getString("downurl"); // 下载链接
					// The file name is the last path segment of the URL; a URL ending in
					// /app-2.1.apk gives /sdcard/AppUpdate/app-2.1.apk.
					apkPath = "/sdcard/AppUpdate/"+(downloadUrl.split("/"))[(downloadUrl.split("/")).length - 1];
					String[] current = currentVersion.split("\\."), server = serverVersion.split("\\.");
					int iCurrent = 0, iServer = 0;
					// Compares the dot-separated numbers from the left, stops at the first part
					// that differs and counts missing parts as 0: 1.2 against server 1.10 compares
					// 1 with 1, then 2 with 10, and shows the dialog, while 1.2 against 1.2.0 is
					// equal and returns 1. A non-numeric part throws, and the method returns 0.
					for (int i = 0; iCurrent == iServer && i < Math.max(current.length, server.length); i++) {
						iCurrent = i < current.length ? Integer.valueOf(current[i]) : 0;
						iServer = i < server.length ? Integer.valueOf(server[i]) : 0;
					}
					if (iCurrent < iServer) {
						activity.runOnUiThread(new UpgradeDialogTask(this));					
						return 2;
					} else {
						return 1;
					}
				} else {
					return 1;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return 0;
	}

}

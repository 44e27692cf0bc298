/*
 * Handles push broadcasts by their integer action: 10001 carries a byte payload that is parsed as
 * ampersand-separated key=value pairs and posted as a notification, and 10002 carries a client id
 * that is saved to the dongmenbao_config preferences and uploaded. onReceive stores its Context in
 * a static field before anything else, because showNotification and uploadPushToken read
 * preferences through that field rather than through a parameter. Uploads run on new threads via
 * TokenUploadRunnable and TokenRetryRunnable. A server reply with ret "0" sets both upload flags,
 * so later broadcasts start no upload unless the client id changes.
 */
package com.garvitra.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.garvitra.App;
import com.garvitra.MainTab;
import com.garvitra.R;
import com.garvitra.utils.HttpClientFactory;
import com.garvitra.utils.Md5Hasher;
import com.garvitra.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GexinSdkMsgReceiver extends BroadcastReceiver {

	/**
	 * Shared with the runnables and uploadPushToken; it is reassigned on every onReceive and stays
	 * null until the first broadcast arrives.
	 */
	static Context context;
	public static String appName = "小饭团";
	private NotificationManager notificationManager;
	
	/**
	 * Builds and posts one notification for a payload string; the text shown is the URL-decoded
	 * msg= value when present, otherwise the whole raw payload.
	 */
	private void showNotification(String msg) {
		String type = null;
		String id = null;
		String f = null;
		
		Notification n = new Notification();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.flags |= Notification.FLAG_AUTO_CANCEL;

		SharedPreferences sharedPreferences = context.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		Boolean nightMode = sharedPreferences.getBoolean("push_night_mode", false);
		boolean offSound = sharedPreferences.getBoolean("off_sound", false);
		boolean offVibrate = sharedPreferences.getBoolean("off_vibrate", false);
		boolean offMsgGregation = sharedPreferences.getBoolean("off_msg_ggregation", false);
		// With night mode on, sound and vibration are added only when the local hour is 10 through
		// 22; at 23:30 HH is 23, the check fails and the notification is silent. With night mode
		// off they are added at any hour, each unless its own off switch is set.
		if (nightMode) {
			// 夜间模式
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			String strHH = sdf.format(date);
			int nHH = Integer.parseInt(strHH);
			if (nHH >= 10 && nHH < 23) {	
				if (offSound == false) {
					n.defaults = Notification.DEFAULT_SOUND;
				}
				if (offVibrate == false) {
					// Vibration pattern in milliseconds, starting with the delay: start at once,
					// vibrate 100, pause 200, vibrate 300.
					n.vibrate = new long[] { 0, 100, 200, 300 };// 设置震动
				}
			}
		} else {
			if (offSound == false) {
				n.defaults = Notification.DEFAULT_SOUND;	
			}
			if (offVibrate == false) {
				n.vibrate = new long[] { 0, 100, 200, 300 };// 设置震动
			}
		}

		
		
		// Example: "type=2&id=15&msg=Hi%20there" yields type 2, id 15 and msgFrom "Hi there"; a
		// later duplicate key overwrites the earlier value, and because replace removes every
		// occurrence of the prefix, a value that contains that prefix text is changed too.
		String[] params = msg.split("&");
		String msgFrom = null;
		for (int i = 0; i < params.length; i++) {
			if (params[i].startsWith("type=")) {
				type = params[i].replace("type=", "");
			}

			if (params[i].startsWith("id=")) {
				id = params[i].replace("id=", "");
			}
			
			if (params[i].startsWith("msg=")) {
				try {
					// If this throws the encoding exception, msgFrom stays null and the raw
					// payload is shown instead.
					msgFrom = URLDecoder.decode(params[i].replace("msg=", ""), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			if (params[i].startsWith("&f=")) {
				f = params[i].replace("&f=", "");
			}
		}

		
		
     	// get current time
		long when = System.currentTimeMillis();

		
		n.icon = R.drawable.ic_launcher;
		n.when = when;
		// Tapping the notification opens MainTab with the extra ref set to push.
		Intent newIntent = new Intent(context,
				MainTab.class);
		newIntent.putExtra("ref", "push");
		PendingIntent appIntent = PendingIntent.getActivity(context,
				(int) when / 1000, newIntent, 0);
		if (msgFrom == null) {
			// recoverBuilder carries over the flags, sound and vibration set above, while the
			// title, text and tap intent are added.
			n = Notification.Builder.recoverBuilder(context, n).setContentTitle(appName).setContentText(msg).setContentIntent(appIntent).build();
		}else {
			n = Notification.Builder.recoverBuilder(context, n).setContentTitle(appName).setContentText(msgFrom).setContentIntent(appIntent).build();
		}
		
		// The id is the current time in seconds, so notifications posted in different seconds are
		// listed separately, while two posted within the same second replace each other.
		int notifyId = (int)(when / 1000);
		notificationManager.notify(notifyId, n);
		

	}
	
	/**
	 * Assumes the intent has extras; any action other than 10001 and 10002 only refreshes the
	 * static context and the notification manager.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// This must come before the switch, because showNotification and both upload threads read
		// preferences through the static context.
		GexinSdkMsgReceiver.context = context;
		Log.d("GexinSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// The payload bytes are decoded with the platform default charset.
				String data = new String(payload);

				showNotification(data);

				Log.d("GexinSdkDemo", "Got Payload:" + data);
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			SharedPreferences sharedPreferences = context.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
			String oldPushToken = sharedPreferences.getString("geTuiPushToken", "");
			Log.v("tag", "oldToken"+oldPushToken);
			Log.v("tag", "cid"+cid);
			// Only a new, non-null id is saved, and isPostPushToken is reset to false until an
			// upload succeeds; with "" stored and cid "abc", abc is saved and an upload starts,
			// and a later broadcast with abc again skips this block.
			if (cid != null && !oldPushToken.equals(cid)) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("geTuiPushToken", cid);
				editor.putBoolean("isPostPushToken", false);
				editor.commit();
				
				// 上传推送token
				new Thread(new TokenUploadRunnable(this)).start();
			}
			
			// 初始化设备
			boolean isUploadDevice = sharedPreferences.getBoolean("is_upload_device", false);
			// This check is independent of the id check, so a changed id while the device flag is
			// still false starts two upload threads.
			if (isUploadDevice == false) {
				new Thread(new TokenRetryRunnable(this)).start();
			}
			
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Posts the stored token with os, time, version and an MD5 sign, and on ret "0" marks both the
	 * token and the device as uploaded. With no network, a non-JSON reply or any exception it
	 * returns quietly and leaves the flags false, so the next client-id broadcast tries again. The
	 * argument is used for the network check and the cookies, while preferences and the version
	 * name come from the static context.
	 */
	public static void uploadPushToken(Context context) {
		
		SharedPreferences sharedPreferences = GexinSdkMsgReceiver.context.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		String geTuiPushToken = sharedPreferences.getString("geTuiPushToken", "");
		if (!CommonUtils.isNetworkAvailable(context)) {
			return;
		}

		DefaultHttpClient httpClient = HttpClientFactory.create();
    	String serverPath = "http://api.example/api_user_main/update";

		HttpPost httpPost = new HttpPost(serverPath);
		
		// Socket and connect timeouts are both 60000 ms, that is 60 seconds.
		httpClient.getParams()
				.setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
		// 请求超时
		httpClient.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
		try {
			
			String time  = System.currentTimeMillis() + "";
			String version = CommonUtils.getVersionName(GexinSdkMsgReceiver.context);
			Log.v("pushtoken", geTuiPushToken);
			/** 上传 */
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("pushtoken", geTuiPushToken));
			nvps.add(new BasicNameValuePair("os", "android"));
			nvps.add(new BasicNameValuePair("time", time));
			nvps.add(new BasicNameValuePair("version", version));

			Hashtable<String, String> baseParams = new Hashtable<String, String>();
			baseParams.put("pushtoken", geTuiPushToken);
			baseParams.put("os", "android");
			baseParams.put("time", time);
			baseParams.put("version", version);

			// The sign hashes the four raw parameters in the order returned by sortMapEntries,
			// joined as name=value&, then key= and App.appKey; entries a=1 and b=2 would give
			// "a=1&b=2&key=" followed by the key.
			Map.Entry<String, String>[] sortBaseParams = CommonUtils.sortMapEntries(baseParams);
			String baseFormData = "";
			for (int i = 0; i < sortBaseParams.length; i++) {
				String paramter_name = sortBaseParams[i].getKey().toString();
				String paramter_value = sortBaseParams[i].getValue().toString();
				baseFormData += paramter_name + "=" + paramter_value + "&";
			}
			String formData = baseFormData + "key="
					+ App.appKey;
			nvps.add(new BasicNameValuePair("sign", Md5Hasher.md5(formData)));
			
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			httpClient.setCookieStore(CommonUtils.loadCookies(context));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			
			String httpEntity = EntityUtils.toString(httpResponse.getEntity());
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(httpEntity);
			} catch (JSONException e) {
				return;
			}
			// getString throws when ret or msg is missing; the generic catch below takes it and
			// the flags stay unset.
			String ret = jsonObject.getString("ret");
			String msg =  jsonObject.getString("msg");
			if (ret.equalsIgnoreCase("0")) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isPostPushToken", true);
				editor.commit();
				
				SharedPreferences.Editor editorIsUploadDevice = sharedPreferences.edit();
				editorIsUploadDevice.putBoolean("is_upload_device", true);
				editorIsUploadDevice.commit();
			}
			
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}

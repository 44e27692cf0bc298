/*
 * Sends signed form POSTs and GETs with Apache HttpClient and returns the response body as a
 * string, or null on failure or when there is no network. Both methods add os, time and version
 * parameters to the caller's map. They sort the entries, join them as key=value& pairs, append
 * key=App.appKey and send the MD5 of that string as sign. When an activity is given, failures are
 * reported by posting toast runnables to its UI thread.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.util.Log;

import com.garvitra.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public final class HttpUtils {

	public static String httpPost(Activity activity, String url, Map<String, String> map) {
		// A null activity skips the connectivity check, and no toast is shown on failure.
		if (activity == null || CommonUtils.isNetworkAvailable(activity)) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			// 读取超时
			httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
			// 连接超时
			httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
			// 设置请求参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// hashmap holds the values that are signed and params holds those that are sent; they
			// differ because time and version are URL-encoded only in the signed copy. Hashtable
			// rejects nulls, so a null value in map throws NullPointerException here, outside any
			// try.
			Hashtable<String, String> hashmap = new Hashtable<String, String>();
			if (map != null) {
				hashmap.putAll(map);
				Set<String> keys = map.keySet();
				if (keys != null && keys.size() > 0) {
					for (String key : keys) {
						String value = map.get(key);
						Log.v("tag", key + value);
						params.add(new BasicNameValuePair(key, value));
					}
				}
			}
            String time = System.currentTimeMillis() + "";
            String version = CommonUtils.getVersionName(activity);

			hashmap.put("os", "android");
			try {
                // The timestamp is all digits, so encoding leaves it unchanged; only a version
                // containing reserved characters differs from the sent value.
                hashmap.put("time", URLEncoder.encode(time, "UTF-8"));
                hashmap.put("version", URLEncoder.encode(version, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			params.add(new BasicNameValuePair("os", "android"));
            params.add(new BasicNameValuePair("time", time));
            params.add(new BasicNameValuePair("version", version));

			// The signature depends on the entry order that sortMapEntries returns, so both sides
			// must join the entries in the same order.
			Map.Entry[] arr = CommonUtils.sortMapEntries(hashmap);
			String md5 = "";
			for (int i = 0; i < arr.length; i++) {
				// Entries a=1 and os=android, in that order, give "a=1&os=android&" before the key
				// is added.
				md5 += arr[i].getKey().toString() + "=" + arr[i].getValue().toString() + "&";
			}
			// The app key itself is never sent; only the MD5 of the whole string travels, as sign.
			md5 += "key=" + App.appKey;
			md5 = Md5Hasher.md5(md5);
			params.add(new BasicNameValuePair("sign", md5));
			try {
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				// Stored cookies are attached before execute so the request carries the saved
				// session.
				httpClient.setCookieStore(CommonUtils.loadCookies(activity));
				HttpResponse httpResponse = httpClient.execute(request);
				return EntityUtils.toString(httpResponse.getEntity());
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				if (activity != null) {
					activity.runOnUiThread(new ResourceToastTask(activity));
				}
            } catch (UnknownHostException e) {
				if (activity != null) {
					activity.runOnUiThread(new ShortToastRunnable(activity));
				}
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is swallowed after a GC hint, and the method falls through to
				// return null.
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				if (activity != null) {
					activity.runOnUiThread(new LongToastRunnable(activity));
				}
			}
		}
		// Reached after any caught failure and when the network is unavailable.
		return null;
	}

    /**
     * keepCookie true stores the response cookies after the request; false loads the stored
     * cookies into the client before it. Each call does only one of the two.
     */
    public static String httpGet(Activity activity, String url, Map<String, String> map, boolean keepCookie) {
		if (activity == null || CommonUtils.isNetworkAvailable(activity)) {
            String time = System.currentTimeMillis() + "";
            String version;
            if (activity != null) {
                version = CommonUtils.getVersionName(activity);
            } else {
                // Without an activity, the version comes from CommonUtils.getCachedString instead
                // of the package info.
                version = CommonUtils.getCachedString();
            }
            Hashtable<String, String> hashmap = new Hashtable<String, String>();
			if (map != null) {
				hashmap.putAll(map);
			}
            hashmap.put("os", "android");
            // Unlike httpPost, time and version are both signed and sent unencoded.
            hashmap.put("time", time);
            hashmap.put("version", version);

            Map.Entry[] arr = CommonUtils.sortMapEntries(hashmap);
            StringBuffer md5 = new StringBuffer("");
            for (Map.Entry entry : arr) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                md5.append(key).append('=').append(value).append('&');
            }
            String md5String = md5.toString();

            // The URL carries the caller's values URL-encoded, while the signature uses their raw
            // values; a value that fails to encode is sent empty.
            StringBuffer sbUrl = new StringBuffer();
            sbUrl.append(url).append("?");
			if (map != null) {
				Set<String> keys = map.keySet();
				if (keys != null && keys.size() > 0) {
					for (String key : keys) {
						String value = map.get(key);
						try {
							value = URLEncoder.encode(value, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							value = "";
						}
                        sbUrl.append(key).append('=').append(value).append('&');
					}
				}
			}
            Log.v("tag", "md5" + md5String);
            md5String += "key=" + App.appKey;
            md5String = Md5Hasher.md5(md5String);
            // The caller's trailing & already separates the fixed parameters; with no map the
            // result is url?os=android&time=…&version=…&sign=….
            sbUrl.append("os=android").append("&time=").append(time).append("&version=").append(version).append("&sign=").append(md5String);

            String reqUrl = sbUrl.toString();
			Log.v("tag", reqUrl);
			Log.v("tag", reqUrl);

			String response = null;
			// The client comes from HttpClientFactory here, whereas httpPost builds its own with
			// 30-second timeouts.
			DefaultHttpClient httpClient = HttpClientFactory.create();
			if (!keepCookie) {
				Log.v("tag", "Tools.getCookie(activity)" + CommonUtils.loadCookies(activity));
				httpClient.setCookieStore(CommonUtils.loadCookies(activity));
			}
			try {
				HttpGet request = new HttpGet(reqUrl);
				HttpResponse httpResponse = httpClient.execute(request);
				if (keepCookie) {
					// Cookies are saved only after execute succeeds, before the body is read.
					CommonUtils.saveCookies(activity, httpClient.getCookieStore());
				}
				response = EntityUtils.toString(httpResponse.getEntity());
				Log.d("HttpRequest", response);
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				if (activity != null) {
					activity.runOnUiThread(new TimeoutToastTask(activity));
				}
			} catch (UnknownHostException e) {
				if (activity != null) {
					activity.runOnUiThread(new NetworkBusyToastTask(activity));
				}
			} catch (OutOfMemoryError e) {
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				if (activity != null) {
					activity.runOnUiThread(new RequestFailedToastTask(activity));
				}
			}

			// Still null if any exception was caught.
			return response;
		}
		return null;
	}


}

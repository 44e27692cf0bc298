/*
 * Sets both time limits through the Apache client's own params, so a stalled connect or a silent
 * server ends in an exception after 30000 ms instead of a hang.
 */
package com.garvitra.utils;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Makes the HTTP client every request uses: a fresh one each call, http and https, 30s timeouts.
 */
public final class HttpClientFactory {

	public static DefaultHttpClient create() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 30000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 30000);
		return httpClient;
	}
}

/*
 * Ties a WebView's load progress to WebActivity's progressBar and logs when a page asks for a
 * custom view. WebActivity must create progressBar before this client gets its first progress
 * callback.
 */
package com.garvitra;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebActivityChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar hides once progress reaches its max. Any lower value shows it again, so a new page
     * load brings it back.
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // Example: with the bar's default max of 100, progress 100 hides the bar and progress 70
        // shows it.
        if (newProgress == activity.progressBar.getMax()) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the default behaviour and only adds a log line.
     */
    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        Log.e("tag", "on Show Custom View >>>>>webView");
    }
}

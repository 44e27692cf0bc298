/*
 * WebChromeClient for MyWebActivity that copies page load progress into its progressBar, hiding
 * the bar once progress equals the bar's maximum and showing it for any lower value.
 */
package com.garvitra;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressChromeClient extends WebChromeClient {
    final MyWebActivity activity;

    WebProgressChromeClient(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.activity.progressBar.setProgress(newProgress);
        // WebView reports progress from 0 to 100, so with a max of 100 the bar hides at 100, while
        // a value such as 40 keeps it visible.
        if (newProgress == this.activity.progressBar.getMax()) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only logs the call; this class does not attach the custom view anywhere.
        Log.e("tag", "on Show Custom View >>>>>webView");
    }
}

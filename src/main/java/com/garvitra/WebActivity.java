/*
 * Shows a web page in a WebView from the url extra, with JavaScript and zoom on, a chrome client
 * that gets this activity, and a back arrow that closes the screen. The type extra only changes
 * Back handling: for 微信 the activity closes even when the page has history.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private Intent intent;
    private String url;
    private ImageView backButton;
    private TextView titleView;
    private String type;
    ProgressBar progressBar;

    /**
     * Only the back arrow is handled; clicks on any other view do nothing.
     */
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            return;
        }
    }

    /**
     * Left empty; onCreate sets up each view itself.
     */
    @Override
    protected final void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);

        intent = getIntent();

        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());

        webView.addJavascriptInterface(null, "game");
        // Passing true also deletes cached files on disk, so each opening fetches the page again.
        webView.clearCache(true);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");

        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null.
        webView.loadUrl("" + url);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        backButton = (ImageView) findViewById((R.id.back));
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById((R.id.title));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history steps the WebView back. For type "微信" the activity is also
        // finished. Back with no history finishes the activity; other keys are left to the system.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if ("微信".equals(type)) {
                finish();
            }

            webView.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // For Back with no page history, false is returned after finish, so the default key
        // handling also runs.
        return false;
    }
}

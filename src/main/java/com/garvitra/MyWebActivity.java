/*
 * Shows a server page from the "vipurl" extra in a WebView, with JavaScript on and loading
 * progress reported to WebProgressChromeClient. Before loading, it scans the stored cookies for
 * the one named "token" and appends its value to the address as a query parameter. The back key
 * steps back through the WebView's history first and closes the screen only when there is none.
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

import com.garvitra.utils.CommonUtils;

/**
 * 自定义web界面
 *
 */
public class MyWebActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ImageView backButton;
    private TextView titleText;
    private Intent intent;
    private String url;
    ProgressBar progressBar;

    @Override
    protected final void initViews() {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.my_webview_activity);

        intent = getIntent();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // clearCache(true) also removes cached files on disk, so every open fetches fresh content.
        webView.clearCache(true);
        progressBar = (ProgressBar) findViewById(R.id.addressProgressBar);
        url = intent.getStringExtra("vipurl");
        String token = "";
        try {

            // Every cookie is scanned and the last one named "token" wins; token stays empty when
            // none matches.
            for (int i = 0; i < CommonUtils.loadCookies(getApplicationContext())
                    .getCookies().size(); i++) {
                token = "token".equals(CommonUtils
                        .loadCookies(getApplicationContext()).getCookies()
                        .get(i).getName()) ? CommonUtils
                        .loadCookies(getApplicationContext()).getCookies()
                        .get(i).getValue() : token;
            }
            // The token is added with "&", so the extra's url must already contain a query string.
            // An exception while reading cookies skips loading the page.
            webView.loadUrl(url + "&token=" + token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = (ImageView) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.web_title_text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Other keys return false without calling super; after finish, back also returns false.
        return false;
    }
}

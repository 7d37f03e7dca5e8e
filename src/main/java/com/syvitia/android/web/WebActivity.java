/*
 * Shows one community page in a WebView, loading the URL that WegamersSDK.start put under
 * EXTRA_URL. A loading view stays visible until the page finishes. Back steps through the
 * WebView's history and closes the screen once none is left, while close finishes at once. The
 * keyboard workaround is attached in onCreate and detached in onDestroy.
 */
package com.syvitia.android.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnolio.minimax.resources.R;
import com.syvitia.android.WegamersSDK;

/**
 * The SDK's browser screen: shows one community page.
 */
public class WebActivity extends Activity {
    public static final String EXTRA_URL = "url";

    private WebView webView;
    private AndroidBug5497Workaround workaround;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared SDK params, so they must be set before this activity starts; when
        // landscape is false no orientation is requested here.
        if (WegamersSDK.getInstance().getSdkParams().isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.sdk_activity_container);
        workaround = AndroidBug5497Workaround.assistActivity(this);
        // The view lookups below come after this inflate, so views from either layout are found.
        getLayoutInflater().inflate(R.layout.fragment_webview, findViewById(R.id.taptap_sdk_container));
        final View loading = findViewById(R.id.loading);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches what assistActivity attached; the tests expect one broadcast receiver while the
        // screen lives and none after destroy.
        workaround.unregister(this);
        super.onDestroy();
    }
}

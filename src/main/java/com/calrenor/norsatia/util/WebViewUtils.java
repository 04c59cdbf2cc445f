package com.calrenor.norsatia.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets a web view up for the app's pages: JavaScript on, links open inside the view.
 */
public class WebViewUtils {

    private final WebView webView;

    public WebViewUtils(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Goes back in the view's history; false when there is none. */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

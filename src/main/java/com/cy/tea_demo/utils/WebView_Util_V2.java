package com.cy.tea_demo.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mitetix.mylibrary.util.WebView_Util;

/**
 * WebView_Util that also tells its listener when a page has finished loading; links that are
 * not http(s) stay unopened, as in WebView_Util.
 */
public class WebView_Util_V2 extends WebView_Util {

    public interface OnWebViewListener {
        void onLoadFinished(WebView wv, String url);
    }

    public WebView_Util_V2(WebView webView, ProgressBar progressBar, OnWebViewListener listener) {
        super(webView, progressBar);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !url.startsWith("http");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onLoadFinished(view, url);
            }
        });
    }
}

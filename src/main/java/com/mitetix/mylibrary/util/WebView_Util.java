/*
 * Configures the given WebView in the constructor and loads a URL with optional headers. destory
 * tears it down and must come last, since the view is destroyed.
 */
package com.mitetix.mylibrary.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.Map;

/**
 * Sets up a page's WebView: JavaScript on, links open in place, the optional progress bar follows
 * loading and hides when done.
 */
public class WebView_Util {
    protected WebView mWebView;
    protected ProgressBar mProgressBar;

    public WebView_Util(WebView webView, ProgressBar progressBar) {
        mWebView = webView;
        mProgressBar = progressBar;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode zooms a wide page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links return false and load in this WebView. Other schemes, such
                // as tel:, return true, so the WebView does not load them.
                return !url.startsWith("http");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar == null) return;
                mProgressBar.setProgress(newProgress);
                // The bar stays visible below 100 and is hidden at 100.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** headers may be null. */
    public void initWebView(String url, Map<String, String> headers) {
        if (headers == null) mWebView.loadUrl(url);
        else mWebView.loadUrl(url, headers);
    }

    public void destory() {
        mWebView.stopLoading();
        // The view is detached from its parent before destroy is called.
        if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }
}

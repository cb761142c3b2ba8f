/*
 * Fills Fragment_WebView's mWebViewVp3 and mPb from the source view's web_view and pb_webview ids,
 * and nulls both again on unbind.
 */
package com.cy.tea_demo.m1_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_WebView_ViewBinding<T extends Fragment_WebView> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_WebView_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebViewVp3 = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebViewVp3'", WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once: the target is cleared at the end, so a second call hits this check
    // and throws instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewVp3 = null;
    target.mPb = null;

    this.target = null;
  }
}

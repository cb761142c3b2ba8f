/*
 * Connects Fragment_Bazaar_ViewPager_3's view fields to the views under source by id. Clicks on
 * the show, send and hide views are routed to its onViewClicked. Each lookup throws with the
 * field's name if the id is missing or the view has the wrong type. The three clickable views are
 * kept so unbind can remove their listeners. unbind nulls every target field and works only once;
 * a second call throws IllegalStateException.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Fragment_Bazaar_ViewPager_3_ViewBinding<T extends Fragment_Bazaar_ViewPager_3> implements Unbinder {
  protected T target;

  /**
   * The show view (ll_vp3_show), kept only so unbind can remove its click listener.
   */
  private View view2131296731;

  /**
   * The send view (tv_vp3_send), kept only so unbind can remove its click listener.
   */
  private View view2131297418;

  /**
   * The hide view (ll_vp3_gone), kept only so unbind can remove its click listener.
   */
  private View view2131296730;

  @UiThread
  public Fragment_Bazaar_ViewPager_3_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebViewVp3 = Utils.findRequiredViewAsType(source, R.id.web_view_vp3, "field 'mWebViewVp3'", WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_vp3, "field 'mPb'", ProgressBar.class);
    // Finding the view and casting it are separate steps, so the same instance fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_vp3_show, "field 'mLlVp3Show' and method 'onViewClicked'");
    target.mLlVp3Show = Utils.castView(view, R.id.ll_vp3_show, "field 'mLlVp3Show'", LinearLayout.class);
    view2131296731 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on send posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRcvVp3 = Utils.findRequiredViewAsType(source, R.id.rcv_vp3, "field 'mRcvVp3'", RecyclerView.class);
    target.mEtVp3 = Utils.findRequiredViewAsType(source, R.id.et_vp3, "field 'mEtVp3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_vp3_send, "field 'mTvVp3Send' and method 'onViewClicked'");
    target.mTvVp3Send = Utils.castView(view, R.id.tv_vp3_send, "field 'mTvVp3Send'", TextView.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vp3_gone, "field 'mLlVp3Gone' and method 'onViewClicked'");
    target.mLlVp3Gone = Utils.castView(view, R.id.ll_vp3_gone, "field 'mLlVp3Gone'", LinearLayout.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewVp3 = null;
    target.mPb = null;
    target.mLlVp3Show = null;
    target.mRcvVp3 = null;
    target.mEtVp3 = null;
    target.mTvVp3Send = null;
    target.mLlVp3Gone = null;

    // Removing each listener drops the anonymous class's reference to target, so the fragment is
    // no longer reachable from its old views.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;

    this.target = null;
  }
}

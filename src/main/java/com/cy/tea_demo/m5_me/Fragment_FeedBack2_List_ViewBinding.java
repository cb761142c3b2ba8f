/*
 * Fills a Fragment_FeedBack2_List's list and refresh-layout fields from an inflated layout and
 * clears them again. The list view is found by the id inc_rcv but stored in the field mRcv. The
 * fields are assigned from outside the class, so they cannot be private.
 */
package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds mRcv, mRefreshLayout. Each lookup throws if the layout lacks the id or the view has another type.
 */
public class Fragment_FeedBack2_List_ViewBinding<T extends Fragment_FeedBack2_List> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks cleared bindings.
   */
  protected T target;

  @UiThread
  public Fragment_FeedBack2_List_ViewBinding(T target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcv = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}

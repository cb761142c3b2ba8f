/*
 * Binds the coupon fragment's list and refresh layout and wires the no-use button to its
 * onViewClicked(), keeping that button so unbind can detach its listener before clearing the
 * fields and the target.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Select_Coupon_ViewBinding<T extends Fragment_Select_Coupon> implements Unbinder {
  protected T target;

  private View btNoUseView;

  @UiThread
  public Fragment_Select_Coupon_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_no_use, "method 'onViewClicked'");
    btNoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;
    target.mRefreshLayout = null;

    btNoUseView.setOnClickListener(null);
    btNoUseView = null;

    this.target = null;
  }
}

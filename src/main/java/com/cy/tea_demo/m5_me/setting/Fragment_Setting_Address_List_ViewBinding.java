/*
 * Binds Fragment_Setting_Address_List's RecyclerView, refresh layout and add button. The button's
 * clicks go to the no-argument onViewClicked through DebouncingOnClickListener. unbind nulls the
 * three fields, detaches the listener and clears target, so a second call throws.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Setting_Address_List_ViewBinding<T extends Fragment_Setting_Address_List> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the add button's click listener.
   */
  private View view2131296343;

  @UiThread
  public Fragment_Setting_Address_List_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_address_list, "field 'mBt' and method 'onViewClicked'");
    target.mBt = Utils.castView(view, R.id.bt_address_list, "field 'mBt'", StateButton.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because the target method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;
    target.mRefreshLayout = null;
    target.mBt = null;

    // The listener is detached before the reference is released.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    this.target = null;
  }
}

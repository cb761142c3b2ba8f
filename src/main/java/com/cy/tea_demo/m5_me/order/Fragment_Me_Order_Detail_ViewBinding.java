/*
 * Binds the detail fragment's views. The constructor looks up each required view by id, stores it
 * in the target's fields, and sends clicks on the three buttons to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Me_Order_Detail_ViewBinding<T extends Fragment_Me_Order_Detail> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it, and a later unbind call relies on that.
   */
  protected T target;

  /**
   * The three button views are kept here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View viewBt1;

  private View viewBt2;

  private View viewBt3;

  @UiThread
  public Fragment_Me_Order_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOrderDetailA1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_a1, "field 'mTvOrderDetailA1'", TextView.class);
    target.mTvOrderDetailA2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_a2, "field 'mTvOrderDetailA2'", TextView.class);
    target.mTvOrderDetailA3 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_a3, "field 'mTvOrderDetailA3'", TextView.class);
    target.mTvOrderDetailBuyerMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_buyer_message, "field 'mTvOrderDetailBuyerMessage'", TextView.class);
    target.mTvOrderDetailFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight, "field 'mTvOrderDetailFreight'", TextView.class);
    target.mTvOrderDetailSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_subtotal, "field 'mTvOrderDetailSubtotal'", TextView.class);
    target.mTvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'mTvOrderDetailTime'", TextView.class);
    target.mTvOrderDetailType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'mTvOrderDetailType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt1, "field 'mTvOrderDetailBt1' and method 'onViewClicked'");
    target.mTvOrderDetailBt1 = Utils.castView(view, R.id.tv_order_detail_bt1, "field 'mTvOrderDetailBt1'", StateButton.class);
    viewBt1 = view;
    // The debouncing listener filters rapid repeat taps, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt2, "field 'mTvOrderDetailBt2' and method 'onViewClicked'");
    target.mTvOrderDetailBt2 = Utils.castView(view, R.id.tv_order_detail_bt2, "field 'mTvOrderDetailBt2'", StateButton.class);
    viewBt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt3, "field 'mTvOrderDetailBt3' and method 'onViewClicked'");
    target.mTvOrderDetailBt3 = Utils.castView(view, R.id.tv_order_detail_bt3, "field 'mTvOrderDetailBt3'", StateButton.class);
    viewBt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_no, "field 'mNo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_order_detail, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderDetailA1 = null;
    target.mTvOrderDetailA2 = null;
    target.mTvOrderDetailA3 = null;
    target.mTvOrderDetailBuyerMessage = null;
    target.mTvOrderDetailFreight = null;
    target.mTvOrderDetailSubtotal = null;
    target.mTvOrderDetailTime = null;
    target.mTvOrderDetailType = null;
    target.mTvOrderDetailBt1 = null;
    target.mTvOrderDetailBt2 = null;
    target.mTvOrderDetailBt3 = null;
    target.mNo = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops the buttons from holding a reference to the fragment through
    // the click callbacks.
    viewBt1.setOnClickListener(null);
    viewBt1 = null;
    viewBt2.setOnClickListener(null);
    viewBt2 = null;
    viewBt3.setOnClickListener(null);
    viewBt3 = null;

    // Clearing the target last marks these bindings as released.
    this.target = null;
  }
}

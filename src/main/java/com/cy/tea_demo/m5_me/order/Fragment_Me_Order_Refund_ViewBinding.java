/*
 * Connects Fragment_Me_Order_Refund to its inflated layout. The constructor looks up each
 * annotated view by id in source and assigns it to the fragment's field. It also attaches
 * debounced click listeners, which forward to onViewClicked, to the three clickable views. unbind
 * reverses this by nulling every field and detaching those listeners, and it may succeed only once
 * per binding.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Me_Order_Refund_ViewBinding<T extends Fragment_Me_Order_Refund> implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View refundC3View;

  private View refundBt1View;

  private View wuliuView;

  @UiThread
  public Fragment_Me_Order_Refund_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that lacks any of these ids fails at bind time instead of later.
    target.mTvOrderRefundA1 = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_a1, "field 'mTvOrderRefundA1'", TextView.class);
    target.mTvOrderRefundA3 = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_a3, "field 'mTvOrderRefundA3'", TextView.class);
    target.mTvOrderRefundSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_success_money, "field 'mTvOrderRefundSuccessMoney'", TextView.class);
    target.mLlOrderRefundSuccess = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_success, "field 'mLlOrderRefundSuccess'", LinearLayout.class);
    target.mTvOrderRefundDefeatMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_defeat_message, "field 'mTvOrderRefundDefeatMessage'", TextView.class);
    target.mLlOrderRefundDefeat = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_defeat, "field 'mLlOrderRefundDefeat'", LinearLayout.class);
    target.mTvOrderRefundC1 = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_c1, "field 'mTvOrderRefundC1'", TextView.class);
    target.mTvOrderRefundC2 = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_c2, "field 'mTvOrderRefundC2'", TextView.class);
    // Clickable views are looked up once and then cast, so the same view serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_refund_c3, "field 'mTvOrderRefundC3' and method 'onViewClicked'");
    target.mTvOrderRefundC3 = Utils.castView(view, R.id.tv_order_refund_c3, "field 'mTvOrderRefundC3'", TextView.class);
    refundC3View = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_refund_bt1, "field 'mTvOrderRefundBt1' and method 'onViewClicked'");
    target.mTvOrderRefundBt1 = Utils.castView(view, R.id.tv_order_refund_bt1, "field 'mTvOrderRefundBt1'", StateButton.class);
    refundBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_refund, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'mLlWuliu' and method 'onViewClicked'");
    target.mLlWuliu = Utils.castView(view, R.id.ll_wuliu, "field 'mLlWuliu'", LinearLayout.class);
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWuliu1 = Utils.findRequiredViewAsType(source, R.id.tv_wuliu1, "field 'mTvWuliu1'", TextView.class);
    target.mTvWuliu2 = Utils.findRequiredViewAsType(source, R.id.tv_wuliu2, "field 'mTvWuliu2'", TextView.class);
    target.mTvWuliu3 = Utils.findRequiredViewAsType(source, R.id.tv_wuliu3, "field 'mTvWuliu3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderRefundA1 = null;
    target.mTvOrderRefundA3 = null;
    target.mTvOrderRefundSuccessMoney = null;
    target.mLlOrderRefundSuccess = null;
    target.mTvOrderRefundDefeatMessage = null;
    target.mLlOrderRefundDefeat = null;
    target.mTvOrderRefundC1 = null;
    target.mTvOrderRefundC2 = null;
    target.mTvOrderRefundC3 = null;
    target.mTvOrderRefundBt1 = null;
    target.mRcv = null;
    target.mLlWuliu = null;
    target.mTvWuliu1 = null;
    target.mTvWuliu2 = null;
    target.mTvWuliu3 = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    refundC3View.setOnClickListener(null);
    refundC3View = null;
    refundBt1View.setOnClickListener(null);
    refundBt1View = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;

    this.target = null;
  }
}

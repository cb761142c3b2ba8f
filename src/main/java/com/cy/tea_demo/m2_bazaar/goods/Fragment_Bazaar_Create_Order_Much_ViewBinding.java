/*
 * Copies views from an inflated layout root onto the fields of a Fragment_Bazaar_Create_Order_Much
 * with ButterKnife, and sends clicks on ll_c_or_address and bt_c_o to the fragment's
 * onViewClicked. The constructor must run on the UI thread after inflation. It looks up every view
 * at once, so a missing id or a wrong view type fails at construction and not on first use. unbind
 * undoes each assignment, removes both click listeners, and may run only once per binding.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_Bazaar_Create_Order_Much_ViewBinding<T extends Fragment_Bazaar_Create_Order_Much> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the target's field holds the same view
   * cast to LinearLayout.
   */
  private View mLlCOrAddressView;

  private View mBtCOView;

  @UiThread
  public Fragment_Bazaar_Create_Order_Much_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCOrA1 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a1, "field 'mTvCOrA1'", TextView.class);
    target.mTvCOrA2 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a2, "field 'mTvCOrA2'", TextView.class);
    target.mTvCOrA3 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a3, "field 'mTvCOrA3'", TextView.class);
    target.mRlCOrAddress = Utils.findRequiredViewAsType(source, R.id.rl_c_or_address, "field 'mRlCOrAddress'", RelativeLayout.class);
    target.mTvCOA4 = Utils.findRequiredViewAsType(source, R.id.tv_c_o_a4, "field 'mTvCOA4'", TextView.class);
    // Fetched as a plain View first because one reference serves both the typed field and the
    // listener; if the id is absent, the description string ends up in the thrown exception's
    // message.
    view = Utils.findRequiredView(source, R.id.ll_c_or_address, "field 'mLlCOrAddress' and method 'onViewClicked'");
    target.mLlCOrAddress = Utils.castView(view, R.id.ll_c_or_address, "field 'mLlCOrAddress'", LinearLayout.class);
    mLlCOrAddressView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvCO = Utils.findRequiredViewAsType(source, R.id.rcv_c_o, "field 'mRcvCO'", RecyclerView.class);
    target.mTvCOAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_c_o_all_money, "field 'mTvCOAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_c_o, "field 'mBtCO' and method 'onViewClicked'");
    target.mBtCO = Utils.castView(view, R.id.bt_c_o, "field 'mBtCO'", TextView.class);
    mBtCOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the fragment's hold on its views, e.g. when its view is destroyed; a second call finds
   * target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCOrA1 = null;
    target.mTvCOrA2 = null;
    target.mTvCOrA3 = null;
    target.mRlCOrAddress = null;
    target.mTvCOA4 = null;
    target.mLlCOrAddress = null;
    target.mRcvCO = null;
    target.mTvCOAllMoney = null;
    target.mBtCO = null;

    // The listener is removed as well as the reference, because the anonymous listener captures
    // target and would keep the fragment reachable from the view.
    mLlCOrAddressView.setOnClickListener(null);
    mLlCOrAddressView = null;
    mBtCOView.setOnClickListener(null);
    mBtCOView = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}

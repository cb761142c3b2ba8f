/*
 * Connects Fragment_Me_Order_EMS to its layout. The constructor looks up each of the five views by
 * id in the source view and assigns it to the fragment's field, failing when one is missing or has
 * the wrong type. unbind sets those fields back to null.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_Me_Order_EMS_ViewBinding<T extends Fragment_Me_Order_EMS> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Me_Order_EMS_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvEmsT1 = Utils.findRequiredViewAsType(source, R.id.tv_ems_t1, "field 'mTvEmsT1'", TextView.class);
    target.mIvEmsT1 = Utils.findRequiredViewAsType(source, R.id.iv_ems_t1, "field 'mIvEmsT1'", ImageView.class);
    target.mTvEmsB1 = Utils.findRequiredViewAsType(source, R.id.tv_ems_b1, "field 'mTvEmsB1'", TextView.class);
    target.mTvEmsB2 = Utils.findRequiredViewAsType(source, R.id.tv_ems_b2, "field 'mTvEmsB2'", TextView.class);
    target.mRcvEms = Utils.findRequiredViewAsType(source, R.id.rcv_ems, "field 'mRcvEms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEmsT1 = null;
    target.mIvEmsT1 = null;
    target.mTvEmsB1 = null;
    target.mTvEmsB2 = null;
    target.mRcvEms = null;

    this.target = null;
  }
}

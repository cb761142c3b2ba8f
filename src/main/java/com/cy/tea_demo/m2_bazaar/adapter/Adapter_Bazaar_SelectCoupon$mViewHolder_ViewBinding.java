/*
 * Wires the five views of a coupon-row holder to its fields and clears them again. The constructor
 * looks up each view by id under source and casts it to the field's type. A missing or mistyped
 * view fails with an error naming the field. unbind nulls every field and then the target, so a
 * second unbind throws.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Adapter_Bazaar_SelectCoupon$mViewHolder_ViewBinding<T extends Adapter_Bazaar_SelectCoupon.mViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_Bazaar_SelectCoupon$mViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only feeds the error message raised when the lookup fails.
    target.mTvScLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_sc_left1, "field 'mTvScLeft1'", TextView.class);
    target.mTvScLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_sc_left2, "field 'mTvScLeft2'", TextView.class);
    target.mTvScRight1 = Utils.findRequiredViewAsType(source, R.id.tv_sc_right1, "field 'mTvScRight1'", TextView.class);
    target.mTvScRight2 = Utils.findRequiredViewAsType(source, R.id.tv_sc_right2, "field 'mTvScRight2'", TextView.class);
    target.mIvScRight3 = Utils.findRequiredViewAsType(source, R.id.iv_sc_right3, "field 'mIvScRight3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice is a state error rather than
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScLeft1 = null;
    target.mTvScLeft2 = null;
    target.mTvScRight1 = null;
    target.mTvScRight2 = null;
    target.mIvScRight3 = null;

    this.target = null;
  }
}

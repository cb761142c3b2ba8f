/*
 * Attaches the indicator and view pager of Fragment_Me_Order from its inflated layout, failing at
 * bind time if either id is missing; unbind clears both fields once and throws on a second call.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Fragment_Me_Order_ViewBinding<T extends Fragment_Me_Order> implements Unbinder {
  /**
   * Null after unbind; checked to reject a second call.
   */
  protected T target;

  @UiThread
  public Fragment_Me_Order_ViewBinding(T target, View source) {
    this.target = target;

    target.mMagicIndicator8 = Utils.findRequiredViewAsType(source, R.id.magic_indicator8, "field 'mMagicIndicator8'", MagicIndicator.class);
    target.mVpBookk = Utils.findRequiredViewAsType(source, R.id.vp_bookk, "field 'mVpBookk'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator8 = null;
    target.mVpBookk = null;

    this.target = null;
  }
}

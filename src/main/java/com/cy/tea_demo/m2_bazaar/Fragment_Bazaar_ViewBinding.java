/*
 * Binds the bazaar fragment's two RecyclerViews and its ImageView from the inflated layout by id,
 * and nulls them again on unbind. A missing id or a wrong type throws at bind time, and the
 * binding can be unbound only once.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_Bazaar_ViewBinding<T extends Fragment_Bazaar> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Bazaar_ViewBinding(T target, View source) {
    this.target = target;

    target.mRcvBazaarLeft = Utils.findRequiredViewAsType(source, R.id.rcv_bazaar_left, "field 'mRcvBazaarLeft'", RecyclerView.class);
    target.mIvBazaar = Utils.findRequiredViewAsType(source, R.id.iv_bazaar, "field 'mIvBazaar'", ImageView.class);
    target.mRcvBazaarRight = Utils.findRequiredViewAsType(source, R.id.rcv_bazaar_right, "field 'mRcvBazaarRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvBazaarLeft = null;
    target.mIvBazaar = null;
    target.mRcvBazaarRight = null;

    this.target = null;
  }
}

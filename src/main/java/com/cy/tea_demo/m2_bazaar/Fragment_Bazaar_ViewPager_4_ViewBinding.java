/*
 * Fills the four view fields of Fragment_Bazaar_ViewPager_4 from source by id. Each lookup throws
 * with the field's name if the id is missing or the view has another type. No click listeners are
 * attached here, so unbind only nulls the fields and the target.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.MyRelativeLayout;

public class Fragment_Bazaar_ViewPager_4_ViewBinding<T extends Fragment_Bazaar_ViewPager_4> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Bazaar_ViewPager_4_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.map_vp4, "field 'mLayout'", FrameLayout.class);
    target.mMyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_vp4_mapfather, "field 'mMyRelativeLayout'", MyRelativeLayout.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.sl_vp4, "field 'mSL'", NestedScrollView.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.rcv_vp4, "field 'mIncRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mMyRelativeLayout = null;
    target.mSL = null;
    target.mIncRcv = null;

    // Clearing target is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}

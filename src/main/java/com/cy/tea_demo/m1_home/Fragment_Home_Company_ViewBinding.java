/*
 * Butter Knife binding for Fragment_Home_Company. The constructor looks up inc_rcv in source and
 * stores it in target.mIncRcv, and unbind clears that field and the target reference. unbind must
 * follow construction and run once, because a second call throws.
 */
package com.cy.tea_demo.m1_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

/**
 * Binds mIncRcv. Each lookup throws if the layout lacks the id or the view has another type.
 */
public class Fragment_Home_Company_ViewBinding<T extends Fragment_Home_Company> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Home_Company_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}

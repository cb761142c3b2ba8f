package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

/**
 * Binds mLlQr. Each lookup throws if the layout lacks the id or the view has another type.
 */
public class Fragment_Me_Share_ViewBinding<T extends Fragment_Me_Share> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Me_Share_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'mLlQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlQr = null;

    this.target = null;
  }
}

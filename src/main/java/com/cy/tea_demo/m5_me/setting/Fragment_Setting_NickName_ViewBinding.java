/*
 * Puts the nickname input, a ClearEditText found by the id _et_c_nickname, into a
 * Fragment_Setting_NickName's mEt field, and nulls it on unbind. The field is assigned from
 * outside the class, so it cannot be private.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

/**
 * Binds mEt. Each lookup throws if the layout lacks the id or the view has another type.
 */
public class Fragment_Setting_NickName_ViewBinding<T extends Fragment_Setting_NickName> implements Unbinder {
  /**
   * Null after unbind, which the check there relies on.
   */
  protected T target;

  @UiThread
  public Fragment_Setting_NickName_ViewBinding(T target, View source) {
    this.target = target;

    target.mEt = Utils.findRequiredViewAsType(source, R.id._et_c_nickname, "field 'mEt'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEt = null;

    this.target = null;
  }
}

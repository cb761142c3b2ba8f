/*
 * Connects Fragment_Forget's annotated fields to the views in source by id, throwing if a required
 * view is missing or has the wrong type, and routes clicks on both buttons to
 * target.onViewClicked. unbind reverses this: it clears the fields, detaches the listeners and
 * drops target, so a second call throws.
 */
package com.cy.tea_demo.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Forget_ViewBinding<T extends Fragment_Forget> implements Unbinder {
  protected T target;

  /**
   * view2131296349 and view2131296348 keep the clickable views so unbind can remove their
   * listeners after the target's fields are already null.
   */
  private View view2131296349;

  private View view2131296348;

  @UiThread
  public Fragment_Forget_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvForgetPhone = Utils.findRequiredViewAsType(source, R.id.tv_forget_phone, "field 'mTvForgetPhone'", ClearEditText.class);
    target.mTvForgetCode = Utils.findRequiredViewAsType(source, R.id.tv_forget_code, "field 'mTvForgetCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget_code, "field 'mBtForgetCode' and method 'onViewClicked'");
    target.mBtForgetCode = Utils.castView(view, R.id.bt_forget_code, "field 'mBtForgetCode'", TextView.class);
    view2131296349 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRegPwd = Utils.findRequiredViewAsType(source, R.id.tv_reg_pwd, "field 'mTvRegPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget, "field 'mBtForget' and method 'onViewClicked'");
    target.mBtForget = Utils.castView(view, R.id.bt_forget, "field 'mBtForget'", StateButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvForgetPhone = null;
    target.mTvForgetCode = null;
    target.mBtForgetCode = null;
    target.mTvRegPwd = null;
    target.mBtForget = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}

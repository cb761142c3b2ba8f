/*
 * Binds the five view fields of Fragment_Reg from a source view and sends clicks on the code and
 * register buttons to its onViewClicked. The constructor fills the fields and attaches the
 * listeners, and unbind undoes both. unbind may run only once, because a second call finds target
 * null and throws.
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

public class Fragment_Reg_ViewBinding<T extends Fragment_Reg> implements Unbinder {
  protected T target;

  private View view2131296355;

  private View view2131296354;

  @UiThread
  public Fragment_Reg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id to be present in source with the stated type, so source must be the
    // inflated fragment_reg layout.
    target.mTvRegPhone = Utils.findRequiredViewAsType(source, R.id.tv_reg_phone, "field 'mTvRegPhone'", ClearEditText.class);
    target.mTvRegCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_code, "field 'mTvRegCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reg_code, "field 'mBtRegCode' and method 'onViewClicked'");
    target.mBtRegCode = Utils.castView(view, R.id.bt_reg_code, "field 'mBtRegCode'", TextView.class);
    // The button view is kept so that unbind can remove its listener.
    view2131296355 = view;
    // Taps pass through DebouncingOnClickListener to the shared handler, which tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRegPwd = Utils.findRequiredViewAsType(source, R.id.tv_reg_pwd, "field 'mTvRegPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reg, "field 'mBtReg' and method 'onViewClicked'");
    target.mBtReg = Utils.castView(view, R.id.bt_reg, "field 'mBtReg'", StateButton.class);
    view2131296354 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listeners removes the references that link the fragment and its
    // views.
    target.mTvRegPhone = null;
    target.mTvRegCode = null;
    target.mBtRegCode = null;
    target.mTvRegPwd = null;
    target.mBtReg = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;

    this.target = null;
  }
}

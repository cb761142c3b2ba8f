/*
 * Binds the password-change fragment's three ClearEditText fields and its StateButton from the
 * inflated view, and sends taps on that button to the fragment's onViewClicked. The constructor
 * runs on the UI thread after inflation. unbind undoes each assignment and may be called only
 * once.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Setting_Change_Pwd_ViewBinding<T extends Fragment_Setting_Change_Pwd> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can detach its click listener after the fragment field has been
   * nulled.
   */
  private View view2131296345;

  @UiThread
  public Fragment_Setting_Change_Pwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtChangePwd1 = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_1, "field 'mEtChangePwd1'", ClearEditText.class);
    target.mEtChangePwd2 = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_2, "field 'mEtChangePwd2'", ClearEditText.class);
    target.mEtChangePwd3 = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_3, "field 'mEtChangePwd3'", ClearEditText.class);
    // The button is looked up once as a plain View, so the same instance serves as both the typed
    // field and the click source. A missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_change_pwd, "field 'mBtChangePwd' and method 'onViewClicked'");
    target.mBtChangePwd = Utils.castView(view, R.id.bt_change_pwd, "field 'mBtChangePwd'", StateButton.class);
    view2131296345 = view;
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

    target.mEtChangePwd1 = null;
    target.mEtChangePwd2 = null;
    target.mEtChangePwd3 = null;
    target.mBtChangePwd = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;

    this.target = null;
  }
}

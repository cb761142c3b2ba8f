/*
 * Binds Fragment_Setting_Add_Address's annotated fields to views found in source. Clicks on the
 * picker text, the check box and the submit button are routed to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this: it nulls the six fields, removes the three
 * listeners and drops target, so a second unbind throws.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Setting_Add_Address_ViewBinding<T extends Fragment_Setting_Add_Address> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept in fields so that unbind can detach their listeners later.
   */
  private View view2131296491;

  private View view2131297172;

  private View view2131296342;

  @UiThread
  public Fragment_Setting_Add_Address_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type. The description
    // string names the field in that error.
    target.mEtAddAddressName = Utils.findRequiredViewAsType(source, R.id.et_add_address_name, "field 'mEtAddAddressName'", ClearEditText.class);
    target.mEtAddAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_add_address_phone, "field 'mEtAddAddressPhone'", ClearEditText.class);
    // The picker text is both a field and a click source, so the view is looked up once, then cast
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_add_address_picker, "field 'mTvAddAddressPicker' and method 'onViewClicked'");
    target.mTvAddAddressPicker = Utils.castView(view, R.id.et_add_address_picker, "field 'mTvAddAddressPicker'", TextView.class);
    view2131296491 = view;
    // Each clickable view gets its own debouncing listener, which forwards the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddAddressAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address_address, "field 'mEtAddAddressAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address_check, "field 'mTvAddAddressCheck' and method 'onViewClicked'");
    target.mTvAddAddressCheck = Utils.castView(view, R.id.tv_add_address_check, "field 'mTvAddAddressCheck'", CheckBox.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_address, "field 'mBtAddAddress' and method 'onViewClicked'");
    target.mBtAddAddress = Utils.castView(view, R.id.bt_add_address, "field 'mBtAddAddress'", StateButton.class);
    view2131296342 = view;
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
    // Calling unbind twice fails here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAddAddressName = null;
    target.mEtAddAddressPhone = null;
    target.mTvAddAddressPicker = null;
    target.mEtAddAddressAddress = null;
    target.mTvAddAddressCheck = null;
    target.mBtAddAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;

    this.target = null;
  }
}

/*
 * Connects Fragment_Open_Invoice_Edit's view fields to views found under the given root and routes
 * clicks on five of them to onViewClicked. The constructor looks up each view by id, checks its
 * type, and keeps the five clickable views in private fields. unbind nulls every bound field on
 * the target, removes the five click listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Fragment_Open_Invoice_Edit_ViewBinding<T extends Fragment_Open_Invoice_Edit> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these private fields holds the clickable view assigned to the matching target field in
   * the constructor, kept so unbind can remove its listener.
   */
  private View view2131296909;

  private View view2131296910;

  private View view2131296499;

  private View view2131296507;

  private View view2131296350;

  /**
   * Runs on the UI thread, as the annotation states. Each clickable view gets a
   * DebouncingOnClickListener, which suppresses rapid repeat clicks, and all of them forward to
   * the single onViewClicked, where the view id picks the action.
   */
  @UiThread
  public Fragment_Open_Invoice_Edit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and appears in the exception message
    // if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.rb_invoice_1, "field 'mRbInvoice1' and method 'onViewClicked'");
    target.mRbInvoice1 = Utils.castView(view, R.id.rb_invoice_1, "field 'mRbInvoice1'", RadioButton.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invoice_2, "field 'mRbInvoice2' and method 'onViewClicked'");
    target.mRbInvoice2 = Utils.castView(view, R.id.rb_invoice_2, "field 'mRbInvoice2'", RadioButton.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.mEtInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'mEtInvoiceHead'", ClearEditText.class);
    target.mEtInvoiceDiscernNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_discern_num, "field 'mEtInvoiceDiscernNum'", ClearEditText.class);
    target.mLlShuihao = Utils.findRequiredViewAsType(source, R.id.ll_shuihao, "field 'mLlShuihao'", LinearLayout.class);
    target.mEtInvoiceDiscernMessage = Utils.findRequiredViewAsType(source, R.id.et_invoice_discern_message, "field 'mEtInvoiceDiscernMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_invoice_discern_money, "field 'mEtInvoiceDiscernMoney' and method 'onViewClicked'");
    target.mEtInvoiceDiscernMoney = Utils.castView(view, R.id.et_invoice_discern_money, "field 'mEtInvoiceDiscernMoney'", TextView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInvoiceEmsType = Utils.findRequiredViewAsType(source, R.id.et_invoice_ems_type, "field 'mEtInvoiceEmsType'", TextView.class);
    target.mEtInvoiceRealname = Utils.findRequiredViewAsType(source, R.id.et_invoice_realname, "field 'mEtInvoiceRealname'", ClearEditText.class);
    target.mEtInvoicePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'mEtInvoicePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_invoice_sheng, "field 'mEtInvoiceSheng' and method 'onViewClicked'");
    target.mEtInvoiceSheng = Utils.castView(view, R.id.et_invoice_sheng, "field 'mEtInvoiceSheng'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMoreMessage = Utils.findRequiredViewAsType(source, R.id.et_invoice_discern_more_message, "field 'mEtMoreMessage'", ClearEditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'mEtEmail'", ClearEditText.class);
    target.mEtInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'mEtInvoiceAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_invoice, "field 'mBtInvoice' and method 'onViewClicked'");
    target.mBtInvoice = Utils.castView(view, R.id.bt_invoice, "field 'mBtInvoice'", Button.class);
    view2131296350 = view;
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

    // Nulling the fields drops the fragment's references to the views.
    target.mRbInvoice1 = null;
    target.mRbInvoice2 = null;
    target.mEtInvoiceHead = null;
    target.mEtInvoiceDiscernNum = null;
    target.mLlShuihao = null;
    target.mEtInvoiceDiscernMessage = null;
    target.mEtInvoiceDiscernMoney = null;
    target.mEtInvoiceEmsType = null;
    target.mEtInvoiceRealname = null;
    target.mEtInvoicePhone = null;
    target.mEtInvoiceSheng = null;
    target.mEtMoreMessage = null;
    target.mEtEmail = null;
    target.mEtInvoiceAddress = null;
    target.mBtInvoice = null;

    // Removing the listeners stops the views from holding the target through the click handlers.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;

    this.target = null;
  }
}

/*
 * Binds Dialog_Progress's annotated fields to views inside the inflated layout, following
 * ButterKnife's generated binder pattern. The constructor looks up each required view and casts it
 * into the target's field. It also gives the left and right buttons debounced click listeners that
 * forward to onViewClicked. unbind reverses all of this by nulling the fields and detaching the
 * listeners.
 */
package com.cy.tea_demo.weidgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Dialog_Progress_ViewBinding<T extends Dialog_Progress> implements Unbinder {
  protected T target;

  private View noClickView;

  private View yesClickView;

  @UiThread
  public Dialog_Progress_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw, naming the field in the message, when the id is absent from the
    // layout, so a renamed view fails during binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.cp_bar, "field 'mBar'", CustomProgressBar.class);
    View view;
    // The same view becomes both the mNo field and noClickView, and the second reference lets
    // unbind detach its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.no, "field 'mNo' and method 'onViewClicked'");
    target.mNo = Utils.castView(view, R.id.no, "field 'mNo'", Button.class);
    noClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap can't dismiss and fire onOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVYesNo = Utils.findRequiredView(source, R.id.v_yes_no, "field 'mVYesNo'");
    view = Utils.findRequiredView(source, R.id.yes, "field 'mYes' and method 'onViewClicked'");
    target.mYes = Utils.castView(view, R.id.yes, "field 'mYes'", Button.class);
    yesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDialogRoot = Utils.findRequiredViewAsType(source, R.id.ll_dialog_root, "field 'mLlDialogRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mBar = null;
    target.mNo = null;
    target.mVYesNo = null;
    target.mYes = null;
    target.mLlDialogRoot = null;

    // Listeners are removed as well as the fields, so the buttons no longer hold a reference back
    // to the dialog.
    noClickView.setOnClickListener(null);
    noClickView = null;
    yesClickView.setOnClickListener(null);
    yesClickView = null;

    this.target = null;
  }
}

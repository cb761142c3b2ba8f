/*
 * Fills Dialog_Input's bound fields from the given view tree and routes commit clicks to
 * onViewClicked. Each lookup goes through ButterKnife's Utils required-view helpers with a message
 * that names the field. unbind reverses the work: it clears the fields, removes the click listener
 * and drops the target. After that, any further unbind call throws.
 */
package com.cy.tea_demo.weidgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Dialog_Input_ViewBinding<T extends Dialog_Input> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit view so unbind can detach the listener set on it.
   */
  private View view2131296405;

  @UiThread
  public Dialog_Input_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", ClearEditText.class);
    // The commit view is looked up once and then reused for both the mCommit field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", Button.class);
    view2131296405 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive before the previous one
    // has been handled, so a double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlDialogRoot = Utils.findRequiredViewAsType(source, R.id.rl_dialog_root, "field 'mRlDialogRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails fast instead
    // of working on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mMessage = null;
    target.mCommit = null;
    target.mRlDialogRoot = null;

    // Removing the listener first stops a late click from calling onViewClicked on a target whose
    // fields are now null.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;

    this.target = null;
  }
}

/*
 * Binds Fragment_PeopleCenter's version label and routes its clicks to onViewClicked through a
 * debouncing listener. unbind clears the field, removes the listener and drops the target, and a
 * second unbind throws IllegalStateException.
 */
package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_PeopleCenter_ViewBinding<T extends Fragment_PeopleCenter> implements Unbinder {
  protected T target;

  /**
   * Holds the label view so unbind can remove its listener.
   */
  private View view2131297198;

  @UiThread
  public Fragment_PeopleCenter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cc_3, "field 'mTvUpdate' and method 'onViewClicked'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_cc_3, "field 'mTvUpdate'", TextView.class);
    view2131297198 = view;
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

    target.mTvUpdate = null;

    view2131297198.setOnClickListener(null);
    view2131297198 = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding for WelcomeActivity. The constructor looks up the three annotated view ids
 * under the given root and stores them in the activity's fields, failing if an id is missing or
 * has the wrong type. unbind nulls those fields and the target.
 */
package com.cy.tea_demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitetix.mylibrary.weidgt.StateButton;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mIvkaiping = Utils.findRequiredViewAsType(view, R.id.iv_space_kaiping, "field 'mIvkaiping'", ImageView.class);
    target.mRl_bottom = Utils.findRequiredViewAsType(view, R.id.rl_shanp_2, "field 'mRl_bottom'", RelativeLayout.class);
    target.mBt = Utils.findRequiredViewAsType(view, R.id.tv_item_order_bt1, "field 'mBt'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvkaiping = null;
	target.mRl_bottom = null;
	target.mBt = null;

    this.target = null;
  }
}

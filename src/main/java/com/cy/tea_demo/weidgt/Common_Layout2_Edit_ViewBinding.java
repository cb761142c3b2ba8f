/*
 * Binds the four views of Common_Layout2_Edit. The constructor looks up each id in the inflated
 * source, checks its type and stores it in the target's field, and unbind clears those fields
 * again. The right view is bound as a ClearEditText, so the layout must use that type at that id.
 */
package com.cy.tea_demo.weidgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Common_Layout2_Edit_ViewBinding<T extends Common_Layout2_Edit> implements Unbinder {
  protected T target;

  @UiThread
  public Common_Layout2_Edit_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mTvCLayout1 = Utils.findRequiredViewAsType(source, R.id.tv_c_layout_1, "field 'mTvCLayout1'", TextView.class);
    target.mTvCLayout2 = Utils.findRequiredViewAsType(source, R.id.tv_c_layout_2, "field 'mTvCLayout2'", ClearEditText.class);
    target.mLlCLayoutRoot = Utils.findRequiredViewAsType(source, R.id.ll_c_layout_root, "field 'mLlCLayoutRoot'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_c_layout, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCLayout1 = null;
    target.mTvCLayout2 = null;
    target.mLlCLayoutRoot = null;
    target.mIv = null;

    this.target = null;
  }
}

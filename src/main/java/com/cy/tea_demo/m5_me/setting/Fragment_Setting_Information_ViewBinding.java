/*
 * Binds the personal-information fragment's avatar ImageView and nickname TextView from its
 * inflated layout. Taps on the avatar row and on the nickname row both go to the fragment's single
 * onViewClicked. unbind clears the two fields, detaches both listeners and marks the binding as
 * used.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Fragment_Setting_Information_ViewBinding<T extends Fragment_Setting_Information> implements Unbinder {
  protected T target;

  /**
   * The two rows are held only so unbind can remove their listeners; neither is stored on the
   * fragment.
   */
  private View view2131296714;

  private View view2131296715;

  @UiThread
  public Fragment_Setting_Information_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvInformationHead = Utils.findRequiredViewAsType(source, R.id.iv_information_head, "field 'mIvInformationHead'", ImageView.class);
    target.mTvInformaitionName = Utils.findRequiredViewAsType(source, R.id.tv_informaition_name, "field 'mTvInformaitionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_information_head, "method 'onViewClicked'");
    view2131296714 = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables itself, so one
    // quick double tap does not open the picker dialog or the nickname page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information_name, "method 'onViewClicked'");
    view2131296715 = view;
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
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvInformationHead = null;
    target.mTvInformaitionName = null;

    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;

    this.target = null;
  }
}

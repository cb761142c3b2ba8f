/*
 * Binds the settings fragment's CantClickLinearLayout and update TextView from the inflated
 * layout. Taps on seven views go to the fragment's one onViewClicked: the update text, the exit
 * button and five tv_setting_* views. unbind nulls both fields, removes all seven listeners and
 * refuses any second call.
 */
package com.cy.tea_demo.m5_me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.CantClickLinearLayout;

public class Fragment_Setting_ViewBinding<T extends Fragment_Setting> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept only so unbind can clear that view's listener. The update
   * text is held here as well, because its fragment field is nulled before the listeners are
   * removed.
   */
  private View view2131297198;

  private View view2131296356;

  private View view2131297391;

  private View view2131297390;

  private View view2131297388;

  private View view2131297392;

  private View view2131297389;

  @UiThread
  public Fragment_Setting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is bound as a field only, with no click handling; it throws if the id is missing
    // or is not a CantClickLinearLayout.
    target.mCCL = Utils.findRequiredViewAsType(source, R.id.ccl_cantclick, "field 'mCCL'", CantClickLinearLayout.class);
    // The update text is looked up once and used as both the typed field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_cc_3, "field 'mTvUpdate' and method 'onViewClicked'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_cc_3, "field 'mTvUpdate'", TextView.class);
    view2131297198 = view;
    // Each listener debounces, so a second tap that arrives before the listener re-enables itself
    // on the next main-loop pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are click-only; they are not stored on the fragment, just wired to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.bt_setting_exit, "method 'onViewClicked'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_userinfo, "method 'onViewClicked'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_safe, "method 'onViewClicked'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_address, "method 'onViewClicked'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_vip, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'onViewClicked'");
    view2131297389 = view;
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
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCCL = null;
    target.mTvUpdate = null;

    // Listeners are removed because each anonymous listener captures target and would keep the
    // fragment reachable through the views.
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;

    this.target = null;
  }
}

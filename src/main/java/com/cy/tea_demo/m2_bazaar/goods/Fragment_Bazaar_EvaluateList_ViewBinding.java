/*
 * Binds the review list screen's views onto a Fragment_Bazaar_EvaluateList with ButterKnife. The
 * three radio buttons get debouncing click listeners that all call the fragment's onViewClicked,
 * which tells them apart by id. The list and refresh layout are bound without listeners.
 * Construction fails if any id is missing or has the wrong view type, and unbind clears everything
 * and may run only once.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Bazaar_EvaluateList_ViewBinding<T extends Fragment_Bazaar_EvaluateList> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the radio buttons only so unbind can remove their listeners.
   */
  private View mRbEvaluate1View;

  private View mRbEvaluate2View;

  private View mRbEvaluate3View;

  @UiThread
  public Fragment_Bazaar_EvaluateList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id is reported in terms of
    // what needed it.
    view = Utils.findRequiredView(source, R.id.rb_evaluate_1, "field 'mRbEvaluate1' and method 'onViewClicked'");
    target.mRbEvaluate1 = Utils.castView(view, R.id.rb_evaluate_1, "field 'mRbEvaluate1'", RadioButton.class);
    mRbEvaluate1View = view;
    // Clicks go through setOnClickListener rather than a checked-change listener, so selecting a
    // button by code does not trigger onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_evaluate_2, "field 'mRbEvaluate2' and method 'onViewClicked'");
    target.mRbEvaluate2 = Utils.castView(view, R.id.rb_evaluate_2, "field 'mRbEvaluate2'", RadioButton.class);
    mRbEvaluate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_evaluate_3, "field 'mRbEvaluate3' and method 'onViewClicked'");
    target.mRbEvaluate3 = Utils.castView(view, R.id.rb_evaluate_3, "field 'mRbEvaluate3'", RadioButton.class);
    mRbEvaluate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the buttons; order is irrelevant since each lookup is independent of the others.
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbEvaluate1 = null;
    target.mRbEvaluate2 = null;
    target.mRbEvaluate3 = null;
    target.mIncRcv = null;
    target.mRefreshLayout = null;

    // Listeners are removed because each one captures target and would keep the fragment reachable
    // from its button.
    mRbEvaluate1View.setOnClickListener(null);
    mRbEvaluate1View = null;
    mRbEvaluate2View.setOnClickListener(null);
    mRbEvaluate2View = null;
    mRbEvaluate3View.setOnClickListener(null);
    mRbEvaluate3View = null;

    this.target = null;
  }
}

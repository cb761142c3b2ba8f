/*
 * Binds the feedback fragment's views for ButterKnife. The constructor looks up each required view
 * in source, casts it and stores it in the matching field of target. Seven of those views also get
 * a DebouncingOnClickListener that sends every click to target.onViewClicked, and they are kept in
 * private View fields so their listeners can be removed later. unbind undoes all of this and may
 * run only once after construction: it nulls the fourteen target fields, clears the seven
 * listeners and drops target, and a second call throws IllegalStateException.
 */
package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.cy.tea_demo.weidgt.Common_Layout2_Edit;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Feedback_ViewBinding<T extends Fragment_Feedback> implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null as its last step; that null is the
   * marker that makes a second unbind throw.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view only so unbind can reach it again and
   * remove its listener; views without a click method are not kept here.
   */
  private View view2131297282;

  private View view2131297283;

  private View view2131297054;

  private View view2131297055;

  private View view2131297056;

  private View view2131297017;

  private View view2131297018;

  @UiThread
  public Fragment_Feedback_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast into target, saved in its
    // own field, and then given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.title1_111, "field 'mTitle1111' and method 'onViewClicked'");
    target.mTitle1111 = Utils.castView(view, R.id.title1_111, "field 'mTitle1111'", TextView.class);
    view2131297282 = view;
    // The debouncing listener ignores a click that comes in before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same target method, so target has to tell the seven views apart
        // by the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title1_222, "field 'mTitle1222' and method 'onViewClicked'");
    target.mTitle1222 = Utils.castView(view, R.id.title1_222, "field 'mTitle1222'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback_1, "field 'mRbFeedback1' and method 'onViewClicked'");
    target.mRbFeedback1 = Utils.castView(view, R.id.rb_feedback_1, "field 'mRbFeedback1'", RadioButton.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback_2, "field 'mRbFeedback2' and method 'onViewClicked'");
    target.mRbFeedback2 = Utils.castView(view, R.id.rb_feedback_2, "field 'mRbFeedback2'", RadioButton.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback_3, "field 'mRbFeedback3' and method 'onViewClicked'");
    target.mRbFeedback3 = Utils.castView(view, R.id.rb_feedback_3, "field 'mRbFeedback3'", RadioButton.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no reference in this class.
    target.mClFeedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'mClFeedback'", Common_Layout2_Edit.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback, "field 'mBtFeedback' and method 'onViewClicked'");
    target.mBtFeedback = Utils.castView(view, R.id.bt_feedback, "field 'mBtFeedback'", StateButton.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mClFeedback21 = Utils.findRequiredViewAsType(source, R.id.cl_feedback2_1, "field 'mClFeedback21'", Common_Layout.class);
    target.mClFeedback22 = Utils.findRequiredViewAsType(source, R.id.cl_feedback2_2, "field 'mClFeedback22'", Common_Layout2_Edit.class);
    target.mEtFeedback2 = Utils.findRequiredViewAsType(source, R.id.et_feedback2, "field 'mEtFeedback2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback2, "field 'mBtFeedback2' and method 'onViewClicked'");
    target.mBtFeedback2 = Utils.castView(view, R.id.bt_feedback2, "field 'mBtFeedback2'", StateButton.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlIncFeedback2 = Utils.findRequiredViewAsType(source, R.id.ll_inc_feedback2, "field 'mLlIncFeedback2'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_feedback2, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it the listener fields below would already be null
    // and fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops target from holding views after its layout is gone.
    target.mTitle1111 = null;
    target.mTitle1222 = null;
    target.mRbFeedback1 = null;
    target.mRbFeedback2 = null;
    target.mRbFeedback3 = null;
    target.mClFeedback = null;
    target.mEtFeedback = null;
    target.mBtFeedback = null;
    target.mClFeedback21 = null;
    target.mClFeedback22 = null;
    target.mEtFeedback2 = null;
    target.mBtFeedback2 = null;
    target.mLlIncFeedback2 = null;
    target.mRcv = null;

    // Each listener is detached before its field is cleared, because once the field is null the
    // view can no longer be reached from here.
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;

    // Cleared last, so the check at the top only trips after every step above has completed.
    this.target = null;
  }
}

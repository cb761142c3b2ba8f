/*
 * Connects Fragment_Me_Order_Evaluation to its layout. The constructor assigns each of the seven
 * views found by id in the source view to the fragment's fields, failing when one is missing or
 * has the wrong type. It also routes the submit button's clicks to onViewClicked. unbind undoes
 * both, releasing the fields and the button listener together.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.MyStarBar;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Me_Order_Evaluation_ViewBinding<T extends Fragment_Me_Order_Evaluation> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can still detach its click listener after the
   * fragment's field has been cleared.
   */
  private View view2131296357;

  @UiThread
  public Fragment_Me_Order_Evaluation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvToEvaluation1 = Utils.findRequiredViewAsType(source, R.id.rcv_to_evaluation_1, "field 'mRcvToEvaluation1'", RecyclerView.class);
    target.mEtToEvaluationShuoming = Utils.findRequiredViewAsType(source, R.id.et_to_evaluation_shuoming, "field 'mEtToEvaluationShuoming'", ClearEditText.class);
    target.mRcvToEvaluation2 = Utils.findRequiredViewAsType(source, R.id.rcv_to_evaluation_2, "field 'mRcvToEvaluation2'", RecyclerView.class);
    target.mTvToEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_to_evaluation_time, "field 'mTvToEvaluationTime'", TextView.class);
    target.mStarToEvaluation = Utils.findRequiredViewAsType(source, R.id.star_to_evaluation, "field 'mStarToEvaluation'", MyStarBar.class);
    target.mStarToEvaluation2 = Utils.findRequiredViewAsType(source, R.id.star_to_evaluation_2, "field 'mStarToEvaluation2'", MyStarBar.class);
    view = Utils.findRequiredView(source, R.id.bt_to_evaluation, "field 'mBtToEvaluation' and method 'onViewClicked'");
    target.mBtToEvaluation = Utils.castView(view, R.id.bt_to_evaluation, "field 'mBtToEvaluation'", StateButton.class);
    view2131296357 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, which keeps a quick double tap from calling onViewClicked twice.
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvToEvaluation1 = null;
    target.mEtToEvaluationShuoming = null;
    target.mRcvToEvaluation2 = null;
    target.mTvToEvaluationTime = null;
    target.mStarToEvaluation = null;
    target.mStarToEvaluation2 = null;
    target.mBtToEvaluation = null;

    // Removing the listener drops the button's reference to the anonymous listener and, through
    // it, to the fragment.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}

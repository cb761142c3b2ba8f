/*
 * Links the review fragment's annotated fields to views in its layout and sends submit-button
 * clicks to onViewClicked. unbind clears those fields and the listener, and can run only once.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Me_Again_Evaluation_ViewBinding<T extends Fragment_Me_Again_Evaluation> implements Unbinder {
    protected T target;

    /**
     * Keeps the button so unbind can remove its click listener.
     */
    private View view2131296357;

    @UiThread
    public Fragment_Me_Again_Evaluation_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the layout lacks the id, so a layout change is
        // caught at binding time.
        target.mRcvToEvaluation1 = Utils.findRequiredViewAsType(source, R.id.rcv_to_evaluation_1, "field 'mRcvToEvaluation1'", RecyclerView.class);
        target.mEtToEvaluationShuoming = Utils.findRequiredViewAsType(source, R.id.et_to_evaluation_shuoming, "field 'mEtToEvaluationShuoming'", ClearEditText.class);
        target.mRcvToEvaluation2 = Utils.findRequiredViewAsType(source, R.id.rcv_to_evaluation_2, "field 'mRcvToEvaluation2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_to_evaluation, "field 'mBtToEvaluation' and method 'onViewClicked'");
        target.mBtToEvaluation = Utils.castView(view, R.id.bt_to_evaluation, "field 'mBtToEvaluation'", StateButton.class);
        view2131296357 = view;
        // The debouncing listener drops repeated taps that arrive too close together, so a fast
        // double tap opens one confirm dialog.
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
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvToEvaluation1 = null;
        target.mEtToEvaluationShuoming = null;
        target.mRcvToEvaluation2 = null;
        target.mBtToEvaluation = null;

        view2131296357.setOnClickListener(null);
        view2131296357 = null;

        this.target = null;
    }
}

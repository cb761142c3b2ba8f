/*
 * Binds the cart fragment's five views to its fields. The select-all checkbox and the commit
 * button also send their clicks to onViewClicked through debouncing listeners. unbind clears the
 * fields and removes both listeners. Because target is set to null at the end, unbind can run only
 * once.
 */
package com.cy.tea_demo.m1_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_ShopCar_ViewBinding<T extends Fragment_ShopCar> implements Unbinder {
    protected T target;

    private View cbShopcarView;

    private View tvShopcarCommitView;

    @UiThread
    public Fragment_ShopCar_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // The view is looked up once as a plain View, so the same reference can be cast into the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.cb_shopcar, "field 'mCbShopcar' and method 'onViewClicked'");
        target.mCbShopcar = Utils.castView(view, R.id.cb_shopcar, "field 'mCbShopcar'", CheckBox.class);
        cbShopcarView = view;
        // Quick repeat taps on the checkbox are dropped until the first has been handled, so
        // select-all runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvShopcarAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_allmoney, "field 'mTvShopcarAllmoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shopcar_commit, "field 'mTvShopcarCommit' and method 'onViewClicked'");
        target.mTvShopcarCommit = Utils.castView(view, R.id.tv_shopcar_commit, "field 'mTvShopcarCommit'", TextView.class);
        tvShopcarCommitView = view;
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
        // A second unbind throws here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRcv = null;
        target.mRefreshLayout = null;
        target.mCbShopcar = null;
        target.mTvShopcarAllmoney = null;
        target.mTvShopcarCommit = null;

        // Removing the listeners stops these views from keeping a reference to the fragment after
        // it is unbound.
        cbShopcarView.setOnClickListener(null);
        cbShopcarView = null;
        tvShopcarCommitView.setOnClickListener(null);
        tvShopcarCommitView = null;

        this.target = null;
    }
}

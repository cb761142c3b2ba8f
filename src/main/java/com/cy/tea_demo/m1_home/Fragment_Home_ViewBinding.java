/*
 * Binds the views of a fragment's inflated layout to that fragment and sends their clicks to it,
 * then undoes all of it. The constructor looks up the recycler and refresh layout by id and
 * assigns them to the target's fields. It also attaches a debouncing click listener to the back
 * button, the title centre and the second title, and each listener calls target.onViewClicked.
 * Those three views are kept in private fields so unbind can later remove their listeners.
 */
package com.cy.tea_demo.m1_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Home_ViewBinding<T extends Fragment_Home> implements Unbinder {
    protected T target;

    private View ibBackView;

    private View llHomeTitleCenterView;

    private View tvTitle2View;

    @UiThread
    public Fragment_Home_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // findRequiredView throws if the id is not in the layout, so all three ids must exist in
        // the layout passed as source.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ibBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so quick double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_title_center, "method 'onViewClicked'");
        llHomeTitleCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "method 'onViewClicked'");
        tvTitle2View = view;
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


        target.mIncRcv = null;
        target.mRefreshLayout = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
        llHomeTitleCenterView.setOnClickListener(null);
        llHomeTitleCenterView = null;
        tvTitle2View.setOnClickListener(null);
        tvTitle2View = null;

        this.target = null;
    }
}

/*
 * Connects Fragment_Bazaar_CompanyList to its inflated layout and releases it afterwards. The
 * constructor looks up each required view by id, casts it and stores it in the fragment's fields.
 * It gives each of the four tab views a debouncing listener that calls onViewClicked, and keeps
 * those views for unbind. unbind clears the fields, detaches the listeners and drops the target,
 * so a second call fails.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Bazaar_CompanyList_ViewBinding<T extends Fragment_Bazaar_CompanyList> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View companyList1ClickView;

  private View companyList2ClickView;

  private View companyList3ClickView;

  private View companyList4ClickView;

  @UiThread
  public Fragment_Bazaar_CompanyList_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife throws with this field name in the message if the id is missing or the view has
    // another type.
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1' and method 'onViewClicked'");
    target.mTvBazaarCompanylist1 = Utils.castView(view, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1'", TextView.class);
    companyList1ClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2' and method 'onViewClicked'");
    target.mTvBazaarCompanylist2 = Utils.castView(view, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2'", TextView.class);
    companyList2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3' and method 'onViewClicked'");
    target.mTvBazaarCompanylist3 = Utils.castView(view, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3'", TextView.class);
    companyList3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4' and method 'onViewClicked'");
    target.mTvBazaarCompanylist4 = Utils.castView(view, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4'", TextView.class);
    companyList4ClickView = view;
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
    // A second unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;
    target.mRefreshLayout = null;
    target.mTvBazaarCompanylist1 = null;
    target.mTvBazaarCompanylist2 = null;
    target.mTvBazaarCompanylist3 = null;
    target.mTvBazaarCompanylist4 = null;

    // Detaching listeners lets the views stop referencing the fragment through target.
    companyList1ClickView.setOnClickListener(null);
    companyList1ClickView = null;
    companyList2ClickView.setOnClickListener(null);
    companyList2ClickView = null;
    companyList3ClickView.setOnClickListener(null);
    companyList3ClickView = null;
    companyList4ClickView.setOnClickListener(null);
    companyList4ClickView = null;

    // Cleared last, after every field and listener is released.
    this.target = null;
  }
}

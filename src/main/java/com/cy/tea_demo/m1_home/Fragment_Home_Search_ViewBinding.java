/*
 * Connects the views of the search layout to the fragment's fields and sends their clicks to its
 * two click handlers, and later undoes all of this. The constructor looks up each required view by
 * id in source and casts it to the field's type. For a clickable view, it also keeps the view in a
 * private field and installs a debouncing listener. unbind nulls the fragment's fields, removes
 * the listeners and clears target, so a second call throws.
 */
package com.cy.tea_demo.m1_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Fragment_Home_Search_ViewBinding<T extends Fragment_Home_Search> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are nulled; tv_title2 has no fragment field, so this is its only reference.
   */
  private View viewTvTitle2;

  private View viewRbSearchLeft;

  private View viewRbSearchRight;

  private View viewTvCompanylist1;

  private View viewTvCompanylist2;

  private View viewTvCompanylist3;

  private View viewTvCompanylist4;

  @UiThread
  public Fragment_Home_Search_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtTitle1 = Utils.findRequiredViewAsType(source, R.id.et_search_title1, "field 'mEtTitle1'", ClearEditText.class);
    target.mRcvHomeSearch = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mRcvHomeSearch'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Found as a plain View first so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rb_search_left, "field 'mRbSearchLeft' and method 'onViewClicked'");
    target.mRbSearchLeft = Utils.castView(view, R.id.rb_search_left, "field 'mRbSearchLeft'", RadioButton.class);
    viewRbSearchLeft = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_search_right, "field 'mRbSearchRight' and method 'onViewClicked'");
    target.mRbSearchRight = Utils.castView(view, R.id.rb_search_right, "field 'mRbSearchRight'", RadioButton.class);
    viewRbSearchRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRG = Utils.findRequiredViewAsType(source, R.id.rg_search_type, "field 'mRG'", RadioGroup.class);
    target.mLL4Btn = Utils.findRequiredViewAsType(source, R.id.ll_dasxz1, "field 'mLL4Btn'", LinearLayout.class);
    // All four ordering labels share onViewClicked2, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1' and method 'onViewClicked2'");
    target.mTvBazaarCompanylist1 = Utils.castView(view, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1'", TextView.class);
    viewTvCompanylist1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2' and method 'onViewClicked2'");
    target.mTvBazaarCompanylist2 = Utils.castView(view, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2'", TextView.class);
    viewTvCompanylist2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3' and method 'onViewClicked2'");
    target.mTvBazaarCompanylist3 = Utils.castView(view, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3'", TextView.class);
    viewTvCompanylist3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4' and method 'onViewClicked2'");
    target.mTvBazaarCompanylist4 = Utils.castView(view, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4'", TextView.class);
    viewTvCompanylist4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // tv_title2 is bound only for its click, sent to onViewClicked like the two tabs.
    viewTvTitle2 = Utils.findRequiredView(source, R.id.tv_title2, "method 'onViewClicked'");
    viewTvTitle2.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtTitle1 = null;
    target.mRcvHomeSearch = null;
    target.mRefreshLayout = null;
    target.mRbSearchLeft = null;
    target.mRbSearchRight = null;
    target.mRG = null;
    target.mLL4Btn = null;
    target.mTvBazaarCompanylist1 = null;
    target.mTvBazaarCompanylist2 = null;
    target.mTvBazaarCompanylist3 = null;
    target.mTvBazaarCompanylist4 = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewRbSearchLeft.setOnClickListener(null);
    viewRbSearchLeft = null;
    viewRbSearchRight.setOnClickListener(null);
    viewRbSearchRight = null;
    viewTvCompanylist1.setOnClickListener(null);
    viewTvCompanylist1 = null;
    viewTvCompanylist2.setOnClickListener(null);
    viewTvCompanylist2 = null;
    viewTvCompanylist3.setOnClickListener(null);
    viewTvCompanylist3 = null;
    viewTvCompanylist4.setOnClickListener(null);
    viewTvCompanylist4 = null;
    viewTvTitle2.setOnClickListener(null);
    viewTvTitle2 = null;

    this.target = null;
  }
}

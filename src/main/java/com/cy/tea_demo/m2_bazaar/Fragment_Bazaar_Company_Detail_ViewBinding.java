/*
 * Copies the views of a company-detail fragment out of an inflated layout into that fragment's
 * fields, and sends clicks on three image views to its onViewClicked. The constructor looks up
 * each id in the source view. A missing id or a wrong view type makes ButterKnife's Utils throw,
 * so the layout must contain every bound id. The three clickable views are also kept privately so
 * that unbind can detach their listeners. unbind clears every field and may run only once per
 * binding.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mitetix.mylibrary.weidgt.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Fragment_Bazaar_Company_Detail_ViewBinding<T extends Fragment_Bazaar_Company_Detail> implements Unbinder {
  /**
   * The fragment being bound; null means unbind has already run, which the guard in unbind relies
   * on.
   */
  protected T target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the fragment's own fields are nulled.
   */
  private View viewShopcar;

  private View viewSearch;

  private View viewNew;

  @UiThread
  public Fragment_Bazaar_Company_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator8 = Utils.findRequiredViewAsType(source, R.id.magic_indicator8, "field 'mMagicIndicator8'", MagicIndicator.class);
    target.mVpBookk = Utils.findRequiredViewAsType(source, R.id.vp_bookk, "field 'mVpBookk'", NoScrollViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingSon = Utils.findRequiredViewAsType(source, R.id.collapsing_son, "field 'mCollapsingSon'", RelativeLayout.class);
    target.mTvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_goosd_dsize, "field 'mTvCarSize'", TextView.class);
    target.mTvMessageSize = Utils.findRequiredViewAsType(source, R.id.tv_goosd_messagesize, "field 'mTvMessageSize'", TextView.class);
    target.mIvMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'mIvMeHead'", RoundedImageView.class);
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvMyfavorite = Utils.findRequiredViewAsType(source, R.id.tv_myfavorite, "field 'mTvMyfavorite'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    // findRequiredView and castView are used separately here so the same view object can be stored
    // in the field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_vp_shopcar, "field 'mIvVpShopcar' and method 'onViewClicked'");
    target.mIvVpShopcar = Utils.castView(view, R.id.iv_vp_shopcar, "field 'mIvVpShopcar'", ImageView.class);
    viewShopcar = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled and re-enabled, so a rapid double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views call the same method, so the fragment must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vp_search, "field 'mIvVpSearch' and method 'onViewClicked'");
    target.mIvVpSearch = Utils.castView(view, R.id.iv_vp_search, "field 'mIvVpSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vp_new, "field 'mIvVpNew' and method 'onViewClicked'");
    target.mIvVpNew = Utils.castView(view, R.id.iv_vp_new, "field 'mIvVpNew'", ImageView.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLv = Utils.findRequiredViewAsType(source, R.id.tv_me_lv, "field 'mTvLv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator8 = null;
    target.mVpBookk = null;
    target.mAppBarLayout = null;
    target.mCollapsingSon = null;
    target.mTvCarSize = null;
    target.mTvMessageSize = null;
    target.mIvMeHead = null;
    target.mTvMeName = null;
    target.mTvMyfavorite = null;
    target.mTvShare = null;
    target.mIvVpShopcar = null;
    target.mIvVpSearch = null;
    target.mIvVpNew = null;
    target.mTvLv = null;

    // Clearing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    viewShopcar.setOnClickListener(null);
    viewShopcar = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNew.setOnClickListener(null);
    viewNew = null;

    this.target = null;
  }
}

/*
 * Binds a Fragment_Me's view fields to views under a layout root and sends clicks on seven views
 * to the fragment's onViewClicked. The constructor resolves 18 fields by resource id, and Utils
 * throws if any required view is missing or has the wrong type. Two clickable text views are also
 * assigned to fields, while five order-status views are found only to attach a listener. The seven
 * clickable views are kept privately so unbind can detach their listeners. unbind clears all 18
 * fields and the seven listeners and leaves target null, so it may be called only once.
 */
package com.cy.tea_demo.m5_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.makeramen.roundedimageview.RoundedImageView;

public class Fragment_Me_ViewBinding<T extends Fragment_Me> implements Unbinder {
  protected T target;

  /**
   * The seven private view fields hold every view that gets a listener, including the five
   * order-status views that have no field on target, so that unbind can still reach them.
   */
  private View view2131297312;

  private View view2131297316;

  private View view2131297307;

  private View view2131297308;

  private View view2131297309;

  private View view2131297310;

  private View view2131297311;

  @UiThread
  public Fragment_Me_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both locates the view and checks its class, here Common_Layout,
    // before assigning it to the field.
    target.mCommon_Order = Utils.findRequiredViewAsType(source, R.id.cl_my_order, "field 'mCommon_Order'", Common_Layout.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.cl_my_1, "field 'mCl1'", Common_Layout.class);
    target.mCl2 = Utils.findRequiredViewAsType(source, R.id.cl_my_2, "field 'mCl2'", Common_Layout.class);
    target.mCl3 = Utils.findRequiredViewAsType(source, R.id.cl_my_3, "field 'mCl3'", Common_Layout.class);
    target.mCl4 = Utils.findRequiredViewAsType(source, R.id.cl_my_4, "field 'mCl4'", Common_Layout.class);
    target.mCl6 = Utils.findRequiredViewAsType(source, R.id.cl_my_6, "field 'mCl6'", Common_Layout.class);
    target.mCl7 = Utils.findRequiredViewAsType(source, R.id.cl_my_7, "field 'mCl7'", Common_Layout.class);
    target.mIvMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'mIvMeHead'", RoundedImageView.class);
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    // This view is both a field and a click source, so the description names both; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_me_goods_favorite, "field 'mTvMeGoodsFavorite' and method 'onViewClicked'");
    target.mTvMeGoodsFavorite = Utils.castView(view, R.id.tv_me_goods_favorite, "field 'mTvMeGoodsFavorite'", TextView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked and passes the clicked view, which is the
        // only thing that tells the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_shop_favorite, "field 'mTvMeShopFavorite' and method 'onViewClicked'");
    target.mTvMeShopFavorite = Utils.castView(view, R.id.tv_me_shop_favorite, "field 'mTvMeShopFavorite'", TextView.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven TextView fields are display-only; no listener is attached to them.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_me_score, "field 'mTvScore'", TextView.class);
    target.mTvLv = Utils.findRequiredViewAsType(source, R.id.tv_me_lv, "field 'mTvLv'", TextView.class);
    target.mTvMeSize1 = Utils.findRequiredViewAsType(source, R.id.tv_me_size1, "field 'mTvMeSize1'", TextView.class);
    target.mTvMeSize2 = Utils.findRequiredViewAsType(source, R.id.tv_me_size2, "field 'mTvMeSize2'", TextView.class);
    target.mTvMeSize3 = Utils.findRequiredViewAsType(source, R.id.tv_me_size3, "field 'mTvMeSize3'", TextView.class);
    target.mTvMeSize4 = Utils.findRequiredViewAsType(source, R.id.tv_me_size4, "field 'mTvMeSize4'", TextView.class);
    target.mTvMeSize5 = Utils.findRequiredViewAsType(source, R.id.tv_me_size5, "field 'mTvMeSize5'", TextView.class);
    // This view has no field on target, so the description names only the method, and the private
    // field below is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_me_1_for_payment, "method 'onViewClicked'");
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_2_to_send_goods, "method 'onViewClicked'");
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_3_for_goods, "method 'onViewClicked'");
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_4_to_evaluate, "method 'onViewClicked'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_5_after_sale, "method 'onViewClicked'");
    view2131297311 = view;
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
    // A second unbind throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 18 fields lets the fragment stop referring to views of a layout it no longer
    // shows.
    target.mCommon_Order = null;
    target.mCl1 = null;
    target.mCl2 = null;
    target.mCl3 = null;
    target.mCl4 = null;
    target.mCl6 = null;
    target.mCl7 = null;
    target.mIvMeHead = null;
    target.mTvMeName = null;
    target.mTvMeGoodsFavorite = null;
    target.mTvMeShopFavorite = null;
    target.mTvScore = null;
    target.mTvLv = null;
    target.mTvMeSize1 = null;
    target.mTvMeSize2 = null;
    target.mTvMeSize3 = null;
    target.mTvMeSize4 = null;
    target.mTvMeSize5 = null;

    // Detaching the seven listeners drops the references they hold to target, so these views no
    // longer keep the fragment reachable.
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

/*
 * Binds the views of the single-item order screen onto a Fragment_Bazaar_Create_Order with
 * ButterKnife. It wires six clickable views to the fragment's one onViewClicked method: the
 * address row, the two quantity buttons lv1_shopcar_jian and lv1_shopcar_jia, bt_c_o, the coupon
 * text and the invoice text. That method has to tell them apart by view id. Every lookup is
 * required and typed, so a layout that lacks an id or uses another view class throws as soon as
 * the binding is constructed. unbind clears all bound fields and listeners and can run only once.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Fragment_Bazaar_Create_Order_ViewBinding<T extends Fragment_Bazaar_Create_Order> implements Unbinder {
  protected T target;

  /**
   * Each of the six View fields below holds one clickable view only so that unbind can detach its
   * listener; the target keeps its own typed reference to the same view.
   */
  private View mLlCOrAddressView;

  private View mLv1ShopcarJianView;

  private View mLv1ShopcarJiaView;

  private View mBtCOView;

  private View mTvOrderCouponView;

  private View mTvFapiaoView;

  @UiThread
  public Fragment_Bazaar_Create_Order_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup order follows the field declarations and has no effect on behaviour, since each
    // lookup is independent; only the pairing of id, field and type matters.
    target.mTvCOrA1 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a1, "field 'mTvCOrA1'", TextView.class);
    target.mLLCoupon = Utils.findRequiredViewAsType(source, R.id.ll_create_order_coupon, "field 'mLLCoupon'", LinearLayout.class);
    target.mTvCOrA2 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a2, "field 'mTvCOrA2'", TextView.class);
    target.mTvCOrA3 = Utils.findRequiredViewAsType(source, R.id.tv_c_or_a3, "field 'mTvCOrA3'", TextView.class);
    target.mRlCOrAddress = Utils.findRequiredViewAsType(source, R.id.rl_c_or_address, "field 'mRlCOrAddress'", RelativeLayout.class);
    target.mTvCOA4 = Utils.findRequiredViewAsType(source, R.id.tv_c_o_a4, "field 'mTvCOA4'", TextView.class);
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_c_or_address, "field 'mLlCOrAddress' and method 'onViewClicked'");
    target.mLlCOrAddress = Utils.castView(view, R.id.ll_c_or_address, "field 'mLlCOrAddress'", LinearLayout.class);
    mLlCOrAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCOShopname = Utils.findRequiredViewAsType(source, R.id.tv_c_o_shopname, "field 'mTvCOShopname'", TextView.class);
    target.mLv1ShopcarSelect = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_select, "field 'mLv1ShopcarSelect'", ImageView.class);
    target.mLv1ShopcarImg = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_img, "field 'mLv1ShopcarImg'", ImageView.class);
    target.mShopcarTitle = Utils.findRequiredViewAsType(source, R.id.shopcar_title, "field 'mShopcarTitle'", TextView.class);
    target.mLv1ShopcarMoney = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_money, "field 'mLv1ShopcarMoney'", TextView.class);
    target.mLv1ShopcarOldMoney = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_old_money, "field 'mLv1ShopcarOldMoney'", TextView.class);
    // Both quantity views share onViewClicked with every other clickable here, so the fragment
    // must branch on lv1_shopcar_jian and lv1_shopcar_jia ids to change the count.
    view = Utils.findRequiredView(source, R.id.lv1_shopcar_jian, "field 'mLv1ShopcarJian' and method 'onViewClicked'");
    target.mLv1ShopcarJian = Utils.castView(view, R.id.lv1_shopcar_jian, "field 'mLv1ShopcarJian'", TextView.class);
    mLv1ShopcarJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLv1ShopcarSize = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_size, "field 'mLv1ShopcarSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv1_shopcar_jia, "field 'mLv1ShopcarJia' and method 'onViewClicked'");
    target.mLv1ShopcarJia = Utils.castView(view, R.id.lv1_shopcar_jia, "field 'mLv1ShopcarJia'", TextView.class);
    mLv1ShopcarJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLv1ShopcarBottom = Utils.findRequiredViewAsType(source, R.id.lv1_shopcar_bottom, "field 'mLv1ShopcarBottom'", LinearLayout.class);
    target.mLv1Appbar = Utils.findRequiredViewAsType(source, R.id.lv1_appbar, "field 'mLv1Appbar'", RelativeLayout.class);
    // cl_c_o_1 must be a ClearEditText while cl_c_o_2, cl_c_o_3 and cl_c_o_youhui must be
    // Common_Layout; swapping these in the layout makes the typed lookup throw.
    target.mClCO1 = Utils.findRequiredViewAsType(source, R.id.cl_c_o_1, "field 'mClCO1'", ClearEditText.class);
    target.mClCO2 = Utils.findRequiredViewAsType(source, R.id.cl_c_o_2, "field 'mClCO2'", Common_Layout.class);
    target.mClCO3 = Utils.findRequiredViewAsType(source, R.id.cl_c_o_3, "field 'mClCO3'", Common_Layout.class);
    target.mClCOYouhui = Utils.findRequiredViewAsType(source, R.id.cl_c_o_youhui, "field 'mClCOYouhui'", Common_Layout.class);
    target.mTvCOAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_c_o_all_money, "field 'mTvCOAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_c_o, "field 'mBtCO' and method 'onViewClicked'");
    target.mBtCO = Utils.castView(view, R.id.bt_c_o, "field 'mBtCO'", TextView.class);
    mBtCOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopcarTitle2 = Utils.findRequiredViewAsType(source, R.id.shopcar_title2, "field 'mShopcarTitle2'", TextView.class);
    // The field is named mTvSelectCoupon but the id is tv_order_coupon; the listener holder
    // mTvOrderCouponView follows the id, so renaming one side does not rename the other.
    view = Utils.findRequiredView(source, R.id.tv_order_coupon, "field 'mTvSelectCoupon' and method 'onViewClicked'");
    target.mTvSelectCoupon = Utils.castView(view, R.id.tv_order_coupon, "field 'mTvSelectCoupon'", TextView.class);
    mTvOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invoice text view is also clickable and reaches the same onViewClicked through the id
    // tv_fapiao.
    view = Utils.findRequiredView(source, R.id.tv_fapiao, "field 'mFapiao' and method 'onViewClicked'");
    target.mFapiao = Utils.castView(view, R.id.tv_fapiao, "field 'mFapiao'", TextView.class);
    mTvFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast and no listener, so any view type with id v_coupon is
    // accepted.
    target.vCoupin = Utils.findRequiredView(source, R.id.v_coupon, "field 'vCoupin'");
  }

  /**
   * The null check guards against double unbinding; once target is cleared, any further call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 28 bound fields on the target are nulled so the fragment no longer retains the view tree
    // after its view is gone.
    target.mTvCOrA1 = null;
    target.mLLCoupon = null;
    target.mTvCOrA2 = null;
    target.mTvCOrA3 = null;
    target.mRlCOrAddress = null;
    target.mTvCOA4 = null;
    target.mLlCOrAddress = null;
    target.mTvCOShopname = null;
    target.mLv1ShopcarSelect = null;
    target.mLv1ShopcarImg = null;
    target.mShopcarTitle = null;
    target.mLv1ShopcarMoney = null;
    target.mLv1ShopcarOldMoney = null;
    target.mLv1ShopcarJian = null;
    target.mLv1ShopcarSize = null;
    target.mLv1ShopcarJia = null;
    target.mLv1ShopcarBottom = null;
    target.mLv1Appbar = null;
    target.mClCO1 = null;
    target.mClCO2 = null;
    target.mClCO3 = null;
    target.mClCOYouhui = null;
    target.mTvCOAllMoney = null;
    target.mBtCO = null;
    target.mShopcarTitle2 = null;
    target.mTvSelectCoupon = null;
    target.mFapiao = null;
    target.vCoupin = null;

    // Each listener is removed before its holder is cleared, because the anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
    mLlCOrAddressView.setOnClickListener(null);
    mLlCOrAddressView = null;
    mLv1ShopcarJianView.setOnClickListener(null);
    mLv1ShopcarJianView = null;
    mLv1ShopcarJiaView.setOnClickListener(null);
    mLv1ShopcarJiaView = null;
    mBtCOView.setOnClickListener(null);
    mBtCOView = null;
    mTvOrderCouponView.setOnClickListener(null);
    mTvOrderCouponView = null;
    mTvFapiaoView.setOnClickListener(null);
    mTvFapiaoView = null;

    this.target = null;
  }
}

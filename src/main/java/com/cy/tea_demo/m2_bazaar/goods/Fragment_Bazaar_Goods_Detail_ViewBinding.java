/*
 * Looks up every view the goods-detail fragment needs under the inflated layout, stores each in
 * the fragment's field, and routes eleven clickable views to the fragment's single
 * onViewClicked(View) handler through debouncing listeners. All lookups happen in the constructor,
 * so a missing id or wrong view type fails at bind time rather than later. The private *View
 * fields keep the clickable views so unbind can detach their listeners. unbind then clears every
 * fragment field and drops the target, after which a second unbind call throws.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mitetix.mylibrary.weidgt.MyStarBar;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;

/**
 * Generic over T, so the same field assignments also bind any subclass of the fragment.
 */
public class Fragment_Bazaar_Goods_Detail_ViewBinding<T extends Fragment_Bazaar_Goods_Detail> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because the share view has no
   * fragment field and unbind must still reach every view whose listener was set.
   */
  private View ivFloatButtonView;

  private View tvGoodsDetailNameView;

  private View rlGoodsB3View;

  private View tvCollectionView;

  private View tvEvaluationMoreView;

  private View ibB1View;

  private View tvB3View;

  private View tvB4View;

  private View tvMiddel1View;

  private View tvMiddel2View;

  private View shareView;

  /**
   * Must run on the main thread; source is the root under which every id is searched. Each
   * required lookup throws IllegalStateException, quoting its description string, when the id is
   * absent, so a layout that drops one of these ids fails here.
   */
  @UiThread
  public Fragment_Bazaar_Goods_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable fields use findRequiredView then castView instead of findRequiredViewAsType,
    // because the untyped View is also needed to attach the listener and to store in the matching
    // private field.
    view = Utils.findRequiredView(source, R.id.iv_float_button, "field 'mIvFloatButton' and method 'onViewClicked'");
    target.mIvFloatButton = Utils.castView(view, R.id.iv_float_button, "field 'mIvFloatButton'", ImageView.class);
    ivFloatButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances, so a second click
    // arriving before the first is handled is dropped and a double tap does not call onViewClicked
    // twice; the same pattern repeats for the other ten clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view itself, so the single handler receives which of
        // the eleven views was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_name, "field 'mTvGoodsDetailName' and method 'onViewClicked'");
    target.mTvGoodsDetailName = Utils.castView(view, R.id.tv_goods_detail_name, "field 'mTvGoodsDetailName'", TextView.class);
    tvGoodsDetailNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler are looked up and type-checked in one step and get no private
    // field, since unbind only needs to null them on the target.
    target.mTvGoodsDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_money, "field 'mTvGoodsDetailMoney'", TextView.class);
    target.mTvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_goosd_title_size, "field 'mTvCarSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_b3, "field 'mShopEntry' and method 'onViewClicked'");
    // The view under rl_goods_b3 must be an ImageView, or castView throws at bind time.
    target.mShopEntry = Utils.castView(view, R.id.rl_goods_b3, "field 'mShopEntry'", ImageView.class);
    rlGoodsB3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mCollection' and method 'onViewClicked'");
    target.mCollection = Utils.castView(view, R.id.tv_collection, "field 'mCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlGoodsB1 = Utils.findRequiredViewAsType(source, R.id.rl_goods_b1, "field 'mRlGoodsB1'", FrameLayout.class);
    target.mTvGoodsDetailOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_old_money, "field 'mTvGoodsDetailOldMoney'", TextView.class);
    target.mTvGoodsDetailExpress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_express, "field 'mTvGoodsDetailExpress'", TextView.class);
    target.mTvGoodsDetailMonthSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_month_sales, "field 'mTvGoodsDetailMonthSales'", TextView.class);
    target.mTvGoodsDetailCity = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_city, "field 'mTvGoodsDetailCity'", TextView.class);
    // Taken as a plain View, so any view type under this id is accepted.
    target.mDividerView = Utils.findRequiredView(source, R.id.v_fdhnus4, "field 'mDividerView'");
    target.mTvGoodsDetailEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_evaluation, "field 'mTvGoodsDetailEvaluation'", TextView.class);
    target.mStarGoodsDetail1 = Utils.findRequiredViewAsType(source, R.id.star_goods_detail_1, "field 'mStarGoodsDetail1'", MyStarBar.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_evaluation_more, "field 'mTvGoodsDetailEvaluationMore' and method 'onViewClicked'");
    target.mTvGoodsDetailEvaluationMore = Utils.castView(view, R.id.tv_goods_detail_evaluation_more, "field 'mTvGoodsDetailEvaluationMore'", TextView.class);
    tvEvaluationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvElaluationHead = Utils.findRequiredViewAsType(source, R.id.iv_elaluation_head, "field 'mIvElaluationHead'", RoundedImageView.class);
    target.mTvGoodsDetailFirstName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_first_name, "field 'mTvGoodsDetailFirstName'", TextView.class);
    target.mStarGoodsDetail2 = Utils.findRequiredViewAsType(source, R.id.star_goods_detail_2, "field 'mStarGoodsDetail2'", MyStarBar.class);
    target.mTvGoodsDetailEvaluationText = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_evaluation_text, "field 'mTvGoodsDetailEvaluationText'", TextView.class);
    target.mWebViewNotice = Utils.findRequiredViewAsType(source, R.id.web_view_notice, "field 'mWebViewNotice'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ib_b1, "field 'mChatButton' and method 'onViewClicked'");
    target.mChatButton = Utils.castView(view, R.id.ib_b1, "field 'mChatButton'", ImageButton.class);
    ibB1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b3, "field 'mTvAddToCart' and method 'onViewClicked'");
    target.mTvAddToCart = Utils.castView(view, R.id.tv_b3, "field 'mTvAddToCart'", TextView.class);
    tvB3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b4, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_b4, "field 'mTvBuyNow'", TextView.class);
    tvB4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRcvCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_goods_coupon, "field 'mRcvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_middel1, "field 'mTvMeddle1' and method 'onViewClicked'");
    target.mTvMeddle1 = Utils.castView(view, R.id.tv_goods_detail_middel1, "field 'mTvMeddle1'", TextView.class);
    tvMiddel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_middel2, "field 'mTvMeddle2' and method 'onViewClicked'");
    target.mTvMeddle2 = Utils.castView(view, R.id.tv_goods_detail_middel2, "field 'mTvMeddle2'", TextView.class);
    tvMiddel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mzb_goods, "field 'mBanner'", MZBannerView.class);
    target.mPointSize = Utils.findRequiredViewAsType(source, R.id.tv_goosd_dsize, "field 'mPointSize'", TextView.class);
    target.mFlPingjia = Utils.findRequiredViewAsType(source, R.id.fl_fra_pingjia, "field 'mFlPingjia'", FrameLayout.class);
    // The share view binds only a click handler: no fragment field receives it, so unbind has no
    // target field to null for it and only clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing act on one reference; a repeated call
    // finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFloatButton = null;
    target.mTvGoodsDetailName = null;
    target.mTvGoodsDetailMoney = null;
    target.mTvCarSize = null;
    target.mShopEntry = null;
    target.mCollection = null;
    target.mRlGoodsB1 = null;
    target.mTvGoodsDetailOldMoney = null;
    target.mTvGoodsDetailExpress = null;
    target.mTvGoodsDetailMonthSales = null;
    target.mTvGoodsDetailCity = null;
    target.mDividerView = null;
    target.mTvGoodsDetailEvaluation = null;
    target.mStarGoodsDetail1 = null;
    target.mTvGoodsDetailEvaluationMore = null;
    target.mIvElaluationHead = null;
    target.mTvGoodsDetailFirstName = null;
    target.mStarGoodsDetail2 = null;
    target.mTvGoodsDetailEvaluationText = null;
    target.mWebViewNotice = null;
    target.mChatButton = null;
    target.mTvAddToCart = null;
    target.mTvBuyNow = null;
    target.mRcvCoupon = null;
    target.mTvMeddle1 = null;
    target.mTvMeddle2 = null;
    target.mBanner = null;
    target.mPointSize = null;
    target.mFlPingjia = null;

    // Each listener is removed because every anonymous listener captures target, so a view that
    // outlives the binding would otherwise keep the fragment reachable and could still call
    // onViewClicked on it.
    ivFloatButtonView.setOnClickListener(null);
    ivFloatButtonView = null;
    tvGoodsDetailNameView.setOnClickListener(null);
    tvGoodsDetailNameView = null;
    rlGoodsB3View.setOnClickListener(null);
    rlGoodsB3View = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvEvaluationMoreView.setOnClickListener(null);
    tvEvaluationMoreView = null;
    ibB1View.setOnClickListener(null);
    ibB1View = null;
    tvB3View.setOnClickListener(null);
    tvB3View = null;
    tvB4View.setOnClickListener(null);
    tvB4View = null;
    tvMiddel1View.setOnClickListener(null);
    tvMiddel1View = null;
    tvMiddel2View.setOnClickListener(null);
    tvMiddel2View = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Set last; this is the marker the check at the top of unbind relies on.
    this.target = null;
  }
}

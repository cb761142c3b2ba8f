/*
 * Connects the goods dialog's fields to views in the source view and routes clicks on close,
 * minus, plus and commit to its onViewClicked, using the same view ids as the sample-goods
 * binding. The one difference is that the top-size label is written to mTvTopSIze. Fields are
 * filled through ButterKnife's Utils, which throws on a missing or wrongly typed view, and unbind
 * clears the fields, listeners and target in turn.
 */
package com.cy.tea_demo.weidgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;

public class Dialog_Bottom_Goods_ViewBinding<T extends Dialog_Bottom_Goods> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings are gone.
   */
  protected T target;

  /**
   * The clickable views are held here because the target's fields are nulled first, and the
   * listeners still have to be detached from these references.
   */
  private View view2131296619;

  private View view2131296752;

  private View view2131296751;

  private View view2131297242;

  @UiThread
  public Dialog_Bottom_Goods_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvGoodsDialog = Utils.findRequiredViewAsType(source, R.id.iv_goods_dialog, "field 'mIvGoodsDialog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_dialog_close, "field 'mIvGoodsDialogClose' and method 'onViewClicked'");
    target.mIvGoodsDialogClose = Utils.castView(view, R.id.iv_goods_dialog_close, "field 'mIvGoodsDialogClose'", ImageView.class);
    view2131296619 = view;
    // Each listener debounces and then calls onViewClicked, passing the clicked view so the dialog
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvGoodsDialog = Utils.findRequiredViewAsType(source, R.id.rcv_goods_dialog, "field 'mRcvGoodsDialog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv1_goods_dialog_jian, "field 'mLv1GoodsDialogJian' and method 'onViewClicked'");
    target.mLv1GoodsDialogJian = Utils.castView(view, R.id.lv1_goods_dialog_jian, "field 'mLv1GoodsDialogJian'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLv1GoodsDialogSize = Utils.findRequiredViewAsType(source, R.id.lv1_goods_dialog_size, "field 'mLv1GoodsDialogSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv1_goods_dialog_jia, "field 'mLv1GoodsDialogJia' and method 'onViewClicked'");
    target.mLv1GoodsDialogJia = Utils.castView(view, R.id.lv1_goods_dialog_jia, "field 'mLv1GoodsDialogJia'", TextView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_dialog_commit, "field 'mTvGoodsDialogCommit' and method 'onViewClicked'");
    target.mTvGoodsDialogCommit = Utils.castView(view, R.id.tv_goods_dialog_commit, "field 'mTvGoodsDialogCommit'", TextView.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_dialog_money, "field 'mTvMoney'", TextView.class);
    // The label bound here is the same view that the sample-goods binding assigns to mYpSize.
    target.mTvTopSIze = Utils.findRequiredViewAsType(source, R.id.tv_goods_dialog_top_size, "field 'mTvTopSIze'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvGoodsDialog = null;
    target.mIvGoodsDialogClose = null;
    target.mRcvGoodsDialog = null;
    target.mLv1GoodsDialogJian = null;
    target.mLv1GoodsDialogSize = null;
    target.mLv1GoodsDialogJia = null;
    target.mTvGoodsDialogCommit = null;
    target.mTvMoney = null;
    target.mTvTopSIze = null;

    // Detaching the listeners stops the views from calling back into a target whose view fields
    // are now null.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;

    this.target = null;
  }
}

/*
 * Connects the views of Fragment_Me_toRefund's layout to its annotated fields and later
 * disconnects them. The constructor looks up each view by id in source, casts it to the field's
 * type and assigns it. It also gives the reason label, the submit button and the goods-status
 * label a click listener that calls target.onViewClicked. unbind reverses this: it nulls every
 * bound field, detaches the three listeners and drops target, so a second call throws.
 */
package com.cy.tea_demo.m5_me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Fragment_Me_toRefund_ViewBinding<T extends Fragment_Me_toRefund> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the reason label.
   */
  private View view2131297410;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View view2131296358;

  /**
   * Kept only so that unbind can remove the click listener from the goods-status label.
   */
  private View view2131297407;

  /**
   * Every lookup is required. If the layout lacks one of these ids, Utils throws an error that
   * names the field, so the problem surfaces at binding time rather than later as a null view.
   */
  @UiThread
  public Fragment_Me_toRefund_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvTorefund1 = Utils.findRequiredViewAsType(source, R.id.rcv_torefund_1, "field 'mRcvTorefund1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_torefund_yuanyin, "field 'mTvTorefundYuanyin' and method 'onViewClicked'");
    target.mTvTorefundYuanyin = Utils.castView(view, R.id.tv_torefund_yuanyin, "field 'mTvTorefundYuanyin'", TextView.class);
    view2131297410 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open two dialogs or start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTorefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_torefund_money, "field 'mTvTorefundMoney'", TextView.class);
    target.mEtTorefundShuoming = Utils.findRequiredViewAsType(source, R.id.et_torefund_shuoming, "field 'mEtTorefundShuoming'", ClearEditText.class);
    target.mTvOrdferTorefundTime = Utils.findRequiredViewAsType(source, R.id.tv_ordfer_torefund_time, "field 'mTvOrdferTorefundTime'", TextView.class);
    target.mRcvTorefund2 = Utils.findRequiredViewAsType(source, R.id.rcv_torefund_2, "field 'mRcvTorefund2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_torefund, "field 'mBtTorefund' and method 'onViewClicked'");
    target.mBtTorefund = Utils.castView(view, R.id.bt_torefund, "field 'mBtTorefund'", StateButton.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_torefund_huowuzhuangtai, "field 'mTvShoudao' and method 'onViewClicked'");
    target.mTvShoudao = Utils.castView(view, R.id.tv_torefund_huowuzhuangtai, "field 'mTvShoudao'", TextView.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.退款退货 = Utils.findRequiredViewAsType(source, R.id.tv_tdyasui12, "field '退款退货'", TextView.class);
    target.快递单号 = Utils.findRequiredViewAsType(source, R.id.et_torefund_kuaidino, "field '快递单号'", ClearEditText.class);
    target.快递名称 = Utils.findRequiredViewAsType(source, R.id.et_torefund_kuaidiming, "field '快递名称'", ClearEditText.class);
    target.mTvtoSay = Utils.findRequiredViewAsType(source, R.id.tv_torefund_say, "field 'mTvtoSay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws here instead of touching
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvTorefund1 = null;
    target.mTvTorefundYuanyin = null;
    target.mTvTorefundMoney = null;
    target.mEtTorefundShuoming = null;
    target.mTvOrdferTorefundTime = null;
    target.mRcvTorefund2 = null;
    target.mBtTorefund = null;
    target.mTvShoudao = null;
    target.退款退货 = null;
    target.快递单号 = null;
    target.快递名称 = null;
    target.mTvtoSay = null;

    // Detaches each listener before dropping its view, so those views no longer hold listeners
    // that call into the fragment.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;

    this.target = null;
  }
}

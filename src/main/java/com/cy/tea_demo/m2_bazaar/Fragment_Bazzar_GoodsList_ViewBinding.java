/*
 * Connects views of a Fragment_Bazzar_GoodsList's layout to its fields and routes clicks on six of
 * them to onViewClicked. The constructor looks up each view in source and casts it to the field's
 * type. For the six clickable views it also keeps the view in a private field, so unbind can
 * detach the listeners. unbind nulls every bound field, and it throws if it is called a second
 * time.
 */
package com.cy.tea_demo.m2_bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binding serve any subclass of the fragment.
 */
public class Fragment_Bazzar_GoodsList_ViewBinding<T extends Fragment_Bazzar_GoodsList> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * The frame_filter view, kept only so unbind can remove its listener.
   */
  private View view2131296540;

  /**
   * The tv_filter view, kept for the same reason.
   */
  private View view2131297222;

  /**
   * The fl_filter_0 view; this and the next three fields hold the four sort tabs for unbind.
   */
  private View view2131296528;

  private View view2131296529;

  private View view2131296530;

  private View view2131296531;

  @UiThread
  public Fragment_Bazzar_GoodsList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.frame_filter, "field 'mFrameFilter' and method 'onViewClicked'");
    target.mFrameFilter = Utils.castView(view, R.id.frame_filter, "field 'mFrameFilter'", FrameLayout.class);
    view2131296540 = view;
    // Butter Knife's debouncing listener drops extra clicks that come before the first one is
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and are not kept in separate
    // fields.
    target.mCategoryFilter = Utils.findRequiredViewAsType(source, R.id.rcv_goods_filter, "field 'mCategoryFilter'", RecyclerView.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mFilter' and method 'onViewClicked'");
    target.mFilter = Utils.castView(view, R.id.tv_filter, "field 'mFilter'", TextView.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter_0, "field 'mFilter0' and method 'onViewClicked'");
    target.mFilter0 = Utils.castView(view, R.id.fl_filter_0, "field 'mFilter0'", FrameLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter_1, "field 'mFilter1' and method 'onViewClicked'");
    target.mFilter1 = Utils.castView(view, R.id.fl_filter_1, "field 'mFilter1'", FrameLayout.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter_2, "field 'mFilter2' and method 'onViewClicked'");
    target.mFilter2 = Utils.castView(view, R.id.fl_filter_2, "field 'mFilter2'", FrameLayout.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter_3, "field 'mFilter3' and method 'onViewClicked'");
    target.mFilter3 = Utils.castView(view, R.id.fl_filter_3, "field 'mFilter3'", FrameLayout.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBg0 = Utils.findRequiredViewAsType(source, R.id.iv_bg_0, "field 'mBg0'", ImageView.class);
    target.mBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_1, "field 'mBg1'", ImageView.class);
    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'mBg2'", ImageView.class);
    target.mBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg_3, "field 'mBg3'", ImageView.class);
    target.mLabel0 = Utils.findRequiredViewAsType(source, R.id.tv_label_0, "field 'mLabel0'", TextView.class);
    target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'mLabel1'", TextView.class);
    target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'mLabel2'", TextView.class);
    target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'mLabel3'", TextView.class);
    target.mUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mUp'", ImageView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameFilter = null;
    target.mCategoryFilter = null;
    target.mIncRcv = null;
    target.mRefreshLayout = null;
    target.mFilter = null;
    target.mFilter0 = null;
    target.mFilter1 = null;
    target.mFilter2 = null;
    target.mFilter3 = null;
    target.mBg0 = null;
    target.mBg1 = null;
    target.mBg2 = null;
    target.mBg3 = null;
    target.mLabel0 = null;
    target.mLabel1 = null;
    target.mLabel2 = null;
    target.mLabel3 = null;
    target.mUp = null;
    target.mDown = null;

    // Removes each listener so the views stop referring to target through it.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // Marks the binding cleared for the check at the top of unbind.
    this.target = null;
  }
}

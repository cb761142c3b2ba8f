/*
 * Binds the RecyclerView, SmartRefreshLayout, ImageView and TextView of Fragment_Score_ViewPager_1
 * to the views with matching ids in the given root view. unbind nulls each field and then the
 * target.
 */
package com.cy.tea_demo.m5_me.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Score_ViewPager_1_ViewBinding<T extends Fragment_Score_ViewPager_1> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Score_ViewPager_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found is not of the given
    // class. The fragment's fields are then never left half-filled without an error.
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvScore1 = Utils.findRequiredViewAsType(source, R.id.iv_score1, "field 'mIvScore1'", ImageView.class);
    target.mTvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'mTvScore1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Calling it twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;
    target.mRefreshLayout = null;
    target.mIvScore1 = null;
    target.mTvScore1 = null;

    // Dropping the reference lets the fragment be collected while this binder object lives on.
    this.target = null;
  }
}

/*
 * Binds a Fragment_Me_Favorite_Shop's view fields to views found under a layout root and sends
 * clicks on four text views to the fragment's onViewClicked. The constructor looks up each view by
 * resource id through ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type. It assigns each view onto target and keeps the four clickable views in private
 * fields so unbind can detach their listeners later. Call unbind only once per binding: it leaves
 * target null, so a second call throws IllegalStateException.
 */
package com.cy.tea_demo.m5_me;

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

public class Fragment_Me_Favorite_Shop_ViewBinding<T extends Fragment_Me_Favorite_Shop> implements Unbinder {
  protected T target;

  /**
   * Holds the first clickable text view only so unbind can remove its listener; the next three
   * fields do the same for the other three text views.
   */
  private View view2131297182;

  private View view2131297183;

  private View view2131297184;

  private View view2131297185;

  @UiThread
  public Fragment_Me_Favorite_Shop_ViewBinding(final T target, View source) {
    // Stored before any lookup so unbind can later tell whether the binding was already cleared.
    this.target = target;

    View view;
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the handler, so a missing id gives an exception
    // that says what needed it; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1' and method 'onViewClicked'");
    target.mTvBazaarCompanylist1 = Utils.castView(view, R.id.tv_bazaar_companylist1, "field 'mTvBazaarCompanylist1'", TextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked and pass the clicked view, which is the
        // only thing that tells the four sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2' and method 'onViewClicked'");
    target.mTvBazaarCompanylist2 = Utils.castView(view, R.id.tv_bazaar_companylist2, "field 'mTvBazaarCompanylist2'", TextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3' and method 'onViewClicked'");
    target.mTvBazaarCompanylist3 = Utils.castView(view, R.id.tv_bazaar_companylist3, "field 'mTvBazaarCompanylist3'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4' and method 'onViewClicked'");
    target.mTvBazaarCompanylist4 = Utils.castView(view, R.id.tv_bazaar_companylist4, "field 'mTvBazaarCompanylist4'", TextView.class);
    view2131297185 = view;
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
    // Calling unbind a second time throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIncRcv = null;
    target.mRefreshLayout = null;
    target.mTvBazaarCompanylist1 = null;
    target.mTvBazaarCompanylist2 = null;
    target.mTvBazaarCompanylist3 = null;
    target.mTvBazaarCompanylist4 = null;

    // Removing the listeners drops the references the anonymous listeners hold to target, so these
    // views no longer keep the fragment reachable.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;

    this.target = null;
  }
}

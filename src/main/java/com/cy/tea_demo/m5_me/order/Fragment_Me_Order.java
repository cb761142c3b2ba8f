/*
 * Shows the user's orders as six tabs, each a Fragment_Me_Order_VP_1 page made with a status
 * argument. The tab opened first comes from the "position" argument. A Rxbus_update of type 1
 * marks every page for reload and switches to the third tab.
 */
package com.cy.tea_demo.m5_me.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.helper.TabLayout_Helper;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.rx.Rxbus_update;
import com.mitetix.mylibrary.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

@BindLayout(R.layout.fragment_me_order)
public class Fragment_Me_Order extends BaseFragment {


    @BindView(R.id.magic_indicator8)
    MagicIndicator mMagicIndicator8;
    @BindView(R.id.vp_bookk)
    ViewPager mVpBookk;
    List<BaseFragment> fragments = new ArrayList<>();


    public static Fragment_Me_Order newInstance(int position) {
        Fragment_Me_Order fragment = new Fragment_Me_Order();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The add order must match the title order in getData. The 全部 page gets a null argument.
        fragments.add(Fragment_Me_Order_VP_1.newInstance(null));
        fragments.add(Fragment_Me_Order_VP_1.newInstance("0"));
        fragments.add(Fragment_Me_Order_VP_1.newInstance("1"));
        fragments.add(Fragment_Me_Order_VP_1.newInstance("2"));
        fragments.add(Fragment_Me_Order_VP_1.newInstance("6"));
        fragments.add(Fragment_Me_Order_VP_1.newInstance("-1"));
        settitleText("我的订单", "");
    }

    @Subscribe
    public void onEvent(Rxbus_update event) {
        if (event.type == 1) {
            for (SupportFragment fragment : fragments) {
                // The cast works because initView adds only Fragment_Me_Order_VP_1 pages.
                Fragment_Me_Order_VP_1 page= (Fragment_Me_Order_VP_1) fragment;
                page.isNeedUpdate=true;
            }
            // Index 2 is the 待发货 tab.
            mVpBookk.setCurrentItem(2);
        }
    }

    @Override
    public void getData() {
        TabLayout_Helper.initMagicIndicator(this, mMagicIndicator8, mVpBookk,
                new String[]{"全部", "待付款", "待发货", "待收货","待评价","售后"}, fragments, 1);
        // A limit of five keeps all six pages alive once created, so the isNeedUpdate flags stay
        // on live pages.
        mVpBookk.setOffscreenPageLimit(5);
        // With no "position" the 全部 tab at index 0 opens.
        mVpBookk.setCurrentItem(mBundle.getInt("position", 0));
    }


}

/*
 * Shows a two-tab score screen. It builds a query page and an exchange page, each given the same
 * "score" string from this fragment's arguments. It passes them, with tab titles in the same
 * order, to TabLayout_Helper, which ties them to the MagicIndicator and the ViewPager.
 */
package com.cy.tea_demo.m5_me.score;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.helper.TabLayout_Helper;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@BindLayout(R.layout.fragment_me_score)
public class Fragment_Me_Score extends BaseFragment {

    @BindView(R.id.magic_indicator8)
    MagicIndicator mMagicIndicator8;
    @BindView(R.id.vp_bookk)
    ViewPager mVpBookk;

    /**
     * The score is stored under the key "score", which initView reads back, so this factory is the
     * way to create the fragment. A plain constructor leaves getArguments() null.
     */
    public static Fragment_Me_Score newInstance(String score) {
        Fragment_Me_Score fragment = new Fragment_Me_Score();
        Bundle args = new Bundle();
        args.putString("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleLayout.setBackgroundResource(R.color.white);
        // The list order must match the titles array on the helper call: index 0 is the query page
        // and index 1 is the exchange page.
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(Fragment_Score_ViewPager_1.newInstance(getArguments().getString("score")));
        pages.add(Fragment_Score_ViewPager_2.newInstance(getArguments().getString("score")));

       settitleText("积分管理","");


        TabLayout_Helper.initMagicIndicator(this, mMagicIndicator8, mVpBookk, new String[]{"积分查询", "积分兑换"},pages, 1);
    }

    @Override
    public void getData() {

    }


}

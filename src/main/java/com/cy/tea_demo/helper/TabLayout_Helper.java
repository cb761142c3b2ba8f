/*
 * Builds a tab strip above a ViewPager. A CommonNavigator draws one colour-changing title per
 * entry of tab plus a line indicator, ViewPagerHelper forwards pager scrolling to that strip, and
 * tapping a title moves the pager. The pager gets a MyTablayoutAdapter over the given fragments,
 * made on the host fragment's child fragment manager, and that adapter is returned.
 */
package com.cy.tea_demo.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TabLayout_Helper {
    /**
     * Wires a MagicIndicator title bar and a ViewPager to the same tab titles and returns the
     * pager adapter. tab and fragments must line up index by index.
     */
    public static MyTablayoutAdapter initMagicIndicator(BaseFragment fragment, MagicIndicator magicIndicator, ViewPager viewPager, String[] tab, List<BaseFragment> fragments, int i) {
        List<String> titles = Arrays.asList(tab);
        CommonNavigator commonNavigator = new CommonNavigator(fragment.getContext());
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Equals tab.length, the same count MyTablayoutAdapter reports, so titles and
                // pages line up one to one.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index; it blends between the two colours
                // below as the pager scrolls toward or away from its page.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //未选
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.textcolor_gray_dark));
                //选中
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.title_color));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap selects its own page; the
                        // indicator then follows through the binding made below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the line as wide as the whole title view.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(ContextCompat.getColor(context, R.color.title_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would leave the title colours and line
        // unchanged; only taps would link the two, and only one way.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The child fragment manager ties the page fragments' lifecycle to fragment, which hosts
        // the pager.
        MyTablayoutAdapter viewpagerAdapter = new MyTablayoutAdapter(fragment.getChildFragmentManager(), tab, fragments);
        viewPager.setAdapter(viewpagerAdapter);
        // Keeps the views of pages up to four away from the current one alive, so with five tabs
        // or fewer no page view is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        return viewpagerAdapter;
    }
}

/*
 * Supplies a ViewPager with pages from a caller-given fragment list and titles from a parallel
 * string array. The page count comes from the title array, so fragmentList needs at least
 * tab.length entries or getItem throws IndexOutOfBoundsException.
 */
package com.cy.tea_demo.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mitetix.mylibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTablayoutAdapter extends FragmentPagerAdapter {
    private String[] mTab;

    List<BaseFragment> mFragmentList=new ArrayList<>();

    public MyTablayoutAdapter(FragmentManager fm, String[] tab, List<BaseFragment> fragmentList) {
        super(fm);
        this.mTab = tab;
        this.mFragmentList=fragmentList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount()-1, so it is bounded by mTab rather than by the size
        // of this list.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTab.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTab[position];
    }
}

/*
 * A tab page with no behaviour of its own: it is bound to the fragment_project layout, and both of
 * its load hooks are left empty.
 */
package com.cy.tea_demo;

import android.os.Bundle;

import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * describe :项目专区
 */
@BindLayout(R.layout.fragment_project)
public class Fragment_Project extends BaseFragment {
    /**
     * Sets an empty Bundle, so getArguments() returns a non-null value for this page.
     */
    public static Fragment_Project newInstance() {
        Fragment_Project fragment = new Fragment_Project();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void getData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}

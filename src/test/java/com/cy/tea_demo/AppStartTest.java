package com.cy.tea_demo;

import android.view.View;

import com.cy.tea_demo.m1_home.Fragment_Home;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the welcome screen, its permissions granted, shows the server's advert, checks
 * the token and moves on to the main screen with the five-tab bar and the home tab filled from the
 * server's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void welcomeShowsTheAdvertThenMainShowsTheHomeTab() {
        // as an earlier launch in this process whose advert request failed left it
        WelcomeActivity.mIsNoImage = true;
        AppRun run = AppRun.launcher();
        WelcomeActivity welcome = (WelcomeActivity) run.top();
        run.until(() -> welcome.mIvkaiping.getVisibility() == View.VISIBLE && welcome.mRl_bottom.isShown(), 5000);
        assertTrue(welcome.mIvkaiping.hasOnClickListeners());
        run.untilMain();
        MainActivity main = (MainActivity) run.top();
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        BottomBar bar = mainFragment.mBottomBar;
        assertEquals(5, bar.getChildCount());
        assertEquals(0, bar.getCurrentItemPosition());
        Fragment_Home home = mainFragment.findChildFragment(Fragment_Home.class);
        assertTrue(home.isVisible());
        // the seed's menu grid and daily ticker
        run.waitText("乌龙茶");
        run.waitText("今日茶知识：绿茶宜用80℃水冲泡");
    }
}

package com.cy.tea_demo;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cy.tea_demo.m1_home.Fragment_Home;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the welcome screen, once its permissions are granted, moves on to the main
 * screen with the five-tab bar and the home tab showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start();
        Url_Final.BASE_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void welcomeMovesOnToMainWithFiveTabsAndHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("the welcome screen moves on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        assertNotNull(mainFragment);
        BottomBar bar = mainFragment.mBottomBar;
        assertEquals(5, bar.getChildCount());
        assertEquals(0, bar.getCurrentItemPosition());
        Fragment_Home home = mainFragment.findChildFragment(Fragment_Home.class);
        assertNotNull(home);
        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }
}

/*
 * Checks the login gate on page starts: with the user logged out, starting a page whose simple
 * class name is missing from the set given to Tea_Const.ConstInit launches LoginActivity instead,
 * naming the starting page, while a listed page is added normally.
 */
package com.mitetix.mylibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mitetix.mylibrary.constant.Tea_Const;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseFragmentLoginTest {
    /**
     * Locked and Open differ only in name; the set given to ConstInit holds Open.
     */
    public static class Locked extends HostActivity.Page {
    }

    public static class Open extends HostActivity.Page {
    }

    @Test
    public void loggedOutUserIsSentToLoginUnlessThePageIsWhitelisted() {
        BaseContext.init(RuntimeEnvironment.getApplication());
        Tea_Const.ConstInit(new HashSet<>(Collections.singletonList("Open")));
        // Clearing the stored user info logs the user out before any page starts.
        Tea_Const.clearUserInfo();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HostActivity.Page from = new HostActivity.Page();
        activity.loadRootFragment(android.R.id.content, from, false, false);
        shadowOf(Looper.getMainLooper()).idle();

        from.start(new Locked());
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cy.tea_demo.login.LoginActivity", login.getComponent().getClassName());
        // The extra carries the starting fragment's simple class name, Page, and the locked page
        // was never added.
        assertEquals("Page", login.getStringExtra(Tea_Const.INTENT_FROM_CLASSNAME));
        assertNull(activity.findFragment(Locked.class));

        from.start(new Open());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.findFragment(Open.class));
    }
}

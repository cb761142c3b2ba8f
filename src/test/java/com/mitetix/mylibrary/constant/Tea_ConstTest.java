/*
 * Checks the saved login round trip in Tea_Const: after saveUserInfo the user counts as logged in
 * and each value reads back; clearUserInfo logs out but keeps the phone.
 */
package com.mitetix.mylibrary.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitetix.mylibrary.base.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Tea_ConstTest {

    @Test
    public void savedLoginGivesBackTheImAccountAndClearingKeepsThePhone() {
        BaseContext.init(RuntimeEnvironment.getApplication());
        Tea_Const.saveUserInfo("tk-9", "13800000000", "acc_7", "im-token");
        assertTrue(Tea_Const.isLogin());
        assertEquals("acc_7", Tea_Const.getSP_ImName());
        assertEquals("im-token", Tea_Const.getSP_ImToken());
        assertEquals("tk-9", Tea_Const.getSP_Token());

        Tea_Const.clearUserInfo();
        assertFalse(Tea_Const.isLogin());
        assertEquals("13800000000", Tea_Const.getSP_Phone());
        // After clearing, the token reads back as null while the IM name reads back as an empty
        // string.
        assertNull(Tea_Const.getSP_Token());
        assertEquals("", Tea_Const.getSP_ImName());
    }
}

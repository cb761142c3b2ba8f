/*
 * Checks the main screen's behaviour, starting either from the main screen through AppRun.start or
 * from the welcome screen through AppRun.launcher: tab switching under the login guard, the counts
 * from the server shown as badges, back and exit, the version check with its download and install
 * intent, and the splash advert with its kinds. Values the screen should show, such as the unread
 * count, the cart count and the advert URL, are fetched by posting straight to the server and then
 * compared with the views. Tests that change the system property shop.server.version clear it in a
 * finally block. The exit test likewise removes its SecurityManager, so later tests run with
 * defaults.
 */
package com.cy.tea_demo.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.R;
import com.cy.tea_demo.WelcomeActivity;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.m4_im.Fragment_IM_List;
import com.cy.tea_demo.weidgt.CheckVersionDialog;
import com.cy.tea_demo.weidgt.Dialog_Progress;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs from the welcome screen on: the five tabs with their login guard and
 * badges, back and exit, the version check with its download, and the splash advert.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reads the private mBadgeView field by reflection. A hidden badge yields "", so a missing
     * badge never matches a count.
     */
    private static String badge(Object fragment) {
        TextView badge = ReflectionHelpers.getField(fragment, "mBadgeView");
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Reads the whole body in 4096-byte chunks. The loop ends when read returns -1 at the end of
     * the stream.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void tabsSwitchAndMessagesAskForLoginThenShowTheServersCounts() {
        String phone = AppRun.newUser("tieguan1");
        // The token comes from a direct login, so the cart can be filled on the server before the
        // app starts.
        String token = JSON.parseObject(AppRun.post("user/login", "type=1&mobile=" + phone + "&password=tieguan1"))
                .getJSONObject("result").getString("token");
        // Adds two lines, one piece of goods 2 and two of goods 3. The cart count below is
        // expected to be 2, the number of lines, not the 3 pieces.
        AppRun.post("carts/addCart", "token=" + token + "&goods_id=2&num=1");
        AppRun.post("carts/addCart", "token=" + token + "&goods_id=3&num=2");

        AppRun run = AppRun.start();
        MainFragment main = run.main();
        run.tap(main.mBottomBar.getChildAt(1));
        assertTrue(main.findChildFragment(Fragment_Bazaar.class).isVisible());
        run.tap(main.mBottomBar.getChildAt(2));
        // Tapping child 2 leaves the bar on index 1: that tab does not become the current one.
        assertEquals(1, main.mBottomBar.getCurrentItemPosition());
        run.tap(main.mBottomBar.getChildAt(0));
        assertTrue(main.findChildFragment(Fragment_Home.class).isVisible());

        run.tap(main.mBottomBar.getChildAt(3)).until(() -> run.top() instanceof LoginActivity, 5000);
        // While logged out, the message tab opens the login screen and the bar stays on the home
        // tab. After the login it moves to index 3.
        assertEquals(0, main.mBottomBar.getCurrentItemPosition());
        run.type(R.id.tv_login_username, phone).type(R.id.tv_login_pwd, "tieguan1");
        run.tap(R.id.layout_agree).tap(R.id.bt_login);
        run.until(() -> run.top() instanceof MainActivity && Tea_Const.isLogin(), 10000).idle(1500);
        assertEquals(3, main.mBottomBar.getCurrentItemPosition());
        Fragment_IM_List messages = main.findChildFragment(Fragment_IM_List.class);
        assertTrue(messages.isVisible());

        String unread = JSON.parseObject(AppRun.post("user/getNotice", "token=" + Tea_Const.getSP_Token()))
                .getJSONObject("result").getString("count");
        String cart = JSON.parseObject(AppRun.post("company/grtCartNum", "token=" + Tea_Const.getSP_Token())).getString("result");
        // A new user is expected to have exactly one notice from the server.
        assertEquals("1", unread);
        assertEquals("2", cart);
        assertEquals(unread, ((TextView) messages.getView().findViewById(R.id.tv_im_notify_size)).getText().toString());
        // Finds the unread count among the views inside the message tab itself.
        assertNotNull(AppRun.find(main.mBottomBar.getChildAt(3), unread));
        assertEquals(cart, badge(messages));
        assertEquals(cart, badge(main.findChildFragment(Fragment_Home.class)));
    }

    @Test
    public void backGoesHomeThenAsksToExitTheApp() {
        AppRun run = AppRun.start();
        MainFragment main = run.main();
        run.tap(main.mBottomBar.getChildAt(1)).back();
        assertEquals(0, main.mBottomBar.getCurrentItemPosition());
        run.back();
        run.waitText("退出app?");
        run.tap("取消");
        assertNull(run.find("退出app?"));
        run.back();
        run.waitText("退出app?");
        // Allows every permission except exit, and turns System.exit into an exception that
        // carries its status. This way the app's exit is seen without stopping the JVM.
        SecurityManager exit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exit);
        try {
            run.tap("确定");
            // Reached only if tapping the confirm button returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so that later tests are not blocked from exiting.
            System.setSecurityManager(null);
        }
        assertTrue(run.top().isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        // Makes the server report version 2.1.0 instead of the app's own, as the dialog texts
        // waited for below show.
        System.setProperty("shop.server.version", "2.1.0");
        try {
            AppRun run = AppRun.start();
            run.waitText("发现新版本");
            run.waitText("2.1.0");
            run.waitText("功能优化");
            run.waitText("以后再说");
            run.tap("立即更新");
            // outside collects the intents that leave the app. The first one appears once the
            // download is finished.
            run.until(() -> !run.outside.isEmpty(), 10000);
            // get() throws if no progress dialog was ever shown.
            Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof Dialog_Progress).findFirst().get();
            assertEquals(100, ((Dialog_Progress) progress).mBar.getProgress());
            assertFalse(progress.isShowing());

            String url = JSON.parseObject(AppRun.post("index/versionUpdate", "")).getJSONObject("result").getString("an_download");
            File apk = new File(Environment.getExternalStorageDirectory(), "tea_demo/download/tea_shop.apk");
            // The saved apk must match, byte for byte, the file at the URL the server names.
            assertArrayEquals(download(url), Files.readAllBytes(apk.toPath()));
            Intent install = run.outside.get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI under the app's provider authority instead of a
            // file path.
            assertEquals("content://com.cy.tea_demo.provider/external/tea_demo/download/tea_shop.apk", install.getData().toString());
        } finally {
            System.clearProperty("shop.server.version");
        }
    }

    @Test
    public void updateCheckRules() {
        // the app's own version offers nothing
        AppRun run = AppRun.start();
        // With the default version, the dialog has a second to appear and must not.
        run.idle(1000);
        assertNull(run.find("发现新版本"));
        try {
            // each return to the main screen checks again: an optional update can be put off
            System.setProperty("shop.server.version", "2.0.1");
            // Opening the login screen and coming back re-enters the main screen, which runs the
            // check again with the new version.
            run.tap(run.main().mBottomBar.getChildAt(3)).until(() -> run.top() instanceof LoginActivity, 5000).back();
            run.waitText("2.0.1");
            run.tap("以后再说");
            assertNull(run.find("发现新版本"));
            // a forced update has no "later" button, and back leaves it open
            System.setProperty("shop.server.version", "3.0.0");
            run.tap(run.main().mBottomBar.getChildAt(3)).until(() -> run.top() instanceof LoginActivity, 5000).back();
            run.waitText("3.0.0");
            assertNull(run.find("以后再说"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CheckVersionDialog);
            // Calls back on the dialog directly. After the idle it must still be showing.
            dialog.onBackPressed();
            run.idle(300);
            assertTrue(dialog.isShowing());
        } finally {
            System.clearProperty("shop.server.version");
        }
    }

    @Test
    public void splashAdvertOpensItsPage() {
        // The advert URL comes from the server, so the web page opened by the tap is compared with
        // it.
        String advert = JSON.parseObject(AppRun.post("index/getOpenScreen", "")).getJSONObject("result").getString("adv_url");
        AppRun run = AppRun.launcher();
        View image = run.top().findViewById(R.id.iv_space_kaiping);
        run.until(image::isShown, 5000);
        run.waitText("跳过");
        run.tap(image).until(() -> run.top() instanceof MainActivity
                && ((MainActivity) run.top()).getTopFragment() instanceof Fragment_WebView, 5000);
        run.waitText("茶知了");
        assertEquals(advert, shadowOf((android.webkit.WebView) run.view(R.id.web_view)).getLastLoadedUrl());
        run.back();
        assertTrue(run.main().findChildFragment(Fragment_Home.class).isVisible());
    }

    @Test
    public void splashKindsAndSkip() {
        // what an advert of each kind opens, as its tap launches the main screen
        Object[][] kinds = {{2, Fragment_Bazaar_Goods_Detail.class, "西湖龙井 明前特级"}, {4, Fragment_Bazaar_Company_Detail.class, "西湖龙井茶社"}};
        for (Object[] kind : kinds) {
            AppRun run = AppRun.launcher();
            WelcomeActivity welcome = (WelcomeActivity) run.top();
            run.until(() -> welcome.findViewById(R.id.iv_space_kaiping).isShown(), 5000);
            // Launches the main screen with the kind code and id "1" directly, then finishes the
            // welcome screen. Code 2 opens the goods detail and code 4 the company detail.
            MainActivity.Launch(welcome, (Integer) kind[0], "1");
            welcome.finish();
            run.until(() -> run.top() instanceof MainActivity
                    && ((Class<?>) kind[1]).isInstance(((MainActivity) run.top()).getTopFragment()), 5000);
            run.waitText((String) kind[2]);
        }
        AppRun run = AppRun.launcher();
        // The skip button leads straight to the main screen, with MainFragment on top and no
        // advert page.
        run.tap("跳过").untilMain();
        assertTrue(((MainActivity) run.top()).getTopFragment() instanceof MainFragment);
    }
}

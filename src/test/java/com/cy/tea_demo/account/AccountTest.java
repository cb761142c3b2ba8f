/*
 * Drives the app from its start through AppRun and checks each account job three ways: what the
 * screens and toasts show, what Tea_Const and the NIM AuthService hold afterwards, and what the
 * server answers to direct posts that bypass the UI. Most tests create their user up front with
 * AppRun.newUser, open the login screen through the me tab or a guarded page, then type and tap
 * through the forms. Shared helpers reach the login form, read fields, open settings and check the
 * logged-out state. The one test that swaps the RxJava computation scheduler for a test clock
 * restores it in a finally block so later tests run on real timers.
 */
package com.cy.tea_demo.account;

import android.widget.TextView;

import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.R;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m5_me.Fragment_Me;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the welcome screen on: register, log in, forgotten password, log out and
 * being logged in elsewhere, the WeChat/QQ/Alipay buttons, the privacy policy and terms pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A logged-out user taps the me tab and gets the login screen. */
    static AppRun openLogin(AppRun run) {
        // Child 4 of the bottom bar is the me tab. While no one is logged in, a tap there opens
        // LoginActivity rather than switching tabs, and until returns the same AppRun so calls can
        // be chained.
        run.tap(run.main().mBottomBar.getChildAt(4));
        return run.until(() -> run.top() instanceof LoginActivity, 5000);
    }

    /**
     * Casts the view to TextView, so an id whose view is not a TextView fails with a
     * ClassCastException rather than returning text.
     */
    static String field(AppRun run, int id) {
        return ((TextView) run.view(id)).getText().toString();
    }

    /**
     * Posts straight to the server, bypassing the app, so a test can check which password the
     * server accepts after a form has changed it.
     */
    private static String loginAnswer(String phone, String password) {
        return AppRun.post("user/login", "type=1&mobile=" + phone + "&password=" + password);
    }

    private static void openSettings(AppRun run) {
        // The settings entry is the tv_title2 view inside the me fragment, so the me tab must
        // already be showing.
        run.tap(run.main().findChildFragment(Fragment_Me.class).getView().findViewById(R.id.tv_title2));
        run.waitText("退出登录");
    }

    /** The session is gone (the phone stays), the bar is back on the home tab and the toast says why. */
    private static void assertLoggedOut(AppRun run, String phone, String toast) {
        // The toast is checked first because it names the cause. The two ways of ending a session
        // below expect different texts but must leave the same state behind.
        assertEquals(toast, AppRun.toast());
        assertFalse(Tea_Const.isLogin());
        assertNull(Tea_Const.getSP_Token());
        assertEquals(phone, Tea_Const.getSP_Phone());
        // Logging out must also sign out the IM service, so it reports no account.
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        assertEquals(0, run.main().mBottomBar.getCurrentItemPosition());
        assertTrue(run.main().findChildFragment(Fragment_Home.class).isVisible());
        assertTrue(((MainActivity) run.top()).getTopFragment() instanceof MainFragment);
    }

    @Test
    public void registerWithSmsCodeFillsTheLoginForm() {
        // With the handler in place, every timer on the computation scheduler, including the code
        // countdown this test steps through, moves only when advanceTimeBy is called.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            AppRun run = openLogin(AppRun.start());
            run.tap("注册账号");
            // Builds "137" plus eight zero-padded digits of the clock, so the number differs from
            // run to run. For example, nanoTime 123456789012345 divided by 1000 is 123456789012;
            // modulo 100000000 that is 56789012, giving 13756789012.
            String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
            run.type(R.id.tv_reg_phone, phone).tap(R.id.bt_reg_code);
            TextView codeButton = run.view(R.id.bt_reg_code);
            run.until(() -> !codeButton.isEnabled(), 5000);
            // The button shows 60 seconds as soon as it is disabled. One clock second later it
            // shows 59, and after all 60 seconds it returns to its label and is enabled again.
            assertEquals("　60秒　", codeButton.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            run.idle(100);
            assertEquals("　59秒　", codeButton.getText().toString());
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            run.idle(100);
            assertEquals("获取验证码", codeButton.getText().toString());
            assertTrue(codeButton.isEnabled());

            // Reads back the SMS code the server stored for this phone, since no real text message
            // arrives.
            run.type(R.id.tv_reg_code, AppRun.server().lastCode(phone)).type(R.id.tv_reg_pwd, "green123").tap(R.id.bt_reg);
            run.until(() -> run.find("注册账号") != null, 5000);
            assertEquals("注册成功", AppRun.toast());
            assertEquals(phone, field(run, R.id.tv_login_username));
            assertEquals("green123", field(run, R.id.tv_login_pwd));
            // Expects status 10000 in the server's answer, the value this test takes as an
            // accepted login with the new password.
            assertTrue(loginAnswer(phone, "green123").contains("\"status\":10000"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void loginWithPhoneAndPasswordOpensThePageThatAskedForIt() {
        // newUser registers the given password on the server and returns the phone it used.
        String phone = AppRun.newUser("oolong1");
        AppRun run = AppRun.start();
        // the home tab's cart is off the login whitelist: the login screen comes first, the cart after it
        run.tap(R.id.tv_title2).until(() -> run.top() instanceof LoginActivity, 5000);
        run.type(R.id.tv_login_username, phone).type(R.id.tv_login_pwd, "oolong1").tap(R.id.layout_agree).tap(R.id.bt_login);
        // After the login, the page that asked for it (the cart) must be on top of MainActivity,
        // not the main fragment. The timeout is longer because the login goes through both the
        // server and the IM service.
        run.until(() -> run.top() instanceof MainActivity && ((MainActivity) run.top()).getTopFragment() instanceof Fragment_ShopCar, 10000);
        run.waitText("购物车");
        // The IM account name is the phone with the prefix "tea_".
        assertEquals("tea_" + phone, NIMClient.getService(AuthService.class).getAccount());
        assertEquals(phone, Tea_Const.getSP_Phone());
        assertTrue(AppRun.post("user/checkToken", "token=" + Tea_Const.getSP_Token()).contains(phone));
        // Takes the phone from index 7 on, which for an 11-digit phone is its last four digits:
        // 13756789012 gives "9012".
        run.back().tap(run.main().mBottomBar.getChildAt(4)).waitText("茶友" + phone.substring(7));
    }

    @Test
    public void loginAndForgetFormsCheckTheirInput() {
        String phone = AppRun.newUser("pu-erh1");
        AppRun run = openLogin(AppRun.start());
        // The checks fire in a fixed order. The agreement comes first, so valid credentials are
        // still refused until layout_agree is tapped.
        run.type(R.id.tv_login_username, phone).type(R.id.tv_login_pwd, "pu-erh1").tap(R.id.bt_login);
        assertEquals("请先阅读并同意《隐私政策》及《服务协议》", AppRun.toast());
        run.tap(R.id.layout_agree);
        // Seven digits fail the completeness check before the password is looked at.
        run.type(R.id.tv_login_username, "1391234").tap(R.id.bt_login);
        assertEquals("请输入完整手机号", AppRun.toast());
        // "pu-er" has five characters, one short of the six required.
        run.type(R.id.tv_login_username, phone).type(R.id.tv_login_pwd, "pu-er").tap(R.id.bt_login);
        assertEquals("密码不小于6位", AppRun.toast());
        // "wrong-1" passes both local checks, so only the server can refuse it, and the toast
        // arrives asynchronously.
        run.type(R.id.tv_login_pwd, "wrong-1").tap(R.id.bt_login).until(() -> "手机号或密码错误".equals(AppRun.toast()), 5000);
        assertTrue(run.top() instanceof LoginActivity);
        assertNull(Tea_Const.getSP_Token());

        // a forgotten-password form refused for its short code leaves the login form as it was
        run.tap("忘记密码？");
        // The code "123" is refused locally, so no reset reaches the server.
        run.type(R.id.tv_forget_phone, phone).type(R.id.tv_reg_pwd, "pu-erh2").type(R.id.tv_forget_code, "123").tap(R.id.bt_forget);
        assertEquals("请输入完整验证码", AppRun.toast());
        run.back();
        assertEquals(phone, field(run, R.id.tv_login_username));
        assertEquals("wrong-1", field(run, R.id.tv_login_pwd));
        // The original password still logs in, which proves the refused reset changed nothing on
        // the server.
        assertTrue(loginAnswer(phone, "pu-erh1").contains("\"status\":10000"));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        String phone = AppRun.newUser("jasmine1");
        AppRun run = openLogin(AppRun.start());
        run.tap("忘记密码？");
        run.type(R.id.tv_forget_phone, phone).tap(R.id.bt_forget_code);
        // Waits for both the code on the server and the disabled button, so the countdown has
        // started before the code is typed.
        run.until(() -> AppRun.server().lastCode(phone) != null && !run.view(R.id.bt_forget_code).isEnabled(), 5000);
        run.type(R.id.tv_forget_code, AppRun.server().lastCode(phone)).type(R.id.tv_reg_pwd, "jasmine2").tap(R.id.bt_forget);
        run.until(() -> run.find("注册账号") != null, 5000);
        assertEquals("密码已重置", AppRun.toast());
        assertEquals(phone, field(run, R.id.tv_login_username));
        assertEquals("jasmine2", field(run, R.id.tv_login_pwd));
        run.tap(R.id.layout_agree).tap(R.id.bt_login);
        run.until(() -> run.top() instanceof MainActivity && Tea_Const.isLogin(), 10000).idle(1500);
        // Reaching the login through the me tab leaves the bar on index 4 once logged in.
        assertEquals(4, run.main().mBottomBar.getCurrentItemPosition());
        // After the reset, the server refuses the old password.
        assertTrue(loginAnswer(phone, "jasmine1").contains("手机号或密码错误"));
    }

    @Test
    public void logOutFromSettingsEndsTheSession() {
        String phone = AppRun.newUser("longjing1");
        AppRun run = AppRun.start().login(phone, "longjing1");
        openSettings(run);
        run.tap("退出登录");
        assertLoggedOut(run, phone, "您已退出登录");
        // the me tab asks for a login again
        openLogin(run);
        assertEquals(phone, field(run, R.id.tv_login_username));
    }

    @Test
    public void loggedInElsewhereEndsTheSession() {
        String phone = AppRun.newUser("maojian1");
        AppRun run = AppRun.start().login(phone, "maojian1");
        openSettings(run);
        // Fakes the IM service reporting a kick-out. The idle lets the main looper run the app's
        // handling before the state is checked.
        ImServer.changeStatus(StatusCode.KICKOUT);
        run.idle(500);
        assertLoggedOut(run, phone, "您的账号在别处登录");
    }

    @Test
    public void weChatQqAndAlipayAnswerThatTheyCannotLogIn() {
        AppRun run = openLogin(AppRun.start());
        // Like the password login, the third-party buttons check the agreement first.
        run.tap(R.id.iv_login_qq);
        assertEquals("请先阅读并同意《隐私政策》及《服务协议》", AppRun.toast());
        run.tap(R.id.layout_agree);
        run.tap(R.id.iv_login_wechat);
        assertEquals("您未安装微信客户端", AppRun.toast());
        run.tap(R.id.iv_login_qq);
        assertEquals("QQ授权失败:-6未安装QQ客户端", AppRun.toast());
        // The Alipay attempt ends with a cancel toast, which can take up to 30 seconds to appear.
        run.tap(R.id.iv_login_ali).until(() -> "授权取消".equals(AppRun.toast()), 30000);
        assertTrue(run.top() instanceof LoginActivity);
        assertFalse(Tea_Const.isLogin());
    }

    @Test
    public void privacyPolicyAndTermsOpenTheirPages() {
        AppRun run = openLogin(AppRun.start());
        // The policy page's URL is whatever the server returns in result, so it is read from the
        // server rather than hard-coded.
        String policy = com.alibaba.fastjson.JSON.parseObject(AppRun.post("index/getPolicy", "")).getString("result");
        run.tap("《隐私政策》");
        run.waitText("隐私政策");
        assertEquals(policy, shadowOf((android.webkit.WebView) run.view(R.id.web_view)).getLastLoadedUrl());
        run.back();
        run.tap("《服务协议》");
        run.waitText("服务条款");
        String terms = shadowOf((android.webkit.WebView) run.view(R.id.web_view)).getLastLoadedUrl();
        // Unlike the policy, the terms URL is fixed in the app, so the test also fetches it to
        // check the page's content.
        assertEquals("http://www.app-service.example/rwd/Active_adv/userAgreement", terms);
        assertTrue(AppRun.read(terms).contains("使用茶市集即表示您同意遵守平台交易规则"));
        assertTrue(((LoginActivity) run.top()).getTopFragment() instanceof Fragment_WebView);
    }
}

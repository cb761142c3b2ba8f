package com.cy.tea_demo.home;

import android.view.View;
import android.webkit.WebView;

import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m1_home.Fragment_WebView_V1;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static com.cy.tea_demo.home.Screen.all;
import static com.cy.tea_demo.home.Screen.inTop;
import static com.cy.tea_demo.home.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page with the script bridge (a link of type 1): it loads the link, hides its progress
 * bar when loaded, and the page's script calls app.navigateTo(type, value) on the bridge's own
 * thread to open the app's pages; back goes back in the page's history first.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsAndItsScriptOpensTheAppsPages() throws Exception {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        run.login(AppRun.newUser("tea123"), "tea123");
        run.tap(run.main().mBottomBar.getChildAt(0));
        run.tap(all(run, R.id.image_0).get(0));
        run.until(() -> top(run) instanceof Fragment_WebView_V1, 3000);
        Fragment_WebView_V1 page = (Fragment_WebView_V1) top(run);
        WebView web = inTop(run, R.id.web_view);
        ShadowWebView engine = shadowOf(web);
        assertTrue(engine.getLastLoadedUrl().endsWith("/pages/spring_sale.html"));
        // the engine reports the page loaded
        engine.getWebChromeClient().onProgressChanged(web, 100);
        engine.getWebViewClient().onPageFinished(web, engine.getLastLoadedUrl());
        assertEquals(View.GONE, inTop(run, R.id.pb_webview).getVisibility());
        run.waitText("茶知了");
        Object app = engine.getJavascriptInterface("app");
        // type 4: goods
        script(run, app, "4", "2");
        run.until(() -> top(run) instanceof Fragment_Bazaar_Goods_Detail, 3000);
        run.waitText("雨前龙井 口粮茶");
        run.back();
        assertSame(page, top(run));
        // type 2: the category in the market tab, below the page
        script(run, app, "2", "1");
        assertEquals(1, run.main().mBottomBar.getCurrentItemPosition());
        // type 6: the chat of the service the value names, here shop 1's
        script(run, app, "6", "1");
        run.until(() -> run.top() instanceof P2PMessageActivity, 5000);
        run.waitText("shop_longjing");
        run.back();
        // no type, an unknown one and a word open nothing; an empty link says so
        script(run, app, "0", "");
        script(run, app, "9", "2");
        script(run, app, "goods", "2");
        assertSame(page, top(run));
        script(run, app, "1", "");
        assertEquals("链接为空!", AppRun.toast());
        run.back();
        assertSame(page, top(run));
        // back: the page's own history first, then the app's
        engine.setCanGoBack(true);
        run.back();
        assertEquals(1, engine.getGoBackInvocations());
        assertSame(page, top(run));
        engine.setCanGoBack(false);
        run.back();
        assertSame(run.main(), top(run));
        run.waitText("碧螺春");
    }

    /** The page's script calling app.navigateTo on the bridge's thread. */
    private static void script(AppRun run, Object app, String type, String value) throws Exception {
        Method navigateTo = app.getClass().getMethod("navigateTo", String.class, String.class);
        navigateTo.setAccessible(true);
        Thread bridge = new Thread(() -> {
            try {
                navigateTo.invoke(app, type, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        bridge.join();
        run.idle(1000);
    }
}

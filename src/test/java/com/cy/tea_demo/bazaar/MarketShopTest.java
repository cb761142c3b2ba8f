package com.cy.tea_demo.bazaar;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.login.LoginActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.cy.tea_demo.bazaar.Bazaar.post;
import static com.cy.tea_demo.bazaar.Bazaar.row;
import static com.cy.tea_demo.bazaar.Bazaar.shown;
import static com.cy.tea_demo.bazaar.Bazaar.tab;
import static com.cy.tea_demo.bazaar.Bazaar.tap;
import static com.cy.tea_demo.bazaar.Bazaar.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab, the shop list and a shop's page with its four tabs, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MarketShopTest {

    @After
    public void locationWorks() {
        System.clearProperty("amap.location.fail");
    }

    @Test
    public void marketTabLeadsThroughThreeCategoryLevelsToASortedAndFilteredGoodsList() {
        AppRun run = tab(AppRun.start(), 1);
        run.waitText("明前龙井");
        tapRow(run, "碧螺春").waitText("洞庭碧螺春");
        assertNull(run.find("明前龙井"));
        tapRow(run, "红茶");
        tapRow(run, "滇红").waitText("滇红金芽");
        tap(run, R.id.iv_bazaar);
        run.waitText("茶知了");
        assertTrue(shadowOf((WebView) shown(run, R.id.web_view)).getLastLoadedUrl().endsWith("pages/tea_festival.html"));
        run.back();

        tapRow(run, "滇红金芽").waitText("¥138");
        assertEquals("滇红金芽", ((TextView) shown(run, R.id.title1)).getText().toString());
        tap(run, R.id.tv_filter);
        tapRow(run, "红茶").waitText("¥99");
        tap(run, R.id.fl_filter_3).idle(1000);
        assertEquals(Arrays.asList("桐木关正山小种", "¥99"), row(run, R.id.inc_rcv, 0).subList(0, 2));
        tap(run, R.id.fl_filter_3).idle(1000);
        assertEquals(Arrays.asList("滇红金芽", "¥138"), row(run, R.id.inc_rcv, 0).subList(0, 2));
        run.tap(((ViewGroup) shown(run, R.id.inc_rcv)).getChildAt(0)).waitText("¥168");
        tap(run, R.id.tv_b3).until(() -> run.top() instanceof LoginActivity, 3000);
    }

    @Test
    public void shopListOpensAShopWithFavouriteSharePosterChatSearchAndCartBadge() {
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 0);
        post("carts/addCart", Bazaar.token() + "&goods_id=5&num=1");
        tapRow(run, "红茶").waitText("茶企列表");
        assertEquals("武夷岩茶坊", row(run, R.id.inc_rcv, 0).get(0));
        tap(run, R.id.tv_bazaar_companylist4).idle(1000);
        assertEquals(Arrays.asList("普洱古树茶庄", "AAAA级"), row(run, R.id.inc_rcv, 0).subList(0, 2));

        tapRow(run, "武夷岩茶坊").waitText("AAAA级");
        run.waitText("桐木关正山小种");
        run.idle(2000);
        assertEquals("1", ((TextView) shown(run, R.id.tv_goosd_dsize)).getText().toString());
        tap(run, R.id.tv_myfavorite).waitText("已收藏");
        assertTrue(AppRun.post("user/favoriteList2Shop", Bazaar.token()).contains("武夷岩茶坊"));
        tap(run, R.id.tv_myfavorite).waitText("收藏");
        assertFalse(AppRun.post("user/favoriteList2Shop", Bazaar.token()).contains("武夷岩茶坊"));

        tap(run, R.id.tv_share).waitText("朋友圈");
        ImageView poster = shown(run, R.id.iv_poster);
        run.until(() -> poster.getDrawable() != null, 5000);
        tapRow(run, "朋友圈").idle(1000);
        assertEquals("分享失败:您未安装微信客户端", AppRun.toast());

        tap(run, R.id.iv_vp_new).until(() -> run.top() instanceof P2PMessageActivity, 3000);
        assertEquals("shop_wuyi", run.top().getIntent().getStringExtra("account"));
        run.back();
        tap(run, R.id.iv_vp_search);
        EditText box = shown(run, R.id.et_search_title1);
        box.setText("红");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.waitText("武夷大红袍");
        assertNull(run.find("滇红金芽"));
    }

    @Test
    public void shopTabsShowCultureVrWithAMessageBoardAndAMapThatWaitsForALocation() {
        System.setProperty("amap.location.fail", "true");
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 0);
        tapRow(run, "绿茶");
        tapRow(run, "西湖龙井茶社").waitText("AAAAA级");
        run.tap("文化").waitText("龙井村的百年茶园");
        tapRow(run, "手工炒茶");
        run.waitText("茶知了");
        assertTrue(shadowOf((WebView) shown(run, R.id.web_view)).getLastLoadedUrl().endsWith("pages/story_1.html"));
        run.back();

        run.tap("VR").idle(1000);
        assertTrue(shadowOf((WebView) shown(run, R.id.web_view_vp3)).getLastLoadedUrl().endsWith("pages/vr_1.html"));
        tap(run, R.id.ll_vp3_show);
        tap(run, R.id.tv_vp3_send);
        assertEquals("您还未输入评论", AppRun.toast());
        String message = "好茶" + phone;
        ((EditText) shown(run, R.id.et_vp3)).setText(message);
        tap(run, R.id.tv_vp3_send).waitText(message);
        assertEquals("", ((EditText) shown(run, R.id.et_vp3)).getText().toString());
        assertTrue(AppRun.post("company/says", "shop_id=1").contains(message));

        run.tap("导航").idle(1000);
        assertTrue(AppRun.toast().startsWith("获取定位失败"));
        assertNull(run.find("杭州市西湖区龙井路18号"));
        System.clearProperty("amap.location.fail");
        run.idle(2500).waitText("杭州市西湖区龙井路18号");
        tap(run, R.id.infowindow_navi);
        assertEquals(30.2356, AmapNaviPage.getInstance().getLastParams().getEnd().getCoordinate().latitude, 1e-6);
    }
}

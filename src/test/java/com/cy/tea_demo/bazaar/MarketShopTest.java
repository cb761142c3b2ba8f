/*
 * Walks the market tab's categories into a goods list with filter and sort, then the shop list and
 * a shop's page with its share, chat, search, culture, VR and map tabs. Each step is checked on
 * screen and, where it writes data, against the shop server. The map test sets the system property
 * amap.location.fail so that location lookups fail, and clears it partway through to let a
 * location arrive. locationWorks clears it again after every test. The last test uses
 * Bazaar.answering to give pages answers without their lists, or with failures, only while its
 * lambda runs.
 */
package com.cy.tea_demo.bazaar;

import android.graphics.drawable.BitmapDrawable;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cy.tea_demo.bazaar.Bazaar.post;
import static com.cy.tea_demo.bazaar.Bazaar.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab, the shop list and a shop's page with its four tabs, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MarketShopTest {

    /**
     * Runs after every test, so a map test that fails before its own clear cannot leave location
     * failing for later tests.
     */
    @After
    public void locationWorks() {
        System.clearProperty("amap.location.fail");
    }

    /** The first two texts of the shown list's first row (none while the list is empty). */
    private static List<String> firstRow(AppRun run) {
        // Collects every text in the first row in order and keeps at most two, for example [name,
        // price]. With no rows it returns an empty list.
        ViewGroup list = run.view(R.id.inc_rcv);
        List<String> out = new ArrayList<>();
        if (list.getChildCount() > 0) AppRun.texts(list.getChildAt(0), out);
        return out.subList(0, Math.min(2, out.size()));
    }

    @Test
    public void marketTabLeadsThroughThreeCategoryLevelsToASortedAndFilteredGoodsList() {
        // No login: the market and goods pages can be browsed, and only buying at 460 asks to log
        // in.
        AppRun run = tab(AppRun.start(), 1);
        run.waitText("明前龙井");
        run.tap("碧螺春").waitText("洞庭碧螺春");
        // Picking 碧螺春 replaces the list, so the 明前龙井 goods is gone.
        assertNull(run.find("明前龙井"));
        run.tap("红茶");
        run.tap("滇红").waitText("滇红金芽");
        // The market's image opens the in-app web page tea_festival.html.
        run.tap(R.id.iv_bazaar);
        run.waitText("茶知了");
        assertTrue(shadowOf((WebView) run.view(R.id.web_view)).getLastLoadedUrl().endsWith("pages/tea_festival.html"));
        run.back();

        run.tap("滇红金芽").waitText("¥138");
        assertEquals("滇红金芽", ((TextView) run.view(R.id.title1)).getText().toString());
        run.tap(R.id.tv_filter);
        run.tap("红茶").waitText("¥99");
        // Each tap on fl_filter_3 flips the sort order. The first tap puts the ¥99 goods first,
        // the second puts the ¥138 goods back first, and both are polled for 5 s because the list
        // reloads.
        run.tap(R.id.fl_filter_3).until(() -> firstRow(run).equals(Arrays.asList("桐木关正山小种", "¥99")), 5000);
        run.tap(R.id.fl_filter_3).until(() -> firstRow(run).equals(Arrays.asList("滇红金芽", "¥138")), 5000);
        run.tap(((ViewGroup) run.view(R.id.inc_rcv)).getChildAt(0)).waitText("¥168");
        run.tap(R.id.tv_b3).until(() -> run.top() instanceof LoginActivity, 3000);
    }

    @Test
    public void shopListOpensAShopWithFavouriteSharePosterChatSearchAndCartBadge() {
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 0);
        post("carts/addCart", Bazaar.token() + "&goods_id=5&num=1");
        run.tap("红茶").waitText("茶企列表");
        assertEquals("武夷岩茶坊", firstRow(run).get(0));
        // The fourth sort option puts 普洱古树茶庄 with its AAAA级 grade at the top.
        run.tap(R.id.tv_bazaar_companylist4).until(() -> firstRow(run).equals(Arrays.asList("普洱古树茶庄", "AAAA级")), 5000);

        run.tap("武夷岩茶坊").waitText("AAAA级");
        run.waitText("桐木关正山小种");
        // Goods 5 was added on the server at 467, so the shop's cart badge must read "1".
        run.until(() -> "1".equals(((TextView) run.view(R.id.tv_goosd_dsize)).getText().toString()), 5000);
        run.tap(R.id.tv_myfavorite).waitText("已收藏");
        assertTrue(AppRun.post("user/favoriteList2Shop", Bazaar.token()).contains("武夷岩茶坊"));
        // A second tap takes the shop back out of the favourites, and the server's favourite list
        // drops it.
        run.tap(R.id.tv_myfavorite).waitText("收藏");
        assertFalse(AppRun.post("user/favoriteList2Shop", Bazaar.token()).contains("武夷岩茶坊"));

        run.tap(R.id.tv_share).waitText("朋友圈");
        ImageView poster = run.view(R.id.iv_poster);
        // The poster is drawn asynchronously, so the test waits for a drawable before saving. Its
        // bitmap must still be usable after the save.
        run.until(() -> poster.getDrawable() != null, 5000);
        run.tap("保存到相册");
        assertEquals("已保存至相册", AppRun.toast());
        assertFalse(((BitmapDrawable) poster.getDrawable()).getBitmap().isRecycled());
        run.tap("朋友圈").idle(1000);
        assertEquals("分享失败:您未安装微信客户端", AppRun.toast());

        run.tap(R.id.iv_vp_new).until(() -> run.top() instanceof P2PMessageActivity, 3000);
        assertEquals("shop_wuyi", run.top().getIntent().getStringExtra("account"));
        run.back();
        run.tap(R.id.iv_vp_search);
        EditText box = run.view(R.id.et_search_title1);
        box.setText("红");
        // The search action is fired straight on the box, with no key press, and the results are
        // filtered to goods matching "红".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.waitText("武夷大红袍");
        assertNull(run.find("滇红金芽"));
    }

    @Test
    public void shopTabsShowCultureVrWithAMessageBoardAndAMapThatWaitsForALocation() {
        // Set before the app starts, so the shop map's first location lookup fails.
        System.setProperty("amap.location.fail", "true");
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 0);
        run.tap("绿茶");
        run.tap("西湖龙井茶社").waitText("AAAAA级");
        run.tap("文化").waitText("龙井村的百年茶园");
        run.tap("手工炒茶");
        run.waitText("茶知了");
        assertTrue(shadowOf((WebView) run.view(R.id.web_view)).getLastLoadedUrl().endsWith("pages/story_1.html"));
        run.back();

        // String.valueOf turns a null URL (nothing loaded yet) into the text "null", so the poll
        // does not throw.
        run.tap("VR").until(() -> String.valueOf(shadowOf((WebView) run.view(R.id.web_view_vp3)).getLastLoadedUrl()).endsWith("pages/vr_1.html"), 5000);
        run.tap(R.id.ll_vp3_show);
        run.tap(R.id.tv_vp3_send);
        assertEquals("您还未输入评论", AppRun.toast());
        String message = "好茶" + phone;
        ((EditText) run.view(R.id.et_vp3)).setText(message);
        run.tap(R.id.tv_vp3_send).waitText(message);
        // A sent message is shown, the box is emptied, and the server's says list for shop 1
        // contains it.
        assertEquals("", ((EditText) run.view(R.id.et_vp3)).getText().toString());
        assertTrue(AppRun.post("company/says", "shop_id=1").contains(message));

        run.tap("导航").idle(1000);
        // With location failing, the address is not shown. Once the property is cleared, the map
        // gets a location and shows the address, so it waits rather than giving up.
        assertTrue(AppRun.toast().startsWith("获取定位失败"));
        assertNull(run.find("杭州市西湖区龙井路18号"));
        System.clearProperty("amap.location.fail");
        run.waitText("杭州市西湖区龙井路18号");
        run.tap(R.id.infowindow_navi);
        // Navigation is started towards latitude 30.2356, accurate to 1e-6.
        assertEquals(30.2356, AmapNaviPage.getInstance().getLastParams().getEnd().getCoordinate().latitude, 1e-6);
    }

    @Test
    public void marketAndShopPagesStandAnswersWithoutTheirListsOrAFailedShopHeader() {
        // A success status with no result, used for pages that expect a list.
        String ok = "{\"status\":10000,\"msg\":\"成功\"}";
        AppRun run = AppRun.launcher();
        // The market tab still shows its title when the category answer has no result.
        Bazaar.answering("mall/category", ok, () -> tab(run.untilMain(), 1).waitText("茶市集"));
        tab(run, 0).tap("绿茶");
        Bazaar.answering("company/getNavigate", "{\"status\":10001,\"msg\":\"店铺维护中\"}", () -> {
            run.tap("西湖龙井茶社").tap(R.id.tv_share);
            // With the shop header refused, sharing only reports that loading is still going on.
            assertEquals("正在加载请稍候", AppRun.toast());
        });
        Bazaar.answering("company/getCulture", ok, () -> run.tap("文化").idle(1000));
        // A culture answer without a result leaves the top text empty.
        assertEquals("", ((TextView) run.view(R.id.tv_company_vp2_top_text)).getText().toString());
    }
}

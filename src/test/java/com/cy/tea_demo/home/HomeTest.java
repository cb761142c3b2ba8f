package com.cy.tea_demo.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Market;
import com.cy.tea_demo.m1_home.Fragment_Home_Company;
import com.cy.tea_demo.m1_home.Fragment_Home_Goods;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m1_home.Fragment_WebView_V1;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home_market;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_CompanyList;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.cy.tea_demo.home.Screen.all;
import static com.cy.tea_demo.home.Screen.inTop;
import static com.cy.tea_demo.home.Screen.page;
import static com.cy.tea_demo.home.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: the server's home data with its goods and company tabs, the rest of a long list
 * appended at the bottom, pull to refresh; the links of menus, market blocks, ticker, banners and
 * floating button, each opening what its link type names; chat with customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheServersDataAppendsTheRestAtTheBottomAndReloadsOnPull() {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        assertTrue(run.texts().containsAll(Arrays.asList("绿茶", "红茶", "乌龙茶", "普洱茶", "客服", "今日茶知识：绿茶宜用80℃水冲泡", "推荐商品", "推荐茶企")));
        // 16 recommended goods: the first 14 show, the rest come on reaching the bottom
        RecyclerView goods = run.view(R.id.home_bottom);
        assertEquals(14, goods.getAdapter().getItemCount());
        RecyclerView page = run.view(R.id.inc_rcv);
        page.smoothScrollBy(0, 100000);
        run.until(() -> goods.getAdapter().getItemCount() == 16, 5000);
        run.waitText("紫砂壶·龙蛋");
        // the company tab lists the recommended shops only
        run.tap(R.id.tab_1);
        run.waitText("武夷岩茶坊");
        assertNull(run.find("普洱古树茶庄"));
        // another customer buys three teapots; a pull shows the new sales on the goods tab
        int sold = JSON.parseObject(AppRun.post("mall/goodsDetail", "goodsId=801")).getJSONObject("result")
                .getJSONObject("findGoods").getIntValue("real_sales");
        buyAndPay(801, 3);
        page.scrollToPosition(0);
        run.idle(300);
        Screen.pull(run, run.view(R.id.refreshLayout), 400);
        run.waitText((sold + 3) + "人付款");
        assertNull(run.find("西湖核心产区，三代制茶。"));
    }

    @Test
    public void linksOpenWhatTheirTypeNames() {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        run.login(AppRun.newUser("tea123"), "tea123");
        home(run);
        // menu, type 5: the companies of the category
        run.tap("乌龙茶").until(() -> top(run) instanceof Fragment_Bazaar_CompanyList, 5000).waitText("武夷岩茶坊");
        assertNull(run.find("西湖龙井茶社"));
        back(run);
        // market blocks: 1 web page, 4 goods, 3 company, 2 the category in the market tab, 7 and 8 recommendations
        opens(run, all(run, R.id.image_0).get(0), Fragment_WebView_V1.class, "茶知了");
        assertTrue(shadowOf((android.webkit.WebView) inTop(run, R.id.web_view)).getLastLoadedUrl().endsWith("/pages/spring_sale.html"));
        back(run);
        opens(run, all(run, R.id.image_0).get(1), Fragment_Bazaar_Goods_Detail.class, "西湖龙井 明前特级");
        back(run);
        opens(run, all(run, R.id.image_2).get(0), Fragment_Bazaar_Company_Detail.class, "普洱古树茶庄");
        back(run);
        run.tap(all(run, R.id.image_0).get(2));
        assertEquals(1, run.main().mBottomBar.getCurrentItemPosition());
        assertTrue(run.main().findChildFragment(Fragment_Bazaar.class).isVisible());
        run.waitText("铁观音");
        home(run);
        opens(run, all(run, R.id.image_1).get(1), Fragment_Home_Goods.class, "武夷大红袍");
        back(run);
        opens(run, all(run, R.id.image_2).get(1), Fragment_Home_Company.class, "武夷岩茶坊");
        back(run);
        // a block of five images (show type 12) as the server may send it: the fifth opens its link too
        ((Adapter_Home_market) run.<RecyclerView>view(R.id.home_market).getAdapter()).addData(Collections.singletonList(
                JSON.parseObject("{show_type:12,dataList:[{},{},{},{},{link_type:3,link_value:'2'}]}", Bean_Market.class)));
        run.idle(300);
        opens(run, all(run, R.id.image_4).get(0), Fragment_Bazaar_Company_Detail.class, "武夷岩茶坊");
        back(run);
        // the ticker's second line, type 3
        View ticker = run.view(R.id.daily_banner);
        run.until(() -> "武夷岩茶坊新品大红袍上架".equals(((android.widget.TextView) ticker).getText().toString()), 8000);
        opens(run, ticker, Fragment_Bazaar_Company_Detail.class, "武夷岩茶坊");
        back(run);
        // advert banner: kind 1 web page, 2 goods, 4 company, 5 the category in the market tab
        MZBannerView banner = run.view(R.id.banner);
        opens(run, page(run, banner, 4, 0), Fragment_WebView.class, "茶知了");
        assertTrue(shadowOf((android.webkit.WebView) inTop(run, R.id.web_view)).getLastLoadedUrl().endsWith("/pages/tea_festival.html"));
        back(run);
        opens(run, page(run, banner, 4, 1), Fragment_Bazaar_Goods_Detail.class, "西湖龙井 明前特级");
        back(run);
        opens(run, page(run, banner, 4, 2), Fragment_Bazaar_Company_Detail.class, "武夷岩茶坊");
        back(run);
        run.tap(page(run, banner, 4, 3));
        assertEquals(1, run.main().mBottomBar.getCurrentItemPosition());
        run.waitText("铁观音");
        home(run);
        // VR banner: the company on its VR tab
        opens(run, page(run, run.view(R.id.banner_vrs), 2, 1), Fragment_Bazaar_Company_Detail.class, "武夷岩茶坊");
        assertEquals("请稍候,正在加载vr页面", AppRun.toast());
        back(run);
        // the goods page's floating button, type 6: customer service
        opens(run, all(run, R.id.image_1).get(0), Fragment_Bazaar_Goods_Detail.class, "武夷大红袍");
        run.idle(1000);
        run.tap(inTop(run, R.id.iv_float_button));
        run.until(() -> run.top() instanceof P2PMessageActivity, 5000);
        run.waitText("kefu_tea");
    }

    @Test
    public void customerServiceNeedsALoginThenOpensTheChat() {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        run.tap("客服");
        run.until(() -> run.top() instanceof com.cy.tea_demo.login.LoginActivity, 5000);
        run.back();
        run.login(AppRun.newUser("tea123"), "tea123");
        home(run);
        run.tap("客服");
        run.until(() -> run.top() instanceof P2PMessageActivity, 5000);
        run.waitText("kefu_tea");
        run.back();
        assertFalse(run.top() instanceof P2PMessageActivity);
    }

    private static void opens(AppRun run, View link, Class<?> page, String text) {
        run.tap(link);
        run.until(() -> page.isInstance(top(run)), 5000);
        run.waitText(text);
    }

    private static void back(AppRun run) {
        run.back();
        run.until(() -> top(run) == run.main(), 3000);
    }

    private static void home(AppRun run) {
        run.tap(run.main().mBottomBar.getChildAt(0));
    }

    /** Another customer's order of the goods, paid. */
    private static void buyAndPay(int goodsId, int num) {
        String phone = AppRun.newUser("buy123");
        String token = "token=" + JSON.parseObject(AppRun.post("user/login", "mobile=" + phone + "&password=buy123"))
                .getJSONObject("result").getString("token");
        AppRun.post("user/addAddress", token + "&consigner=王芳&mobile=13800138000&province=330000&city=330100&district=330106&address=龙井路1号");
        int address = JSON.parseObject(AppRun.post("user/userAddress", token)).getJSONArray("result").getJSONObject(0).getIntValue("id");
        shopserver.PaymentNotice.pay(AppRun.server(), JSON.parseObject(AppRun.post("order/createOrderV2", token + "&goodsId=" + goodsId
                + "&buyerAddressId=" + address + "&num=" + num + "&type=1")).getJSONObject("result").getIntValue("orderId"));
    }
}

package com.cy.tea_demo.home;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m1_home.Fragment_Home_Search;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.mitetix.mylibrary.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cy.tea_demo.home.Screen.all;
import static com.cy.tea_demo.home.Screen.inTop;
import static com.cy.tea_demo.home.Screen.search;
import static com.cy.tea_demo.home.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Search from the home title: goods and shops, paging by load-more, the shops' sort tabs, no
 * match, the history kept and cleared; and search within one shop from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchGoodsAndShopsPagesSortsAndKeepsTheHistory() {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        run.tap(R.id.ll_home_title_center);
        run.until(() -> top(run) instanceof Fragment_Home_Search, 3000);
        run.idle(1000);
        // an empty box is not sent
        search(run, "");
        assertEquals("您还未输入搜索内容", AppRun.toast());
        // goods: a page of ten, the eleventh on load-more
        search(run, "紫砂壶");
        RecyclerView list = inTop(run, R.id.inc_rcv);
        assertEquals(10, list.getAdapter().getItemCount());
        run.waitText("紫砂壶·西施");
        list.scrollBy(0, 100000);
        run.until(() -> list.getAdapter().getItemCount() == 11, 5000);
        list.scrollToPosition(10);
        run.waitText("紫砂壶·龙蛋");
        search(run, "咖啡");
        assertEquals("未查询到相关结果", AppRun.toast());
        // a pull up on the emptied list asks for a next page; a history entry tapped then searches from the first
        Screen.pull(run, inTop(run, R.id.refreshLayout), -400);
        run.tap("紫砂壶");
        run.until(() -> list.getAdapter().getItemCount() == 10, 5000);
        // shops, in the order of each sort tab as the server gives it
        run.tap(R.id.rb_search_right);
        search(run, "茶");
        showsShops(run, 0);
        run.tap(R.id.tv_bazaar_companylist2);
        showsShops(run, 1);
        // the box emptied shows the history, newest first, kept in the app's settings; a tap searches it again
        ((TextView) inTop(run, R.id.et_search_title1)).setText("");
        run.idle(300);
        assertTrue(run.texts().containsAll(Arrays.asList("历史搜索", "茶", "咖啡", "紫砂壶")));
        assertEquals("[\"茶\",\"咖啡\",\"紫砂壶\"]", SPUtil.getPrefString(run.top(), "CVFDNSUO3", ""));
        run.tap("茶");
        run.waitText("武夷岩茶坊");
        // cleared after the confirmation
        ((TextView) inTop(run, R.id.et_search_title1)).setText("");
        run.idle(300);
        run.tap(R.id.tv_empty_search_delete);
        run.tap("确定");
        assertNull(run.find("紫砂壶"));
        assertEquals("[]", SPUtil.getPrefString(run.top(), "CVFDNSUO3", ""));
        run.tap(inTop(run, R.id.tv_title2));
        assertEquals(run.main(), top(run));
    }

    @Test
    public void searchWithinOneShopFromItsPage() {
        AppRun run = AppRun.start();
        run.tap(R.id.iv_close);
        run.tap(R.id.tab_1);
        run.tap("西湖龙井茶社");
        run.until(() -> top(run) instanceof Fragment_Bazaar_Company_Detail, 3000);
        run.tap(inTop(run, R.id.iv_vp_search));
        run.until(() -> top(run) instanceof Fragment_Home_Search, 3000);
        run.idle(1000);
        assertTrue(all(run, R.id.rb_search_right).isEmpty());
        search(run, "龙井");
        assertEquals(Arrays.asList("西湖龙井 明前特级", "雨前龙井 口粮茶"), names(run, R.id.tv_item_bazaar_vp_title));
        // 大红袍 is sold by another shop
        search(run, "大红袍");
        assertEquals("未查询到相关结果", AppRun.toast());
    }

    /** The shops the server finds for 茶 with this sort type. */
    private static List<String> shops(int type) {
        List<String> out = new ArrayList<>();
        for (Object shop : JSON.parseObject(AppRun.post("mall/shopList", "kind=2&page=1&shopName=茶&type=" + type)).getJSONArray("result")) {
            out.add(((com.alibaba.fastjson.JSONObject) shop).getString("shop_name"));
        }
        return out;
    }

    /** Runs until the list shows those shops, in that order. */
    private static void showsShops(AppRun run, int type) {
        List<String> shops = shops(type);
        run.until(() -> shops.equals(names(run, R.id.tv_item_home_1)), 5000);
    }

    private static List<String> names(AppRun run, int id) {
        List<String> out = new ArrayList<>();
        for (android.view.View v : all(run, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}

/*
 * Tests the cart, opened from the home title's cart icon, and the multi-shop order page it checks
 * out to. Each test starts with openCart, which sets the run and token fields that every helper
 * uses, so no helper may be called before it. Goods are put in the cart on the server before the
 * page opens, and later results are read back through server and cartGoods so the screen can be
 * compared with the server's records. row scrolls a list until a text is bound and returns that
 * whole row, so tapIn can tap a button inside a particular row.
 */
package com.cy.tea_demo.cart;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.R;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The cart (from the home title's cart icon) and the multi-shop order it checks out to, run by a
 * fresh user against the shop server; the goods and addresses a job starts from are put on the
 * server with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Both are set by openCart; token is the raw token, and every helper adds "token=" itself.
     */
    private AppRun run;
    private String token;

    /** A fresh user logged in, with these goods ids (count after the colon) in the cart, on the cart page. */
    private void openCart(String... goods) {
        String phone = AppRun.newUser("tea123");
        run = AppRun.start().login(phone, "tea123");
        token = Tea_Const.getSP_Token();
        for (String g : goods) {
            // Each argument is "id:count"; for example "2:2" puts two of goods 2 in the cart.
            String[] idNum = g.split(":");
            AppRun.post("carts/addCart", "token=" + token + "&goods_id=" + idNum[0] + "&num=" + idNum[1]);
        }
        run.tap(run.main().mBottomBar.getChildAt(0));
        run.tap(R.id.tv_title2).waitText("购物车");
        // Waits until the adapter holds data, so rows exist before the test looks for them.
        run.until(() -> ((BaseQuickAdapter<?, ?>) list(R.id.inc_rcv).getAdapter()).getData().size() > 0, 5000);
    }

    private JSONArray server(String path, String form) {
        // form is appended right after the token, so it must be empty or start with "&".
        return JSON.parseObject(AppRun.post(path, "token=" + token + form)).getJSONArray("result");
    }

    /** The server's cart goods of this name, or null. */
    private JSONObject cartGoods(String name) {
        // Walks each shop's goods and returns the first whose name matches, or null if no shop has
        // it.
        for (Object shop : server("carts/getCartList", "")) {
            for (Object g : ((JSONObject) shop).getJSONArray("goods")) {
                if (name.equals(((JSONObject) g).getString("goods_name"))) {
                    return (JSONObject) g;
                }
            }
        }
        return null;
    }

    private void addAddress(String consigner, String mobile, String address) {
        AppRun.post("user/addAddress", "token=" + token + "&consigner=" + consigner + "&mobile=" + mobile
                + "&province=350000&city=350700&district=350782&address=" + address);
    }

    /** The list of the page on top. */
    private RecyclerView list(int id) {
        // Assumes MainActivity is on top; the list is looked up in the top fragment's view.
        return ((Fragment) ((MainActivity) run.top()).getTopFragment()).getView().findViewById(id);
    }

    /** The row of the page's list that holds this text, scrolled to as a user swipes. */
    private View row(int listId, String text) {
        // Makes up to 50 passes, scrolling to position p while it is within the item count and
        // idling 100 ms so the rows bind. The while loop then climbs from the text view to the
        // list's direct child, which is the whole row.
        for (int p = 0; run.find(text) == null && p < 50; p++) {
            RecyclerView list = list(listId);
            if (list != null && p < list.getAdapter().getItemCount()) {
                list.scrollToPosition(p);
            }
            run.idle(100);
        }
        View v = run.waitText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private AppRun tapIn(int listId, String rowText, int id) {
        return run.tap(row(listId, rowText).findViewById(id));
    }

    private String total() {
        return run.<android.widget.TextView>view(R.id.tv_shopcar_allmoney).getText().toString();
    }

    @Test
    public void theCartGroupsByShopAndItsTotalFollowsTheSelection() {
        // 雨前龙井 alone gives 2 × ¥128 = ¥256. Ticking its shop adds 洞庭碧螺春's ¥158 for ¥414, and
        // select all adds 铁观音's ¥118 for ¥532.
        openCart("2:2", "3:1", "6:1");
        run.waitText("西湖龙井茶社");
        run.waitText("武夷岩茶坊");
        assertEquals("合计：¥0.00", total());
        tapIn(R.id.inc_rcv, "雨前龙井 口粮茶", R.id.lv1_shopcar_select);
        assertEquals("合计：¥256.00", total());
        tapIn(R.id.inc_rcv, "西湖龙井茶社", R.id.lv0_shopcar_select);
        assertEquals("合计：¥414.00", total());
        run.tap(R.id.cb_shopcar);
        assertEquals("合计：¥532.00", total());
        // While everything is ticked, the button reads "取消全选", and tapping it again clears the
        // total.
        run.waitText("取消全选");
        run.tap(R.id.cb_shopcar);
        assertEquals("合计：¥0.00", total());
    }

    @Test
    public void plusAndMinusChangeTheQuantityOnTheServer() {
        openCart("3:1");
        tapIn(R.id.inc_rcv, "洞庭碧螺春", R.id.lv1_shopcar_select);
        // Plus raises the count to 2 on the server too, and the total becomes 2 × ¥158 = ¥316.00.
        tapIn(R.id.inc_rcv, "洞庭碧螺春", R.id.lv1_shopcar_jia).waitText("2");
        assertEquals(2, cartGoods("洞庭碧螺春").getIntValue("num"));
        assertEquals("合计：¥316.00", total());
        tapIn(R.id.inc_rcv, "洞庭碧螺春", R.id.lv1_shopcar_jian).waitText("1");
        assertEquals(1, cartGoods("洞庭碧螺春").getIntValue("num"));
        assertEquals("合计：¥158.00", total());
    }

    @Test
    public void deleteInEditModeRemovesTheChosenGoods() {
        openCart("2:1", "6:1");
        // tv_title2 toggles edit mode, where the commit button deletes instead of checking out.
        run.tap(R.id.tv_title2).waitText("删除");
        tapIn(R.id.inc_rcv, "安溪铁观音 清香型", R.id.lv1_shopcar_select);
        run.tap(R.id.tv_shopcar_commit).waitText("是否删除选中的1件商品?");
        run.tap("确定").waitText("结算");
        run.until(() -> run.find("安溪铁观音 清香型") == null, 5000);
        // Deleting a shop's only goods removes the shop's header too.
        assertNull(run.find("武夷岩茶坊"));
        run.waitText("雨前龙井 口粮茶");
        assertNull(cartGoods("安溪铁观音 清香型"));
        assertNotNull(cartGoods("雨前龙井 口粮茶"));
    }

    @Test
    public void checkoutMakesOneOrderPerShopThenPayAnswersUnpaid() {
        openCart("2:2", "3:1", "6:1");
        AppRun.post("mall/receiveCoupon", "token=" + token + "&coupon_type_id=3");
        addAddress("张三", "13800138000", "茶博园1号");
        addAddress("李四", "13900139000", "茶博园2号");
        run.tap(R.id.cb_shopcar);
        // Everything is ticked, and the first address added becomes the default.
        run.tap(R.id.tv_shopcar_commit).waitText("收货人：张三");
        run.waitText("需付: ¥542.0");
        // a coupon for the second shop, an invoice and a note for the first
        tapIn(R.id.rcv_c_o, "安溪铁观音 清香型", R.id.tv_much_coupon2);
        // The 满100减10 coupon on the second shop takes ¥542.0 down to ¥532.0.
        run.tap(row(R.id.inc_rcv, "满100减10")).waitText("需付: ¥532.0");
        tapIn(R.id.rcv_c_o, "洞庭碧螺春", R.id.tv_fapiao).waitText("开票信息");
        run.type(R.id.et_invoice_head, "张三").type(R.id.et_invoice_realname, "张三").type(R.id.et_invoice_phone, "13800138000")
                .type(R.id.et_invoice_email, "zs@tea.cn").type(R.id.et_invoice_address, "茶博园1号");
        run.tap(R.id.et_invoice_sheng).tap("确定").tap(R.id.bt_invoice).waitText("已填写");
        tapIn(R.id.rcv_c_o, "洞庭碧螺春", R.id.ll_toliutan);
        run.type(R.id.message, "周末送到").tap(R.id.commit).waitText("周末送到");
        run.tap(R.id.ll_c_or_address).waitText("选择地址");
        run.tap(row(R.id.inc_rcv, "收货人：李四")).waitText("收货人：李四");
        run.tap(R.id.bt_c_o).tap("确定").waitText("总计：¥532.0");

        JSONArray orders = server("order/myOrder", "");
        assertEquals(2, orders.size());
        // Orders come newest first: the second shop's order is ¥108, and the first shop's is ¥424,
        // which together make the ¥532 total. Both are unpaid ("0").
        assertEquals("武夷岩茶坊 108.00 0", orders.getJSONObject(0).getString("shop_name") + " "
                + orders.getJSONObject(0).getString("order_money") + " " + orders.getJSONObject(0).getString("order_status"));
        JSONObject first = JSON.parseObject(AppRun.post("order/orderDetail", "token=" + token + "&orderId="
                + orders.getJSONObject(1).getString("order_id"))).getJSONObject("result");
        assertEquals("西湖龙井茶社 424.00 李四 周末送到", first.getString("shop_name") + " " + first.getString("order_money")
                + " " + first.getString("receiver_name") + " " + first.getString("buyer_message"));
        // Checkout empties the server's cart.
        assertEquals(0, server("carts/getCartList", "").size());

        // Both payment methods fail on the test device, and the order keeps status "0".
        run.tap(R.id.tv_button_4);
        run.until(() -> "您未安装微信客户端".equals(AppRun.toast()), 5000);
        run.tap("继续支付").tap(R.id.tv_button_3).tap(R.id.tv_button_4);
        run.until(() -> "支付宝支付失败".equals(AppRun.toast()), 60000);
        assertEquals("0", server("order/myOrder", "").getJSONObject(1).getString("order_status"));
        run.back().waitText("购物车");
        // Back on the cart, the checked-out goods are gone.
        assertNull(run.find("雨前龙井 口粮茶"));
    }

    @Test
    public void quantityKeepsToOneToAHundredAndToWhatTheServerAccepts() {
        // The counts start at the edges: 100 is the most allowed, 60 of goods 9 is assumed to be
        // its stock, and 1 is the fewest.
        openCart("8:100", "9:60", "3:1");
        // Plus at 100 and minus at 1 must leave those counts unchanged on the server.
        tapIn(R.id.inc_rcv, "宫廷普洱熟茶", R.id.lv1_shopcar_jia);
        tapIn(R.id.inc_rcv, "洞庭碧螺春", R.id.lv1_shopcar_jian);
        // beyond the stock the server refuses; the count and the total stay with the server's
        tapIn(R.id.inc_rcv, "滇红金芽", R.id.lv1_shopcar_jia);
        run.until(() -> "滇红金芽 库存不足".equals(AppRun.toast()), 5000);
        assertEquals(100, cartGoods("宫廷普洱熟茶").getIntValue("num"));
        assertEquals(1, cartGoods("洞庭碧螺春").getIntValue("num"));
        tapIn(R.id.inc_rcv, "滇红金芽", R.id.lv1_shopcar_select);
        // The refused plus leaves 60 of 滇红金芽, so the total is 60 × ¥138 = ¥8280.00.
        assertEquals("合计：¥8280.00", total());
        assertEquals(60, cartGoods("滇红金芽").getIntValue("num"));
    }

    @Test
    public void nothingChosenOrNoAddressIsToldAndChoicesCanBeUndone() {
        openCart("6:1");
        run.tap(R.id.tv_shopcar_commit);
        // With nothing chosen, normal mode and edit mode each give their own message.
        assertEquals("您还未选择要结算的商品", AppRun.toast());
        run.tap(R.id.tv_title2).tap(R.id.tv_shopcar_commit);
        assertEquals("您还未选择商品", AppRun.toast());
        // tv_title2 leaves edit mode and cb_shopcar selects all; the coupon is posted before the
        // order page loads.
        run.tap(R.id.tv_title2).tap(R.id.cb_shopcar);
        AppRun.post("mall/receiveCoupon", "token=" + token + "&coupon_type_id=3");
        run.tap(R.id.tv_shopcar_commit).waitText("需付: ¥118.0");
        // a fresh user has no address: the order is refused before the server
        run.tap(R.id.bt_c_o);
        assertEquals("请先选择地址", AppRun.toast());
        // The order refused for lack of an address never reached the server.
        assertEquals(0, server("order/myOrder", "").size());
        tapIn(R.id.rcv_c_o, "安溪铁观音 清香型", R.id.tv_much_coupon2);
        run.tap(row(R.id.inc_rcv, "满100减10")).waitText("需付: ¥108.0");
        tapIn(R.id.rcv_c_o, "安溪铁观音 清香型", R.id.tv_much_coupon2);
        // "不使用优惠券" removes the coupon and restores ¥118.0.
        run.tap("不使用优惠券").waitText("需付: ¥118.0");
    }
}

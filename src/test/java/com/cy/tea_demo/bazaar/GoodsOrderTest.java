/*
 * Drives the app on a Robolectric device from launch to a goods page and through buying from it,
 * then checks both the screen and the shop server's own records read back through Bazaar.post.
 * Each test makes a new user, so carts, favourites, reviews and orders from other tests do not mix
 * into its assertions. goodsOne and daHongPao reach a goods page by tapping through the market
 * tab, the same way a user would. Bazaar.withGoods and Bazaar.answering change a goods or a route
 * only while their lambda runs and restore it afterwards, so every UI step that must see the
 * change has to sit inside that lambda. Server-side setup such as coupons, invoices and addresses
 * is posted with token(), which is empty until login() has run.
 */
package com.cy.tea_demo.bazaar;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cy.tea_demo.bazaar.Bazaar.order;
import static com.cy.tea_demo.bazaar.Bazaar.post;
import static com.cy.tea_demo.bazaar.Bazaar.tab;
import static com.cy.tea_demo.bazaar.Bazaar.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods page and buying from it: the cart, buy now, a sample and a points exchange, from the start. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {

    /** A logged-in user on the page of goods 1 (西湖龙井 明前特级), through the market tab. */
    private static AppRun goodsOne() {
        // A fresh account per call keeps this page's cart, favourite and order state separate from
        // other tests that share the server.
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 1);
        run.tap("明前龙井");
        // The ¥328 wait blocks until the detail request has answered and the page is filled, so
        // callers can tap its buttons straight away.
        run.tap("西湖龙井 明前特级").waitText("¥328");
        return run;
    }

    /** A new user on 武夷大红袍's goods page, opened from the market's 乌龙茶 and its first row's 大红袍 (¥258). */
    private static AppRun daHongPao() {
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 1);
        run.tap("乌龙茶");
        run.tap("大红袍");
        run.tap("武夷大红袍").waitText("¥198");
        // The first child of inc_rcv on 武夷大红袍's page is the related 大红袍 row; the ¥258 wait
        // confirms that the second goods page, not the first, is on top.
        run.tap(((ViewGroup) run.view(R.id.inc_rcv)).getChildAt(0)).waitText("¥258");
        return run;
    }

    /**
     * Reads the current text of a view on the top page; it throws if the id is not a TextView.
     */
    private static String text(AppRun run, int id) {
        return ((TextView) run.view(id)).getText().toString();
    }

    private static void chat(AppRun run, int id, String account) {
        // Waits up to 3 s for the chat activity to open, checks which account it was opened for,
        // and goes back so that later steps run on the goods page again.
        run.tap(id).until(() -> run.top() instanceof P2PMessageActivity, 3000);
        assertEquals(account, run.top().getIntent().getStringExtra("account"));
        run.back();
    }

    @Test
    public void goodsPageShowsBannerReviewsAndDetailAndTakesCouponFavouriteShareChatAndShop() {
        // The review text carries the phone number, so it is unique on the shared server and the
        // lookups below can find or miss exactly this review.
        String buyer = AppRun.newUser("secret1"), buyerToken = Bazaar.login(buyer), review = "明前好茶" + buyer;
        // A second user buys goods 1 and takes the order through payment, shipping and receipt, in
        // that order, before posting the review that the page is expected to show.
        int orderId = post("order/createOrderV2", buyerToken + "&goodsId=1&skuId=1001&num=1&type=1&buyerAddressId="
                + Bazaar.addAddress(buyerToken, "李四")).getJSONObject("result").getIntValue("orderId");
        shopserver.PaymentNotice.pay(AppRun.server(), orderId);
        AppRun.server().ship(orderId);
        post("order/confirmReceipt", buyerToken + "&orderId=" + orderId);
        post("order_v2/addEvaluate", buyerToken + "&orderId=" + orderId + "&description=5&logistics=5&service_attitute=5&content=" + review);

        AppRun run = goodsOne();
        // ¥268.0 is shown alongside the ¥328 that goodsOne already waited for.
        run.waitText("¥268.0");
        run.waitText("快递：包邮");
        assertTrue(shadowOf((WebView) run.view(R.id.web_view_notice)).getLastLoadedUrl().endsWith("pages/goods_1.html"));
        MZBannerView banner = run.view(R.id.mzb_goods);
        // Records the banner's current page and then waits up to 60 s for it to advance by exactly
        // one, which proves that it scrolls on its own.
        int page = banner.getViewPager().getCurrentItem();
        run.until(() -> banner.getViewPager().getCurrentItem() == page + 1, 60000);

        run.waitText(review);
        // On the full review list, rb_evaluate_3 must hide the new review and rb_evaluate_2 must
        // show it again. Absence cannot be waited for, so the filter gets a fixed 1 s idle before
        // assertNull.
        run.tap(R.id.tv_goods_detail_evaluation_more).until(() -> AppRun.find(run.view(R.id.inc_rcv), review) != null, 5000);
        run.tap(R.id.rb_evaluate_3).idle(1000);
        assertNull(AppRun.find(run.view(R.id.inc_rcv), review));
        run.tap(R.id.rb_evaluate_2).until(() -> AppRun.find(run.view(R.id.inc_rcv), review) != null, 5000);
        run.back();
        Fragment_Bazaar_Goods_Detail page1 = (Fragment_Bazaar_Goods_Detail) ((MainActivity) run.top()).getTopFragment();
        // Back on the goods page, the review frame mFlPingjia is hidden.
        assertEquals(View.GONE, page1.mFlPingjia.getVisibility());

        run.tap("满200可用").tap("确定").until(() -> "领取成功".equals(AppRun.toast()), 5000);
        // Once the coupon has been taken, the first coupon's background turns to the gray
        // drawable, and the server counts one receipt on the first money_least entry.
        assertEquals(R.drawable.bitmap_coupon_gray, shadowOf(((ViewGroup) run.view(R.id.rcv_goods_coupon)).getChildAt(0)
                .findViewById(R.id.ll_coupon_bg).getBackground()).getCreatedFromResId());
        assertEquals(1, post("mall/goodsDetail", token() + "&goodsId=1").getJSONObject("result").getJSONObject("findGoods")
                .getJSONArray("money_least").getJSONObject(0).getIntValue("receive"));
        run.tap(R.id.tv_collection).waitText("已收藏");
        assertTrue(AppRun.post("user/favoriteList2Goods", token()).contains("西湖龙井 明前特级"));

        // The parameters button opens the in-app web page, which must load param_1.html.
        run.tap(R.id.tv_goods_detail_middel2).waitText("茶知了");
        assertTrue(shadowOf((WebView) run.view(R.id.web_view)).getLastLoadedUrl().endsWith("pages/param_1.html"));
        run.back();
        // The floating button opens a chat with "kefu_tea", and ib_b1 opens one with the shop's
        // account "shop_longjing".
        chat(run, R.id.iv_float_button, "kefu_tea");
        chat(run, R.id.ib_b1, "shop_longjing");
        run.tap(R.id.tv_goods_detail_share);
        // No share client is installed on the test device, so sharing ends in a failure toast; the
        // 1 s idle lets that toast appear.
        run.tap("QQ空间").idle(1000);
        assertEquals("分享失败:您未安装QQ客户端", AppRun.toast());
        run.tap(R.id.rl_goods_b3).waitText("AAAAA级");
    }

    @Test
    public void specDialogChecksSpecsStockAndQuantityThenAddsToTheCart() {
        AppRun run = daHongPao();
        run.tap(R.id.tv_b3).waitText("等级");
        run.tap(R.id.tv_goods_dialog_commit);
        assertEquals("请选完所有规格", AppRun.toast());
        run.tap("特级");
        run.tap("礼盒").waitText("库存:0");
        run.tap(R.id.tv_goods_dialog_commit);
        assertEquals("库存不足", AppRun.toast());
        run.tap("罐装").waitText("¥358.0");
        // The stock label reads "库存:N"; dropping its first three characters leaves N, for example
        // "库存:5" becomes 5.
        int stock = Integer.parseInt(text(run, R.id.tv_goods_dialog_top_size).substring(3));
        // The count starts at 1, so stock taps on plus make it stock + 1, one more than the stock
        // allows.
        for (int i = 0; i < stock; i++) run.tap(R.id.lv1_goods_dialog_jia);
        run.tap(R.id.tv_goods_dialog_commit);
        assertEquals("购买数不能超过库存数", AppRun.toast());
        // stock − 1 taps on minus bring the count back to 2, so the price becomes 2 × ¥358 =
        // ¥716.0.
        for (int i = 1; i < stock; i++) run.tap(R.id.lv1_goods_dialog_jian);
        run.waitText("¥716.0");
        // Committing adds the item to the cart, and the title badge turning to "1" shows that the
        // cart has been reloaded.
        run.tap(R.id.tv_goods_dialog_commit).until(() -> "1".equals(text(run, R.id.tv_goosd_title_size)), 5000);
        JSONObject line = post("carts/getCartList", token()).getJSONArray("result").getJSONObject(0).getJSONArray("goods").getJSONObject(0);
        assertEquals("特级 罐装", line.getString("sku_name"));
        assertEquals(2, line.getIntValue("num"));
    }

    @Test
    public void shareWhosePictureFailsToLoadStillSharesWithoutAPoster() {
        // Rx errors nobody handles are collected instead of thrown. The finally block resets the
        // plugins so that other tests are not affected, and the empty-list check means a failed
        // picture load must be handled inside its own chain.
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // The first picture is pointed at a local port with nothing listening, so loading the
            // share poster fails.
            Bazaar.withGoods(1, g -> g.getJSONArray("pics").set(0, "http://127.0.0.1:1/longjing.png"), () -> {
                AppRun run = goodsOne();
                run.tap(R.id.tv_goods_detail_share).waitText("QQ空间");
                // The 2 s idle gives the picture load time to fail before the share target is
                // tapped.
                run.idle(2000).tap("QQ空间").idle(1000);
                assertEquals("分享失败:您未安装QQ客户端", AppRun.toast());
            });
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<>(), unhandled);
    }

    @Test
    public void specDialogMatchesWholeValueIdsAndDropsTheSkuOfAPickWithoutOne() {
        // the seller's 特级 has value id 2, the start of 一级's 21, and 特级 礼盒 is sold no more
        Bazaar.withGoods(4, g -> {
            // The first spec's second value (一级 in the comment above) gets id 2, and sku 3 (特级 礼盒)
            // is removed. Sku 2's first value id becomes 2, so a prefix match of the text "2"
            // against "21" would pick the wrong sku.
            g.getJSONArray("specs").getJSONObject(0).getJSONArray("values").getJSONObject(1).put("id", 2);
            g.getJSONArray("skus").remove(3);
            g.getJSONArray("skus").getJSONObject(2).getJSONArray("v").set(0, 2);
        }, () -> {
            AppRun run = daHongPao();
            // The buy-now button opens the same spec dialog as the cart button.
            run.tap(R.id.tv_b4).waitText("等级");
            run.tap("特级");
            run.tap("罐装").waitText("¥358.0");
            // With 特级 and 礼盒 picked there is no sku, so commit asks for all specs instead of
            // reporting stock.
            run.tap("礼盒");
            run.tap(R.id.tv_goods_dialog_commit);
            assertEquals("请选完所有规格", AppRun.toast());
        });
    }

    @Test
    public void buyNowTakesAddressCouponInvoiceNoteAndQuantityThenBothPaymentsLeaveTheOrderUnpaid() {
        AppRun run = goodsOne();
        // The coupon and the invoice are set on the server before the order page opens, so that
        // page loads both.
        post("mall/receiveCoupon", token() + "&coupon_type_id=1");
        post("order/makeInvoice", token() + "&shop_id=1&title_type=2&invoice_title=张三&receipt_name=张三&phone=13800138000"
                + "&address=文三路1号&email=a@b.cn&province=330000&city=330100&district=330106");
        run.tap(R.id.tv_b4);
        run.tap("250g");
        run.tap(R.id.tv_goods_dialog_commit).waitText("需付: ¥598.0");
        run.tap(R.id.bt_c_o);
        // The buyer has no address yet, so submitting is refused on the phone.
        assertEquals("请先选择地址", AppRun.toast());
        Bazaar.addAddress(token(), "张三");
        run.tap(R.id.ll_c_or_address);
        run.tap("收货人：张三").waitText("收货地址：浙江省杭州市西湖区文三路1号");
        // Plus doubles the 250g price: 2 × ¥598 = ¥1196.0. The coupon at 272 then takes 20 off,
        // giving ¥1176.0.
        run.tap(R.id.lv1_shopcar_jia).waitText("需付: ¥1196.0");
        run.tap(R.id.tv_order_coupon);
        run.tap("满200减20").waitText("需付: ¥1176.0");
        run.tap(R.id.tv_fapiao).waitText("开票信息");
        run.tap(R.id.bt_invoice).waitText("已保存");
        ((EditText) run.view(R.id.cl_c_o_1)).setText("请尽快发货");
        run.tap(R.id.bt_c_o).tap("确定").waitText("总计：¥1176.0");
        // The newest order, at index 0, is read back in full to check the money, the discount, the
        // note and the sku the page submitted.
        JSONObject order = post("order/orderDetail", token() + "&orderId=" + order(token(), 0).getString("order_id")).getJSONObject("result");
        assertEquals("0", order.getString("order_status"));
        assertEquals("1176.00", order.getString("order_money"));
        assertEquals("20.00", order.getString("discount_money"));
        assertEquals("请尽快发货", order.getString("buyer_message"));
        assertEquals("250g", order.getJSONArray("goods_info").getJSONObject(0).getString("sku_name"));

        // The first payment button reports a missing client, bt_c_o reopens the choice, and
        // tv_button_3 switches to the other method, which fails within 60 s. In both cases the
        // order keeps status "0".
        run.tap(R.id.tv_button_4).until(() -> "您未安装微信客户端".equals(AppRun.toast()), 5000);
        run.tap(R.id.bt_c_o);
        run.tap(R.id.tv_button_3);
        run.tap(R.id.tv_button_4).until(() -> "支付宝支付失败".equals(AppRun.toast()), 60000);
        assertEquals("0", order(token(), 0).getString("order_status"));

        // Once the order exists, neither the quantity nor the coupon can be changed, and each
        // attempt is told by a toast.
        run.tap(R.id.lv1_shopcar_jia);
        assertEquals("已生成订单,无法修改", AppRun.toast());
        run.tap(R.id.tv_order_coupon);
        assertEquals("已创建的订单不可在选择优惠券", AppRun.toast());
    }

    @Test
    public void sampleIsBoughtOneAtATimeWithoutCoupon() {
        AppRun run = goodsOne();
        Bazaar.addAddress(token(), "张三");
        run.tap("样品").waitText("¥19.9");
        // A sample order is fixed at one item, and the saved address fills in without being
        // picked.
        run.tap("购买样品").waitText("数量: 1");
        run.waitText("收货地址：浙江省杭州市西湖区文三路1号");
        run.tap(R.id.tv_order_coupon);
        assertEquals("样品不可使用", AppRun.toast());
        run.tap(R.id.bt_c_o).tap("确定").waitText("总计：¥19.9");
        JSONObject order = order(token(), 0);
        assertEquals("0", order.getString("order_status"));
        // In the order list, goods_info is read as an object here, whereas orderDetail at 282
        // reads it as an array.
        assertEquals("样品 10g", order.getJSONObject("goods_info").getString("sku_name"));
    }

    @Test
    public void sampleDialogMatchesWholeValueIdsAndChecksPicksStockAndLoginBeforeTheOrder() {
        // the seller adds a 5g sample, sold out, whose value id 9 is the start of 10g's 91, and a 50g without a sample
        Bazaar.withGoods(1, g -> {
            // Adds a 5g value (id 9) and a 50g value (id 92) to the sample spec, and a sold-out
            // sample for 5g only. 50g has no sample, and 10g's id 91 starts with 9.
            g.getJSONArray("sample_specs").getJSONObject(0).getJSONArray("values").addAll(JSON.parseArray("[{id:9,name:'5g'},{id:92,name:'50g'}]"));
            g.getJSONArray("samples").add(JSON.parseObject("{id:1902,v:[9],price:9.9,stock:0}"));
        }, () -> {
            // No login here, so the first valid pick must send the user to LoginActivity instead
            // of making an order.
            AppRun run = tab(AppRun.start(), 1);
            run.tap("明前龙井");
            run.tap("西湖龙井 明前特级").waitText("¥328");
            run.tap("样品").waitText("¥19.9");
            run.tap("购买样品");
            assertEquals("请选完所有规格", AppRun.toast());
            run.tap("5g").waitText("¥9.9");
            run.tap("购买样品");
            assertEquals("库存不足", AppRun.toast());
            run.tap("10g").waitText("¥19.9");
            run.tap("购买样品").until(() -> run.top() instanceof LoginActivity, 3000);
            run.back();
            // 50g has no sample, so buying asks for all specs again instead of matching 10g's or
            // 5g's sample.
            run.tap("50g");
            run.tap("购买样品");
            assertEquals("请选完所有规格", AppRun.toast());
        });
    }

    @Test
    public void pointsGoodsAreExchangedWhileThePointsLast() {
        String phone = AppRun.newUser("secret1");
        AppRun run = AppRun.start().login(phone, "secret1");
        Bazaar.addAddress(token(), "张三");
        run.tap("积分管理").tap("积分兑换");
        run.tap("龙井试饮礼包").waitText("200积分");
        run.tap("立即兑换").waitText("确认兑换");
        run.waitText("收货地址：浙江省杭州市西湖区文三路1号");
        // The exchange page offers no coupon entry.
        assertNull(run.find("优惠券"));
        run.tap("提交").tap("确定").until(() -> "兑换成功".equals(AppRun.toast()), 5000);
        run.waitText("立即兑换");
        // The 200-point pack leaves the new user with 100 points, and the exchange order is saved
        // with status "1", not the "0" of unpaid purchases.
        assertEquals("100", post("user/userInfo", token()).getJSONObject("result").getString("point"));
        JSONObject order = order(token(), 0);
        assertEquals("1", order.getString("order_status"));
        assertEquals("龙井试饮礼包", order.getJSONObject("goods_info").getString("goods_name"));

        run.back();
        // The second goods costs more than the 100 points left, so it is refused and the balance
        // does not change.
        run.tap("紫砂品茗杯").tap("立即兑换").tap("提交").tap("确定").until(() -> "积分不足".equals(AppRun.toast()), 5000);
        assertEquals("100", post("user/userInfo", token()).getJSONObject("result").getString("point"));
    }

    @Test
    public void goodsPageWithoutItsDetailShowsSoAndLetsItsButtonsBe() {
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 1);
        run.tap("明前龙井");
        int[] buttons = {R.id.tv_goods_detail_share, R.id.tv_b4, R.id.rl_goods_b3, R.id.tv_goods_detail_middel2, R.id.ib_b1, R.id.tv_b3};
        // A success answer without findGoods makes the page report "FindGoods null#2". Only the
        // first four buttons are tapped in that state.
        Bazaar.answering("mall/goodsDetail", "{\"status\":10000,\"msg\":\"成功\",\"result\":{\"favorites\":0}}",
                () -> run.tap("西湖龙井 明前特级").until(() -> "数据异常:FindGoods null#2".equals(AppRun.toast()), 5000));
        for (int i = 0; i < 4; i++) run.tap(buttons[i]);
        run.back();
        Bazaar.answering("mall/goodsDetail", "{\"status\":10001,\"msg\":\"商品已下架\"}",
                () -> run.tap("西湖龙井 明前特级").until(() -> "商品已下架".equals(AppRun.toast()), 5000));
        // After a 10001 refusal, all six buttons are tapped, and the page must still be the goods
        // detail fragment on top.
        for (int id : buttons) run.tap(id);
        assertTrue(((MainActivity) run.top()).getTopFragment() instanceof Fragment_Bazaar_Goods_Detail);
    }

    @Test
    public void aShopsNoteStaysWhenItsInvoiceIsDropped() {
        String phone = AppRun.newUser("secret1");
        AppRun run = tab(AppRun.start().login(phone, "secret1"), 1);
        Bazaar.addAddress(token(), "张三");
        // Goods 3 is put in the cart on the server; tv_title2 opens the cart, which shows it.
        post("carts/addCart", token() + "&goods_id=3&num=1");
        run.tap(R.id.tv_title2).waitText("洞庭碧螺春");
        run.tap(R.id.cb_shopcar).tap(R.id.tv_shopcar_commit).waitText("收货人：张三");
        run.tap(R.id.ll_toliutan).type(R.id.message, "周末送到").tap(R.id.commit).waitText("周末送到");
        run.tap(R.id.tv_fapiao).waitText("开票信息");
        // "不使用" drops the invoice just before submitting; the note typed earlier must still reach
        // the server's buyer_message.
        run.tap("不使用").tap(R.id.bt_c_o).tap("确定").waitText("总计：¥158.0");
        assertEquals("周末送到", post("order/orderDetail", token() + "&orderId=" + order(token(), 0).getString("order_id"))
                .getJSONObject("result").getString("buyer_message"));
    }
}

/*
 * Exercises the me tab and the pages it opens under Robolectric, checking both the screen and the
 * server. Each test makes a fresh user with MeSteps.newUser and seeds server data with order and
 * post. It then opens the app as that user with MeSteps.open and drives it through AppRun. Server
 * state is read back with post or order(id). The checks cover order status codes, the stored
 * refund reason, review fields and logistics text.
 */
package com.cy.tea_demo.me;

import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static com.cy.tea_demo.me.MeSteps.confirm;
import static com.cy.tea_demo.me.MeSteps.order;
import static com.cy.tea_demo.me.MeSteps.page;
import static com.cy.tea_demo.me.MeSteps.pageShows;
import static com.cy.tea_demo.me.MeSteps.post;
import static com.cy.tea_demo.me.MeSteps.star;
import static com.cy.tea_demo.me.MeSteps.tapInPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders from the me tab: the state tabs and their actions, the order detail and logistics,
 * refunds and returns with the refund detail, evaluations with pictures and the follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class MeOrdersTest {

    @Test
    public void orderTabsFollowPayCancelRemindAndReceipt() {
        String phone = MeSteps.newUser();
        // The returned ints are order ids; passing one to order(id) reads that order's fields back
        // from the server. One order is seeded for each of three tabs.
        int received = order(5, 2), paid = order(3, 1), unpaid = order(2, 0);
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_1_for_payment);
        tapInPage(run, "付款");
        run.waitText("总计：¥138.0");
        run.tap(R.id.tv_button_4);
        // The WeChat payment ends in the not-installed toast, waited for up to 10 s; the order
        // must still read status "0" afterwards.
        run.until(() -> "您未安装微信客户端".equals(AppRun.toast()), 10000);
        run.back();
        assertEquals("0", order(unpaid).getString("order_status"));
        tapInPage(run, "取消订单");
        confirm(run, "订单已取消");
        // Cancelling the only unpaid order empties the tab, so the empty-list text has to appear.
        pageShows(run, "暂无数据");
        assertEquals("已取消", order(unpaid).getString("status_name"));
        run.tap("待发货");
        tapInPage(run, "提醒发货");
        // The reminder changes no state: the paid order is checked still at status "1" at the end.
        confirm(run, "已提醒商家尽快发货");
        run.tap("待收货");
        tapInPage(run, "确认收货");
        confirm(run, "已确认收货");
        pageShows(run, "暂无数据");
        // Confirming receipt moves the order to status "6" and out of the awaiting-receipt tab.
        assertEquals("6", order(received).getString("order_status"));
        run.tap("待评价");
        pageShows(run, "桐木关正山小种");
        assertEquals("1", order(paid).getString("order_status"));
    }

    @Test
    public void orderDetailShowsTheOrderItsLogisticsAndPays() {
        String phone = MeSteps.newUser();
        int shipped = order(6, 2), unpaid = order(2, 0);
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_3_for_goods);
        tapInPage(run, "安溪铁观音 清香型");
        run.waitText("订单状态：待收货");
        run.waitText("收货地址:浙江省杭州市西湖区文三路1号");
        run.waitText("订单编号：" + order(shipped).getString("order_no"));
        run.tap("查看物流");
        // The expected tracking number adds the id to 1000000000, so an id of 42 gives
        // "SF1000000042", seen both alone and in the shipping trace line.
        run.waitText("SF" + (1000000000L + shipped));
        run.waitText("商家已发货，顺丰速运 SF" + (1000000000L + shipped));
        run.back().back();
        run.tap("待付款");
        tapInPage(run, "雨前龙井 口粮茶");
        run.tap("付款");
        // The taps on tv_button_3 then tv_button_4 end in the Alipay failure toast, which may take
        // up to 60 s.
        run.tap(R.id.tv_button_3).tap(R.id.tv_button_4);
        run.until(() -> "支付宝支付失败".equals(AppRun.toast()), 60000);
        run.tap("取消订单");
        confirm(run, "订单已取消");
        // Cancelled from the detail page, the order reads status "5" on the server.
        assertEquals("5", order(unpaid).getString("order_status"));
        run.tap("待付款");
        pageShows(run, "暂无数据");
        MeSteps.loaded(run);
    }

    @Test
    public void refundWithAPictureShowsItsDetailThenTheSellersRefusal() {
        String phone = MeSteps.newUser();
        int paid = order(3, 1);
        // Called before the app opens, as in each test here that attaches a picture.
        AppRun.picture();
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_2_to_send_goods);
        tapInPage(run, "申请退款");
        run.waitText("退款金额");
        run.tap(R.id.tv_torefund_yuanyin);
        run.tap("不想要了");
        run.tap(R.id.tv_torefund_huowuzhuangtai);
        run.tap("未收到货");
        run.type(R.id.et_torefund_shuoming, "买错了");
        // The grid's first child opens the picture picker, and pickPicture hands one picture back
        // to the form.
        run.tap(((ViewGroup) run.view(R.id.rcv_torefund_2)).getChildAt(0));
        run.pickPicture();
        run.tap(R.id.bt_torefund);
        confirm(run, "提交成功");
        JSONObject refund = order(paid);
        assertEquals("退款中", refund.getString("status_name"));
        // Reason and explanation are stored joined by a full-width colon.
        assertEquals("不想要了：买错了", refund.getString("refund_reason"));
        run.tap("售后");
        tapInPage(run, "退款详情");
        run.waitText("请等待商家处理退款");
        // The countdown text changes as time passes, so only its prefix is matched, polled for up
        // to 10 s.
        run.until(() -> run.texts().stream().anyMatch(t -> t.startsWith("剩余6天23小时")), 10000);
        run.back();
        // The server refuses the refund with a reason; the detail is opened again so it reloads
        // the new state.
        AppRun.server().settleRefund(paid, false, "商品已发出");
        tapInPage(run, "退款详情");
        run.waitText("退款失败");
        run.waitText("商品已发出");
    }

    @Test
    public void returnWithCourierShowsItsDetailAndReturnLogistics() {
        String phone = MeSteps.newUser();
        int shipped = order(5, 2);
        AppRun.picture();
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_3_for_goods);
        tapInPage(run, "申请退货");
        run.tap(R.id.tv_torefund_yuanyin);
        run.tap("质量问题");
        run.type(R.id.et_torefund_shuoming, "茶叶受潮").type(R.id.et_torefund_kuaidino, "YT123")
                .type(R.id.et_torefund_kuaidiming, "圆通");
        // the picker opened and left without a picture: the return goes without one
        run.tap(((ViewGroup) run.view(R.id.rcv_torefund_2)).getChildAt(0));
        // Waits up to 5 s for the picker to be on top before backing out of it with no picture.
        run.until(() -> run.top() instanceof com.luck.picture.lib.PictureSelectorActivity, 5000);
        run.tap("返回");
        run.tap(R.id.bt_torefund);
        confirm(run, "提交成功");
        // A submitted return leaves the order at status "-4".
        assertEquals("-4", order(shipped).getString("order_status"));
        run.tap("售后");
        tapInPage(run, "退货详情");
        run.waitText("请等待商家处理退货");
        run.waitText("退货物流：圆通(YT123)");
        run.tap(R.id.ll_wuliu);
        run.waitText("物流详情");
        run.waitText("买家已寄出退货");
        MeSteps.loaded(run);
    }

    @Test
    public void evaluationAndFollowUpWithPicturesShowInTheGoodsReviews() {
        String phone = MeSteps.newUser();
        int received = order(2, 3);
        // Favouriting goods 2 lets the test reach its reviews from the favourites list at the end.
        post("user/favoriteAdd", "favoriteId=2&type=1");
        AppRun.picture();
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_4_to_evaluate);
        tapInPage(run, "评价");
        run.waitText("发布评价");
        run.type(R.id.et_to_evaluation_shuoming, "好茶，回甘明显");
        // Of the three star bars, the item bar's 4 is the value the server stores as scores.
        star(run, R.id.star_item_to_evaluation, 4);
        star(run, R.id.star_to_evaluation, 5);
        star(run, R.id.star_to_evaluation_2, 5);
        run.tap(((ViewGroup) run.view(R.id.rcv_to_evaluation_2)).getChildAt(0));
        run.pickPicture();
        run.tap(R.id.bt_to_evaluation);
        confirm(run, "评价成功");
        // The review just written is expected at index 0 of the first page, with one image.
        JSONObject review = post("mall_v2/goodsEvaluate", "goodsId=2&type=0&page=1").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("好茶，回甘明显", review.getString("content"));
        assertEquals(4, review.getIntValue("scores"));
        assertEquals(1, review.getJSONArray("images").size());
        run.tap("全部");
        tapInPage(run, "追加评论");
        run.waitText("追加评价");
        run.type(R.id.et_to_evaluation_shuoming, "第二泡更香");
        run.tap(((ViewGroup) run.view(R.id.rcv_to_evaluation_2)).getChildAt(0));
        run.pickPicture();
        run.tap(R.id.bt_to_evaluation);
        confirm(run, "评价成功");
        review = post("mall_v2/goodsEvaluate", "goodsId=2&type=0&page=1").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("第二泡更香", review.getString("again_content"));
        assertEquals(1, review.getJSONArray("again_images").size());
        assertEquals("1", order(received).getString("again_status"));
        run.tap("全部");
        // The list may take time to refresh, so up to 30 s is allowed for the row to show done
        // with no follow-up action left.
        run.until(() -> AppRun.find(page(run), "已完成") != null && AppRun.find(page(run), "追加评论") == null, 30000);
        run.back();
        run.tap(R.id.tv_me_goods_favorite);
        run.tap("雨前龙井 口粮茶");
        run.waitText("好茶，回甘明显");
        run.tap(R.id.tv_goods_detail_evaluation_more);
        // The follow-up text is only asserted after opening the full review list.
        assertNotNull(run.waitText("第二泡更香"));
    }

    @Test
    public void refundAndEvaluationFormsRefuseMissingInput() {
        String phone = MeSteps.newUser();
        int paid = order(3, 1);
        // This order awaiting evaluation makes the evaluation form reachable; its id is not
        // needed.
        order(2, 3);
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_2_to_send_goods);
        tapInPage(run, "申请退款");
        run.waitText("退款金额");
        // Each submit with a gap raises one toast, in the form's order: reason, then goods state,
        // then explanation.
        run.tap(R.id.bt_torefund);
        assertEquals("您还未选择原因", AppRun.toast());
        run.tap(R.id.tv_torefund_yuanyin);
        run.tap("拍错了");
        run.tap(R.id.bt_torefund);
        assertEquals("您还未选择收货状态", AppRun.toast());
        run.tap(R.id.tv_torefund_huowuzhuangtai);
        run.tap("未收到货");
        run.tap(R.id.bt_torefund);
        assertEquals("您还未填写说明", AppRun.toast());
        // None of the refused submits changed the order, which stays at "1".
        assertEquals("1", order(paid).getString("order_status"));
        run.back();
        run.tap("待评价");
        tapInPage(run, "评价");
        run.waitText("发布评价");
        run.tap(R.id.bt_to_evaluation);
        assertEquals("您还未填写说明", AppRun.toast());
        run.type(R.id.et_to_evaluation_shuoming, "不错");
        // Both lower bars get set while the item bar does not, and each submit still asks for a
        // score.
        star(run, R.id.star_to_evaluation, 5);
        run.tap(R.id.bt_to_evaluation);
        assertEquals("您还未评分", AppRun.toast());
        star(run, R.id.star_to_evaluation_2, 5);
        run.tap(R.id.bt_to_evaluation);
        assertEquals("您还未评分", AppRun.toast());
        // Reviews are matched on phone.substring(7), which for an 11-digit number is its last four
        // digits: "13800001234" matches names ending in "1234".
        assertEquals(0, post("mall_v2/goodsEvaluate", "goodsId=2&type=0&page=1").getJSONObject("result")
                .getJSONArray("list").stream().filter(e -> ((JSONObject) e).getString("user_name").endsWith(phone.substring(7))).count());
    }

    @Test
    public void evaluationWhoseGoodsDidNotLoadAsksForTheirScore() {
        String phone = MeSteps.newUser();
        order(2, 3);
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_4_to_evaluate);
        pageShows(run, "评价");
        // Going offline after the list loaded makes the form's own request fail, shown by the
        // network toast.
        AppRun.offline = true;
        tapInPage(run, "评价");
        run.waitText("发布评价");
        run.until(() -> "网络不给力，请检查网络连接".equals(AppRun.toast()), 10000);
        run.type(R.id.et_to_evaluation_shuoming, "好茶");
        star(run, R.id.star_to_evaluation, 5);
        star(run, R.id.star_to_evaluation_2, 5);
        run.tap(R.id.bt_to_evaluation);
        assertEquals("您还未评分", AppRun.toast());
        // The flag is static, so it is cleared for the tests that follow.
        AppRun.offline = false;
    }

    @Test
    public void quickBacksFromMyOrdersAndTheCartLeaveTheAppRunning() throws InterruptedException {
        String phone = MeSteps.newUser();
        AppRun run = MeSteps.open(phone);
        run.tap("全部订单").waitText("加载中...");
        // the back key closes the loading dialog first; the next leaves before the page's 500 ms timer asks for its list
        ShadowDialog.getLatestDialog().onBackPressed();
        run.back();
        // 600 ms outlasts the page's 500 ms timer, so the timer fires after the page has closed.
        Thread.sleep(600);
        run.idle(300).tap(run.main().mBottomBar.getChildAt(0)).waitText("推荐商品");
        // the cart asks for its list at once; the user goes back before its answer comes in
        run.view(R.id.tv_title2).performClick();
        // Only 10 ms of main-looper time passes, so the back key comes before the cart's answer.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        run.back().idle(1000).waitText("推荐商品");
    }
}

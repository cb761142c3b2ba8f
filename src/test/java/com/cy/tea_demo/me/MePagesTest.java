/*
 * Exercises the me tab and the pages it opens, from the user-data header to favourites,
 * footprints, points, feedback, the invitation poster and the order invoice form. Each test
 * registers a fresh user and seeds server data through MeSteps before opening the app logged in.
 * It then drives the screens through AppRun and checks what shows and what the server stored. Two
 * private helpers share steps: openInvoice walks from a favourite goods to the order page's
 * invoice form, and type fills the text field inside a labelled edit row. The static
 * AppRun.offline flag is set and cleared within the one test that uses it.
 */
package com.cy.tea_demo.me;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.home.Screen;
import com.cy.tea_demo.m5_me.Fragment_Me;
import com.cy.tea_demo.weidgt.Common_Layout2_Edit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cy.tea_demo.me.MeSteps.confirm;
import static com.cy.tea_demo.me.MeSteps.order;
import static com.cy.tea_demo.me.MeSteps.post;
import static com.cy.tea_demo.me.MeSteps.title2;
import static com.cy.tea_demo.me.MeSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and the pages it opens: favourites, footprints, points and VIP level, feedback and
 * complaint, the invitation poster, and the invoice form of an order page.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    @Test
    public void myPageShowsTheUsersDataAndOpensEachEntry() {
        String phone = MeSteps.newUser();
        order(2, 0);
        order(3, 1);
        order(5, 2);
        post("user/favoriteAdd", "favoriteId=2&type=1");
        post("user/favoriteAdd", "favoriteId=1&type=2");
        AppRun run = MeSteps.open(phone);
        // A new user starts with 300 points, the same +300 later listed as the registration
        // reward.
        run.waitText("300积分");
        run.waitText("普通会员");
        // Each count and its label share one text split by a newline; one goods and one shop were
        // favourited above.
        run.waitText("1\n商品收藏");
        run.waitText("1\n店铺收藏");
        View me = run.main().findChildFragment(Fragment_Me.class).getView();
        // The orders seeded in states 0, 1 and 2 give the first three badges a count of "1" each,
        // while the fourth badge, with no order, stays hidden.
        for (int id : new int[]{R.id.tv_me_size1, R.id.tv_me_size2, R.id.tv_me_size3}) {
            assertTrue(me.findViewById(id).isShown());
            assertEquals("1", run.<android.widget.TextView>view(id).getText().toString());
        }
        assertFalse(me.findViewById(R.id.tv_me_size4).isShown());
        // each entry, its page and (for the lists) a row it loads before the user goes back
        Object[][] entries = {{R.id.tv_me_1_for_payment, "Fragment_Me_Order", "雨前龙井 口粮茶"},
                {"全部订单", "Fragment_Me_Order", "桐木关正山小种"}, {R.id.tv_me_goods_favorite, "Fragment_Me_Favorite_Goods", "¥128"},
                {R.id.tv_me_shop_favorite, "Fragment_Me_Favorite_Shop", "西湖龙井茶社"}, {"邀请好友加入", "Fragment_Me_Share", null},
                {"我的足迹", "Fragment_Me_Looked", null}, {"积分管理", "Fragment_Me_Score", "+300"}, {"意见反馈", "Fragment_Feedback", null},
                {"服务条款", "Fragment_WebView", null}, {R.id.tv_title2, "Fragment_Setting", null}, {"隐私政策", "Fragment_WebView", null}};
        // Entries are tapped by text when the first cell is a String, else by id inside the me
        // view. Each must put the named fragment on top and, where given, show a loaded row. Every
        // page but the last is left with back, so the privacy WebView is still on top for the
        // final URL check.
        for (Object[] entry : entries) {
            if (entry[0] instanceof String) run.tap((String) entry[0]);
            else run.tap(me.findViewById((Integer) entry[0]));
            assertEquals(entry[1], top(run).getClass().getSimpleName());
            if (entry[2] != null) run.waitText((String) entry[2]);
            // The terms page is checked by the content of the URL it loaded, read through
            // AppRun.read.
            if ("服务条款".equals(entry[0])) assertTrue(AppRun.read(shadowOf(MeSteps.first(top(run).getView(), WebView.class))
                    .getLastLoadedUrl()).contains("使用茶市集即表示您同意遵守平台交易规则"));
            if (entry[0] != entries[entries.length - 1][0]) run.back();
        }
        WebView page = MeSteps.first(top(run).getView(), WebView.class);
        assertEquals(AppRun.server().root() + "pages/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void invitationAndPointsWaitForTheUsersData() {
        // Logging in once leaves the user signed in, so the app started again below is still
        // logged in.
        MeSteps.open(MeSteps.newUser());
        // the app opened again, still logged in, with no network: the me tab gets no user data
        AppRun run = AppRun.start();
        AppRun.offline = true;
        // With no user data loaded, neither entry opens a page, so MainFragment is still on top
        // after both taps.
        run.tap(run.main().mBottomBar.getChildAt(4)).until(() -> "网络不给力，请检查网络连接".equals(AppRun.toast()), 10000);
        run.tap("邀请好友加入").tap("积分管理");
        assertEquals("MainFragment", top(run).getClass().getSimpleName());
        AppRun.offline = false;
    }

    @Test
    public void favouriteGoodsAndShopsOpenAndRemove() {
        String phone = MeSteps.newUser();
        post("user/favoriteAdd", "favoriteId=3&type=1");
        post("user/favoriteAdd", "favoriteId=5&type=1");
        post("user/favoriteAdd", "favoriteId=1&type=2");
        post("user/favoriteAdd", "favoriteId=2&type=2");
        AppRun run = MeSteps.open(phone);
        run.tap(R.id.tv_me_goods_favorite);
        run.tap("洞庭碧螺春");
        run.waitText("已收藏");
        run.back();
        // A long press on a row brings up the removal prompt that confirm accepts.
        MeSteps.longPress(run, "桐木关正山小种");
        confirm(run, "已取消收藏");
        assertEquals(null, run.find("桐木关正山小种"));
        JSONArray goods = post("user/favoriteList2Goods", "").getJSONArray("result");
        assertEquals(1, goods.size());
        // Of goods 3 and 5 only 3 is left, matching the one removed by its name.
        assertEquals(3, goods.getJSONObject(0).getIntValue("fav_id"));
        run.back();
        run.waitText("1\n商品收藏");
        run.tap(R.id.tv_me_shop_favorite);
        run.waitText("武夷岩茶坊");
        // The cancel icon removes whichever shop it finds first, so the test reads the remaining
        // shop's name from the server and opens that one.
        run.tap(R.id.iv_item_favorite_cancel);
        confirm(run, "已取消收藏");
        JSONArray shops = post("user/favoriteList2Shop", "sort=1").getJSONArray("result");
        assertEquals(1, shops.size());
        String left = shops.getJSONObject(0).getString("shop_name");
        run.tap(left);
        assertEquals("Fragment_Bazaar_Company_Detail", top(run).getClass().getSimpleName());
        run.waitText(left);
    }

    @Test
    public void footprintsOpenAndDelete() {
        String phone = MeSteps.newUser();
        // Each goods detail request records a footprint for the user, so goods 7 and 8 start in
        // the list.
        post("mall/goodsDetail", "goodsId=7");
        post("mall/goodsDetail", "goodsId=8");
        AppRun run = MeSteps.open(phone);
        run.tap("我的足迹");
        run.tap("古树普洱生茶饼");
        run.waitText("立即购买");
        run.back();
        // the goods just viewed again keeps its footprint
        MeSteps.longPress(run, "古树普洱生茶饼");
        confirm(run, "已删除");
        assertEquals(null, run.find("古树普洱生茶饼"));
        JSONArray left = post("user/footprint", "").getJSONArray("result");
        assertEquals(1, left.size());
        // Only goods 8 is left, so the deleted name belonged to goods 7.
        assertEquals("8", left.getJSONObject(0).getString("goods_id"));
    }

    @Test
    public void pointsDetailExchangeTabAndVipLevel() {
        String phone = MeSteps.newUser();
        AppRun run = MeSteps.open(phone);
        run.tap("积分管理");
        run.waitText("新人注册");
        run.waitText("+300");
        run.tap("积分兑换");
        run.waitText("500积分");
        run.tap("紫砂品茗杯");
        run.waitText("立即兑换");
        run.back();
        View list = run.waitText("紫砂品茗杯");
        while (!(list instanceof SmartRefreshLayout)) list = (View) list.getParent();
        Screen.pull(run, list, 400);
        // After the pull the row is looked up again, as the refresh may have rebuilt it, and
        // tapped with a finger gesture.
        MeSteps.finger(run, list, run.waitText("紫砂品茗杯"));
        run.waitText("立即兑换");
        run.back().back();
        run.tap(run.main().findChildFragment(Fragment_Me.class).getView().findViewById(R.id.tv_title2));
        run.tap("会员等级");
        run.waitText("白银会员");
        run.waitText("500积分");
        ProgressBar level = run.view(R.id.progressBar);
        // The user's 300 points against the 500-point mark give 300 / 500 = 60 percent.
        assertEquals(60, level.getProgress());
        View header = level;
        while (!(header.getParent() instanceof RecyclerView)) header = (View) header.getParent();
        assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
        run.tap(R.id.tv_dsa2ccxv33);
        run.waitText("积分规则");
        // The rules page opens as a WebView fragment; up to 5 s is allowed for it to be on top.
        run.until(() -> top(run).getClass().getSimpleName().equals("Fragment_WebView"), 5000);
        WebView page = MeSteps.first(top(run).getView(), WebView.class);
        assertEquals(AppRun.server().root() + "pages/point_rule.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedbackAndComplaintWithItsGoodsAndPicture() {
        String phone = MeSteps.newUser();
        order(6, 1);
        AppRun.picture();
        AppRun run = MeSteps.open(phone);
        run.tap("意见反馈");
        run.tap(R.id.rb_feedback_3);
        // The phone field lives inside a compound row, so the helper below fills it instead of
        // run.type.
        type(run, R.id.cl_feedback, "13800000000");
        run.type(R.id.et_feedback, "订单页偶尔加载慢");
        run.tap(R.id.bt_feedback);
        // Submitting may take up to 20 s to report success, and a second thank-you toast must also
        // have been shown.
        run.until(() -> "反馈成功!".equals(AppRun.toast()), 20000);
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
        run.tap("意见反馈");
        run.tap(R.id.title1_222);
        run.tap("选择对象");
        run.waitText("安溪铁观音 清香型");
        run.tap(R.id.lv1_shopcar_select);
        run.tap("确定");
        // Ticking the one listed goods and confirming shows a count of one goods on the complaint
        // form.
        run.waitText("1种商品");
        type(run, R.id.cl_feedback2_2, "13800000000");
        run.type(R.id.et_feedback2, "包装破损");
        run.tap(((android.view.ViewGroup) run.view(R.id.rcv_feedback2)).getChildAt(0));
        run.pickPicture();
        run.tap(R.id.bt_feedback2);
        confirm(run, "反馈成功!");
        assertTrue(ShadowToast.showedToast("投诉已提交"));
    }

    @Test
    public void inviteFriendsShowsThePosterAndTheShareAnswers() {
        String phone = MeSteps.newUser();
        AppRun run = MeSteps.open(phone);
        run.tap("邀请好友加入");
        run.waitText("推广二维码");
        run.until(() -> run.<ImageView>view(R.id.ll_qr).getDrawable() instanceof BitmapDrawable, 10000);
        String[][] shares = {{"微信好友", "分享失败:您未安装微信客户端"}, {"QQ空间", "分享失败:您未安装QQ客户端"}};
        for (String[] share : shares) {
            // The toast record is cleared before each share so a toast from the previous share
            // cannot satisfy the wait.
            ShadowToast.reset();
            run.tap(title2(run));
            run.tap(share[0]);
            run.until(() -> share[1].equals(AppRun.toast()), 30000);
        }
    }

    @Test
    public void invoiceEditedFromTheOrderPage() {
        String phone = MeSteps.newUser();
        post("user/favoriteAdd", "favoriteId=2&type=1");
        AppRun run = MeSteps.open(phone);
        openInvoice(run);
        run.tap(R.id.et_invoice_discern_money);
        // The amount dialog takes 100, within the order's 138.0, and the form then shows it in
        // yuan.
        run.type(R.id.message, "100").tap(R.id.commit);
        run.waitText("100元");
        run.tap(R.id.rb_invoice_1);
        run.type(R.id.et_invoice_head, "杭州茶叶有限公司").type(R.id.et_invoice_discern_num, "91330100MA2B00001X")
                .type(R.id.et_invoice_realname, "李四").type(R.id.et_invoice_phone, "13900000000")
                .type(R.id.et_invoice_email, "li@example.com").type(R.id.et_invoice_address, "文三路2号");
        run.tap(R.id.et_invoice_sheng);
        run.tap("浙江省");
        run.tap("杭州市");
        run.tap("西湖区");
        run.tap("确定");
        run.waitText("浙江省杭州市西湖区");
        run.tap(R.id.bt_invoice);
        // The chosen area is stored as district code 330106 in the company invoice read back
        // below.
        run.waitText("已保存");
        JSONObject company = post("order/getInvoice", "invoice_id=0").getJSONObject("result").getJSONObject("company");
        assertEquals("杭州茶叶有限公司", company.getString("invoice_title"));
        assertEquals("91330100MA2B00001X", company.getString("tax_num"));
        assertEquals(330106, company.getIntValue("district"));
    }

    @Test
    public void formsRefuseAShortPhoneAMissingObjectAndAnInvoiceAboveTheOrder() {
        String phone = MeSteps.newUser();
        post("user/favoriteAdd", "favoriteId=2&type=1");
        order(6, 1);
        AppRun run = MeSteps.open(phone);
        run.tap("意见反馈");
        // A 7-digit phone with text is refused with the joint phone-and-message toast.
        type(run, R.id.cl_feedback, "1380000");
        run.type(R.id.et_feedback, "闪退");
        run.tap(R.id.bt_feedback);
        assertEquals("手机号不能小于11位,留言不能为空", AppRun.toast());
        run.tap(R.id.title1_222);
        type(run, R.id.cl_feedback2_2, "13800000000");
        run.type(R.id.et_feedback2, "包装破损");
        run.tap(R.id.bt_feedback2);
        assertEquals("您还未选择商品", AppRun.toast());
        run.tap("选择对象");
        run.waitText("安溪铁观音 清香型");
        run.tap("确定");
        // Confirming the goods picker with nothing ticked is refused.
        assertEquals("您还未选择", AppRun.toast());
        run.back().back();
        openInvoice(run);
        run.tap(R.id.et_invoice_discern_money);
        run.type(R.id.message, "200").tap(R.id.commit);
        // 200 exceeds the order's 138.0, so it is refused, and the same dialog then accepts 100.
        assertEquals("您最多只能开取138.0元金额的发票", AppRun.toast());
        run.type(R.id.message, "100").tap(R.id.commit);
        run.type(R.id.et_invoice_head, "李四");
        run.tap(R.id.bt_invoice);
        assertEquals("请不要留空!", AppRun.toast());
        // With only the header filled the save is refused, and nothing is stored under person.
        assertEquals(null, post("order/getInvoice", "invoice_id=0").getJSONObject("result").get("person"));
    }

    /** From the favourite goods: buy now, the spec sheet, then the order page's invoice row. */
    private static void openInvoice(AppRun run) {
        run.tap(R.id.tv_me_goods_favorite);
        run.tap("雨前龙井 口粮茶");
        run.waitText("立即购买");
        // Buy now, then the spec sheet's commit, leads to the order page totalling 138.0.
        run.tap(R.id.tv_b4).tap(R.id.tv_goods_dialog_commit);
        run.waitText("需付: ¥138.0");
        run.tap(R.id.tv_fapiao);
        // The invoice form starts at the order amount, the cap that the amount dialog enforces.
        run.waitText("138.0元");
    }

    /** Types into the field of a labelled edit row. */
    private static void type(AppRun run, int row, String text) {
        // The row id names the compound layout, so its inner EditText is taken from it.
        android.widget.EditText field = run.<Common_Layout2_Edit>view(row).getmTvCLayout2();
        field.requestFocus();
        field.setText(text);
        // Idling lets the main looper handle the focus and text change before the next step.
        run.idle(100);
    }
}

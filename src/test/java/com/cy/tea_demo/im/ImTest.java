/*
 * Drives the messages tab end to end under Robolectric. Each test logs in a fresh user, creates
 * chats with ImServer or notices through paid and shipped orders, taps through the UI, and checks
 * the rows, the bottom-bar badge and the server's own answers. The run field is assigned in
 * loggedIn and read by row, notices and noticesPagedToTheEnd, so those helpers need loggedIn to
 * have run first in the same test. Every server call carries the token saved at that moment, and
 * push delivers notification actions as broadcasts to the running application.
 */
package com.cy.tea_demo.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.R;
import com.cy.tea_demo.WelcomeActivity;
import com.cy.tea_demo.entity.Bean_NotifyList;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.m4_im.Fragment_IM_Notify;
import com.cy.tea_demo.m4_im.adapter.Adapter_IM_NotifyList;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab over the IM stand-in (chats, goods cards), the server's notices and the pushes
 * that announce them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    /**
     * Shared by the helpers; only loggedIn assigns it, and each call replaces the previous run.
     */
    private AppRun run;

    /**
     * Starts the app and registers a new user, then logs in with the same password, so every test
     * begins with its own account; callers tap tabs through the returned fragment's mBottomBar.
     */
    private MainFragment loggedIn() {
        run = AppRun.start();
        String phone = AppRun.newUser("abc123");
        run.login(phone, "abc123");
        return run.main();
    }

    /**
     * The form is appended straight after the token, so it must be empty or begin with "&":
     * "&page=2" gives "token=<saved token>&page=2".
     */
    private static JSONObject server(String path, String form) {
        return JSON.parseObject(AppRun.post(path, "token=" + Tea_Const.getSP_Token() + form));
    }

    /** n orders of the user paid and shipped: two notices each. */
    private static void orders(int n) {
        // A fresh user has no address, so the first entry of the list is the one just added, and
        // every order uses it.
        server("user/addAddress", "&consigner=王五&mobile=13800000009&province=330000&city=330100&district=330106&address=龙井路1号");
        int address = server("user/userAddress", "").getJSONArray("result").getJSONObject(0).getIntValue("id");
        for (int i = 0; i < n; i++) {
            // Each order is one unit of goods 8; the orderId read from the create response is the
            // id that both pay and ship act on.
            int id = server("order/createOrderV2", "&goodsId=8&num=1&type=1&buyerAddressId=" + address)
                    .getJSONObject("result").getIntValue("orderId");
            shopserver.PaymentNotice.pay(AppRun.server(), id);
            AppRun.server().ship(id);
        }
    }

    /**
     * The category is the app's package name; the tests pass the received and opened notification
     * actions here.
     */
    private static void push(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.cy.tea_demo"));
    }

    /** The row showing this text, to read its other texts. */
    private View row(String text) {
        // waitText returns the text view itself; climbing parents until one has a click listener
        // reaches the clickable row, so its other texts can be read by id.
        View v = run.waitText(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * A hidden view reads as "", so a hidden unread count compares equal to "" and not to its
     * stale text.
     */
    private static String text(View row, int id) {
        TextView v = row.findViewById(id);
        return v.isShown() ? v.getText().toString() : "";
    }

    /**
     * Index 3 of the bottom bar is the messages tab the tests tap; its second child is the badge,
     * and a hidden badge reads as "".
     */
    private static String badge(MainFragment main) {
        TextView badge = (TextView) ((ViewGroup) main.mBottomBar.getChildAt(3)).getChildAt(1);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /** The notices page's list, once it shows n notices. */
    private RecyclerView notices(int n) {
        // The count must reach exactly n within 3000 ms; a list that overshoots n fails the wait
        // just as one that falls short does.
        run.until(() -> ((MainActivity) run.top()).getTopFragment() instanceof Fragment_IM_Notify, 3000);
        RecyclerView list = run.view(R.id.inc_rcv);
        run.until(() -> list.getAdapter().getItemCount() == n, 3000);
        return list;
    }

    /** A user with eleven notices opens them and scrolls until the list has no more pages. */
    private RecyclerView noticesPagedToTheEnd() {
        // Five orders make ten notices, which with the welcome notice gives eleven: the first page
        // holds ten, one scroll loads the eleventh, and the second scroll meets the end, with the
        // idle letting that last request settle.
        MainFragment main = loggedIn();
        orders(5);
        run.tap(main.mBottomBar.getChildAt(3)).tap("系统通知");
        RecyclerView list = notices(10);
        list.scrollBy(0, 100000);
        run.until(() -> list.getAdapter().getItemCount() == 11, 3000);
        list.scrollBy(0, 100000);
        run.idle(1000);
        return list;
    }

    /**
     * Pages 1 to 3 hold up to thirty ids at ten a page, more than the eleven any test creates.
     */
    private static List<Integer> serverNoticeIds() {
        List<Integer> ids = new ArrayList<>();
        for (int page = 1; page <= 3; page++) {
            JSONArray list = server("user/getNotice", "&page=" + page).getJSONObject("result").getJSONArray("list");
            for (int i = 0; i < list.size(); i++) ids.add(list.getJSONObject(i).getIntValue("id"));
        }
        return ids;
    }

    @Test
    public void messagesTabListsChatsOpensThemAndDeletesThem() {
        MainFragment main = loggedIn();
        ImServer.receiveText("shop_longjing", "明前龙井到了");
        ImServer.receiveText("shop_wuyi", "你好");
        IMMessage last = ImServer.receiveText("shop_wuyi", "大红袍有货");
        run.tap(main.mBottomBar.getChildAt(3));
        View wuyi = row("shop_wuyi");
        assertEquals("大红袍有货", text(wuyi, R.id.tv_item_imlist_text));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(last.getTime())), text(wuyi, R.id.tv_item_imlist_ttime));
        // shop_wuyi received two messages, hence "2"; the time is the last message's timestamp
        // formatted as HH:mm.
        assertEquals("2", text(wuyi, R.id.tv_item_imlist_size));
        assertEquals("1", text(row("shop_longjing"), R.id.tv_item_imlist_size));
        assertEquals("4", badge(main)); // the welcome notice and three unread messages

        run.tap("shop_wuyi").until(() -> run.top() instanceof P2PMessageActivity, 3000);
        run.waitText("你好");
        // Opening the chat reads its two messages, so the badge falls from 4 to 2: the welcome
        // notice plus shop_longjing's one message.
        run.back().until(() -> run.top() instanceof MainActivity && "2".equals(badge(main)), 3000);
        assertEquals("", text(row("shop_wuyi"), R.id.tv_item_imlist_size));

        row("shop_longjing").performLongClick();
        run.waitText("是否将此会话从聊天列表中删除?");
        // Deleting the conversation clears its unread message too, so the total unread is 0 and
        // the badge drops to 1, the welcome notice alone.
        run.tap("确定").until(() -> run.find("shop_longjing") == null, 3000);
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertEquals("1", badge(main));

        run.tap("系统通知");
        // No orders were made, so the notices page shows only the welcome notice.
        notices(1);
    }

    @Test
    public void aNewChatsRowShowsNothingOfAnotherChatBeforeItsProfileComes() {
        MainFragment main = loggedIn();
        ImServer.receiveText("shop_longjing", "明前龙井到了");
        run.tap(main.mBottomBar.getChildAt(3));
        RecyclerView list = (RecyclerView) row("shop_longjing").getParent();
        // a first message from another shop: the list is laid out again before that shop's profile comes
        ImServer.receiveText("shop_wuyi", "你好");
        // Running one main-looper task instead of idling leaves the later tasks queued; the forced
        // measure and layout at the list's current size then binds position 0 in that in-between
        // state.
        ShadowLooper.runMainLooperOneTask();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The new row must show no text and refuse the click, while the older row, found by its
        // message text, still opens its chat.
        assertEquals("", text(first, R.id.tv_item_imlist_text));
        assertFalse(first.performClick());
        row("你好").performClick();
        run.until(() -> run.top() instanceof P2PMessageActivity, 3000).waitText("你好");
    }

    @Test
    public void goodsCardInAChatOpensThatGoods() {
        MainFragment main = loggedIn();
        ImServer.receiveCustom("shop_wuyi", "{\"type\":5,\"data\":{\"goods_id\":4,\"shop_id\":2,\"shop_name\":\"武夷岩茶坊\","
                + "\"goods_name\":\"武夷大红袍\",\"picture\":\"/files/goods_4.png\",\"promotion_price\":\"198\"}}");
        run.tap(main.mBottomBar.getChildAt(3));
        run.tap("[商品]武夷大红袍").until(() -> run.top() instanceof P2PMessageActivity, 3000);
        run.waitText("武夷岩茶坊");
        run.waitText("¥198");
        run.tap("武夷大红袍").until(() -> run.top() instanceof MainActivity
                && ((MainActivity) run.top()).getTopFragment() instanceof Fragment_Bazaar_Goods_Detail, 3000);
        run.waitText("福建武夷山");
        // Opening the goods records a footprint, and the newest entry must be goods 4; the check
        // polls because the record can lag behind the page.
        run.until(() -> server("user/footprint", "").getJSONArray("result").getJSONObject(0).getIntValue("goods_id") == 4, 3000);
    }

    @Test
    public void notificationsPageThroughExpandReadAndDelete() {
        RecyclerView list = noticesPagedToTheEnd();
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        run.idle(300);
        Bean_NotifyList.ResultBean.ListBean first = ((Adapter_IM_NotifyList) list.getAdapter()).getData().get(0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A collapsed row shows the first 15 characters plus "..."; a tap expands it, hides the
        // unread dot, and the server's count falls to 10, one fewer than the eleven notices.
        assertEquals(first.getContent().substring(0, 15) + "...", text(row, R.id.tv_item_notify_text));
        assertTrue(row.findViewById(R.id.tv_item_notify_oval).isShown());
        run.tap(row.findViewById(R.id.content)).until(() -> server("user/getNotice", "").getJSONObject("result").getIntValue("count") == 10, 3000);
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.getContent(), text(row, R.id.tv_item_notify_text));
        assertFalse(row.findViewById(R.id.tv_item_notify_oval).isShown());

        // Cancel keeps the row; confirm removes it from the adapter (11 to 10) and from the
        // server, checked by its id's absence across pages.
        run.tap(row.findViewById(R.id.right_delete)).tap("取消");
        run.tap(row.findViewById(R.id.right_delete)).tap("确定").until(() -> list.getAdapter().getItemCount() == 10, 3000);
        assertFalse(serverNoticeIds().contains(first.getId()));
        assertEquals(10, serverNoticeIds().size());
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgain() {
        MainFragment main = loggedIn();
        orders(5);
        run.tap(main.mBottomBar.getChildAt(3)).tap("系统通知");
        RecyclerView list = notices(10);
        // While offline is set, the load-more fails with the network toast; once back online,
        // scrolling up and then down again must request the next page a second time.
        AppRun.offline = true;
        list.scrollBy(0, 100000);
        run.until(() -> "网络不给力，请检查网络连接".equals(AppRun.toast()), 5000);
        AppRun.offline = false;
        list.scrollToPosition(0);
        run.idle(300);
        list.scrollBy(0, 100000);
        run.until(() -> list.getAdapter().getItemCount() == 11, 3000);
    }

    @Test
    public void pushedNotificationRefreshesTheCountAndOpensTheNotifications() {
        MainFragment main = loggedIn();
        // The welcome notice's badge is awaited first so that the later "3" comes from this
        // order's two notices.
        run.until(() -> "1".equals(badge(main)), 3000);
        orders(1);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        run.waitText("收到一条系统消息");
        run.until(() -> "3".equals(badge(main)), 3000);
        run.tap("忽略");
        notices(3);

        // Back at the main fragment, the opened action goes to the notices page again, which still
        // holds the same three.
        run.back().until(() -> ((MainActivity) run.top()).getTopFragment() == main, 3000);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        notices(3);
    }

    @Test
    public void pushRules() {
        // a notification tapped after the app's pages were all closed (its exit) opens the app again
        AppRun.start();
        // With every activity closed, the opened action must start WelcomeActivity, read from the
        // application's queue of started activities after the looper idles.
        ActivityManager.getInstance().removeAllActivity(null);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());

        // a push's reload from page 1 lets the list page again after it had reached its end
        RecyclerView list = noticesPagedToTheEnd();
        // One more order adds two notices, thirteen in all; the push and "忽略" reload page 1 (ten
        // rows), and scrolling fetches the next page again, reaching 13 although paging had ended
        // at 11.
        orders(1);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        run.tap("忽略").until(() -> list.getAdapter().getItemCount() == 10, 3000);
        list.scrollToPosition(0);
        run.idle(300);
        list.scrollBy(0, 100000);
        run.until(() -> list.getAdapter().getItemCount() == 13, 3000);
    }
}

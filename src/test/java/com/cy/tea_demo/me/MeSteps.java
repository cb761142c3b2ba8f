package com.cy.tea_demo.me;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The me part's steps: a user whose address and orders were made on another device, the server's
 * actors (payment, seller), and the taps a user makes on the order pages, star bars and lists.
 */
final class MeSteps {
    static final String PASSWORD = "tea123";
    private static String otherDevice;

    /** A new user with an address, logged in on another device (its orders are made there). */
    static String newUser() {
        String phone = AppRun.newUser(PASSWORD);
        otherDevice = JSON.parseObject(AppRun.post("user/login", "mobile=" + phone + "&password=" + PASSWORD))
                .getJSONObject("result").getString("token");
        post("user/addAddress", "consigner=张三&mobile=13800000000&province=330000&city=330100&district=330106&address=文三路1号");
        return phone;
    }

    /** Posts as the user: with the app's token once it has logged in. */
    static JSONObject post(String path, String form) {
        String token = Tea_Const.getSP_Token();
        return JSON.parseObject(AppRun.post(path, "token=" + (token == null || token.isEmpty() ? otherDevice : token) + "&" + form));
    }

    static JSONObject order(int id) {
        return post("order/orderDetail", "orderId=" + id).getJSONObject("result");
    }

    /** An order of one goods (no spec); paid, shipped or received as the stage says (0 to 3). */
    static int order(int goodsId, int stage) {
        String address = post("user/userAddress", "").getJSONArray("result").getJSONObject(0).getString("id");
        int id = post("order/createOrderV2", "goodsId=" + goodsId + "&num=1&type=1&buyerAddressId=" + address)
                .getJSONObject("result").getIntValue("orderId");
        if (stage > 0) shopserver.PaymentNotice.pay(AppRun.server(), id);
        if (stage > 1) AppRun.server().ship(id);
        if (stage > 2) post("order/confirmReceipt", "orderId=" + id);
        return id;
    }

    /** The app from its start, logged in: the me tab shows. */
    static AppRun open(String phone) {
        AppRun run = AppRun.start().login(phone, PASSWORD);
        run.waitText("茶友" + phone.substring(7));
        return run;
    }

    static Fragment top(AppRun run) {
        return (Fragment) ((MainActivity) run.top()).getTopFragment();
    }

    static View title2(AppRun run) {
        return top(run).getView().findViewById(com.cy.tea_demo.R.id.tv_title2);
    }

    /** The shown page of the order list. */
    static View page(AppRun run) {
        List<Fragment> pages = ReflectionHelpers.getField(top(run), "fragments");
        ViewPager pager = ReflectionHelpers.getField(top(run), "mVpBookk");
        return pages.get(pager.getCurrentItem()).getView();
    }

    /** Waits until the shown order page has this text, then taps it (its row or button). */
    static void tapInPage(AppRun run, String text) {
        pageShows(run, text);
        run.touch(AppRun.find(page(run), text));
    }

    /** Waits until this text shows, then long-presses its row. */
    static void longPress(AppRun run, String text) {
        View row = run.waitText(text);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
    }

    /** Waits until the order page shows this text (after its delayed load). */
    static void pageShows(AppRun run, String text) {
        run.until(() -> AppRun.find(page(run), text) != null, 30000);
    }

    /** Waits until no page is loading (the order lists load half a second after they show). */
    static void loaded(AppRun run) {
        run.until(() -> run.find("加载中...") == null, 30000);
    }

    static <V> V first(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the nth star of a star bar. */
    static void star(AppRun run, int id, int n) {
        View bar = run.view(id);
        press(bar, ((n - 1) * 20 + 8) * bar.getResources().getDisplayMetrics().density, 5);
        run.idle(100);
    }

    /** A finger's touch on v: down and up at its centre, sent through the layout that holds it. */
    static void finger(AppRun run, View layout, View v) {
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        layout.getLocationInWindow(origin);
        press(layout, at[0] - origin[0] + v.getWidth() / 2f, at[1] - origin[1] + v.getHeight() / 2f);
        run.idle(300);
    }

    /** A finger down and up at (x, y) in the view's own coordinates. */
    private static void press(View on, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, x, y, 0);
            on.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Confirms the two-button popup and waits for the server's answer toast. */
    static void confirm(AppRun run, String toast) {
        ShadowToast.reset();
        run.tap("确定");
        run.until(() -> toast.equals(AppRun.toast()), 20000);
        run.idle(500);
    }
}

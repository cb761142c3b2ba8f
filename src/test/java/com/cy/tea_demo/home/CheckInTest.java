package com.cy.tea_demo.home;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.cy.tea_demo.home.Screen.all;
import static com.cy.tea_demo.home.Screen.me;
import static com.cy.tea_demo.home.Screen.page;
import static com.cy.tea_demo.home.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity popup at the start, then the daily check-in for a logged-in user who has not
 * signed today; the check-in dialog from the home title: the week, the rules, one sign a day.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));

    @Test
    public void popupShowsItsAdvertsThenTheCheckInForAUserNotSignedToday() {
        String phone = AppRun.newUser("tea123");
        LocalDate today = LocalDate.now();
        AppRun.server().signedOn(phone, today.getDayOfWeek() == DayOfWeek.MONDAY ? today.plusDays(1) : today.minusDays(1));
        AppRun run = AppRun.start();
        popup(run);
        // the third advert is customer service: it needs a login, and closes the popup without a check-in
        run.tap(page(run, run.view(R.id.banner), 3, 2));
        run.until(() -> run.top() instanceof LoginActivity, 5000);
        run.back();
        assertNull(run.find("每日签到"));
        run.login(phone, "tea123");
        // the user leaves and starts the app again, logged in
        run.top().finish();
        run.idle(300);
        AppRun again = AppRun.start();
        popup(again);
        // the first advert's web page; back shows the popup again
        again.tap(page(again, again.view(R.id.banner), 3, 0));
        again.until(() -> top(again) instanceof Fragment_WebView, 5000);
        assertTrue(shadowOf((android.webkit.WebView) again.view(R.id.web_view)).getLastLoadedUrl().endsWith("/pages/tea_festival.html"));
        again.back();
        popup(again);
        again.tap(R.id.iv_close);
        again.waitText("每日签到");
        // signed on another day of the week, not today
        TextView sign = again.view(R.id.tv_dialog_sign_tosign);
        assertEquals("签到", sign.getText().toString());
        int points = me().getIntValue("point");
        again.tap(sign);
        assertEquals("签到成功", AppRun.toast());
        assertEquals(points + todaysPoints(), me().getIntValue("point"));
    }

    @Test
    public void checkInShowsTheWeekAndItsRulesAndSignsOnce() {
        AppRun run = AppRun.start();
        popup(run);
        run.tap(R.id.iv_close);
        assertNull(run.find("每日签到"));
        // logged out, the check-in button asks for the login
        run.tap(R.id.ib_back);
        run.until(() -> run.top() instanceof LoginActivity, 5000);
        run.back();
        run.login(AppRun.newUser("tea123"), "tea123");
        run.tap(run.main().mBottomBar.getChildAt(0));
        run.tap(R.id.ib_back);
        run.waitText("每日签到");
        // the week from Monday, each day with its points
        run.until(() -> days(run).size() == 7, 5000);
        assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).format(DateTimeFormatter.ofPattern("MM-dd")), days(run).get(0).getText().toString());
        run.waitText("+20");
        // the rules come from the server
        run.tap(R.id.tv_dialog_sign_guize);
        assertTrue(((TextView) run.view(R.id.tv_dialog_sign_guize_text)).getText().toString().contains("周日 +20"));
        run.tap(R.id.tv_dialog_sign_guize_ok);
        assertTrue(all(run, R.id.tv_dialog_sign_guize_text).isEmpty());
        // sign: the points rise on the server and the dialog closes
        int points = me().getIntValue("point");
        run.tap(R.id.tv_dialog_sign_tosign);
        assertEquals("签到成功", AppRun.toast());
        assertNull(run.find("每日签到"));
        int signed = points + todaysPoints();
        assertEquals(signed, me().getIntValue("point"));
        // opened again, today shows signed; another tap is refused and the points stay
        run.tap(R.id.ib_back);
        run.until(() -> "已签到".equals(((TextView) run.view(R.id.tv_dialog_sign_tosign)).getText().toString()), 5000);
        for (TextView day : days(run)) {
            assertEquals(TODAY.equals(day.getText().toString()), day.isSelected());
        }
        run.tap(R.id.tv_dialog_sign_tosign);
        assertEquals("您本日已经签到", AppRun.toast());
        assertEquals(signed, me().getIntValue("point"));
        assertFalse(all(run, R.id.tv_dialog_sign_tosign).isEmpty());
    }

    private static void popup(AppRun run) {
        run.until(() -> !all(run, R.id.iv_close).isEmpty(), 5000);
    }

    private static List<TextView> days(AppRun run) {
        List<TextView> out = new ArrayList<>();
        for (View v : all(run, R.id.tv_item_sign_grid2)) {
            out.add((TextView) v);
        }
        return out;
    }

    private static int todaysPoints() {
        for (Object o : JSON.parseObject(AppRun.post("user/signInHistory", "token=" + Tea_Const.getSP_Token())).getJSONArray("result")) {
            if (TODAY.equals(((JSONObject) o).getString("date"))) {
                return Integer.parseInt(((JSONObject) o).getString("point").substring(1));
            }
        }
        throw new AssertionError("no day " + TODAY);
    }
}

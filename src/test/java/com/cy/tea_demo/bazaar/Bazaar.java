package com.cy.tea_demo.bazaar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.MainFragment;
import com.mitetix.mylibrary.constant.Tea_Const;

import java.util.ArrayList;
import java.util.List;

/** What the market, shop and order tests share: taps as a finger lands them, and the server as another device sees it. */
final class Bazaar {
    private Bazaar() {
    }

    static AppRun tab(AppRun run, int i) {
        return run.tap(((MainActivity) run.top()).findFragment(MainFragment.class).mBottomBar.getChildAt(i));
    }

    static AppRun tapRow(AppRun run, String text) {
        return run.tap(text);
    }

    static <V extends View> V shown(AppRun run, int id) {
        return run.view(id);
    }

    static AppRun tap(AppRun run, int id) {
        return run.tap(id);
    }

    /** The texts of row i of the shown list with this id. */
    static List<String> row(AppRun run, int id, int i) {
        return texts(((ViewGroup) shown(run, id)).getChildAt(i));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The app's own login token, as a form field. */
    static String token() {
        return "token=" + Tea_Const.getSP_Token();
    }

    static JSONObject post(String path, String form) {
        JSONObject answer = JSON.parseObject(AppRun.post(path, form));
        if (answer.getIntValue("status") != 10000) throw new AssertionError(path + ": " + answer);
        return answer;
    }

    /** A user logged in on another device: its token. */
    static String login(String phone) {
        return "token=" + post("user/login", "mobile=" + phone + "&password=secret1&type=1").getJSONObject("result").getString("token");
    }

    static String addAddress(String token, String consigner) {
        post("user/addAddress", token + "&consigner=" + consigner + "&mobile=13800138000&province=330000&city=330100&district=330106&address=文三路1号");
        return post("user/userAddress", token).getJSONArray("result").getJSONObject(0).getString("id");
    }

    /** The user's orders, newest first. */
    static JSONObject order(String token, int index) {
        return post("order/myOrder", token).getJSONArray("result").getJSONObject(index);
    }
}

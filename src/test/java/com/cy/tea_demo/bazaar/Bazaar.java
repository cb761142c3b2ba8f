package com.cy.tea_demo.bazaar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import shopserver.ShopServer;

/** What the market, shop and order tests share: the tabs, and the server as another device sees it. */
final class Bazaar {
    private Bazaar() {
    }

    static AppRun tab(AppRun run, int i) {
        return run.tap(run.main().mBottomBar.getChildAt(i));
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

    /** Runs the steps while the seller has changed this goods in the server's catalogue, then puts it back. */
    static void withGoods(int id, Consumer<JSONObject> change, Runnable steps) {
        ShopServer server = AppRun.server();
        JSONObject goods = ReflectionHelpers.callInstanceMethod(server, "goods", ReflectionHelpers.ClassParameter.from(int.class, id));
        String saved = goods.toJSONString();
        synchronized (server) {
            change.accept(goods);
        }
        try {
            steps.run();
        } finally {
            synchronized (server) {
                goods.clear();
                goods.putAll(JSON.parseObject(saved));
            }
        }
    }

    /** The user's orders, newest first. */
    static JSONObject order(String token, int index) {
        return post("order/myOrder", token).getJSONArray("result").getJSONObject(index);
    }

    /** Runs steps while the server answers path with this text instead of its own (a failure, a result left out). */
    static void answering(String path, String answer, Runnable steps) {
        Map<String, Function<Object, Object>> routes = ReflectionHelpers.getField(AppRun.server(), "routes");
        Function<Object, Object> own = routes.put(path, r -> JSON.parse(answer));
        try {
            steps.run();
        } finally {
            routes.put(path, own);
        }
    }
}

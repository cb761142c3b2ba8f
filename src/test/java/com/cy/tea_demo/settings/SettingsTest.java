/*
 * Drives the settings screens as a user would and checks each result twice: on screen or in the
 * latest toast, and in what the server answers. Every test first calls settings(), which starts
 * the app, registers and logs in a fresh user, and opens settings; that call also sets phone,
 * which later steps use for the default nickname and for direct login posts. server() reuses the
 * app's saved token, so it works only after the app has logged in. The version tests set a system
 * property and clear it in a finally block so it cannot reach other tests.
 */
package com.cy.tea_demo.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.R;
import com.mitetix.mylibrary.constant.Tea_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings from the me tab's title icon: personal info (avatar from the picker, nickname), the
 * password, the addresses with the province picker, the version check; and the mistakes its forms
 * refuse. What the server holds is read back through its endpoints with the app's token.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by settings(); its characters from index 7 on follow 茶友 in the default nickname, so for
     * 13800001234 the page shows 茶友1234.
     */
    private String phone;

    /** Logged in as a new user with this password, on the settings page. */
    private AppRun settings(String password) {
        AppRun run = AppRun.start();
        phone = AppRun.newUser(password);
        run.login(phone, password);
        // The me tab's title icon opens settings; waiting for the logout entry holds the test
        // until that page is on screen.
        run.tap(R.id.tv_title2);
        run.waitText("退出登录");
        return run;
    }

    private static JSONObject server(String path) {
        // Fails with the whole answer as the message unless status is 10000, so a refused call
        // shows the server's reply in the test report.
        JSONObject answer = JSON.parseObject(AppRun.post(path, "token=" + Tea_Const.getSP_Token()));
        assertEquals(answer.toString(), 10000, answer.getIntValue("status"));
        return answer;
    }

    @Test
    public void personalInfoUploadsThePickedAvatarAndSavesTheNickname() throws Exception {
        // Taken before the app starts; its byte length is later matched against the uploaded
        // file's.
        File picture = AppRun.picture();
        AppRun run = settings("abc123");
        run.tap("个人信息").waitText("茶友" + phone.substring(7));
        run.tap(R.id.ll_information_head);
        run.tap("从相册里选择").pickPicture();
        // The nickname dialog's 完成 puts the typed name on the info page, which the next wait
        // checks before saving.
        run.tap(R.id.ll_information_name).type(R.id._et_c_nickname, "品茶人").tap("完成");
        run.waitText("品茶人");
        run.tap("保存").waitText("退出登录");
        assertEquals("保存成功", AppRun.toast());

        JSONObject me = server("user/userInfo").getJSONObject("result");
        assertEquals("品茶人", me.getString("user_name"));
        String avatar = me.getString("user_headimg");
        // Checks that the stored avatar is an uploaded file, and the next line that its size over
        // HTTP equals the picked picture's size.
        assertTrue(avatar, avatar.contains("/files/upload_"));
        assertEquals(picture.length(), new URL(avatar).openConnection().getContentLength());
        run.back().waitText("品茶人");
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        AppRun run = settings("abc123");
        run.tap("修改密码");
        run.type(R.id.et_change_pwd_1, "abc123").type(R.id.et_change_pwd_2, "tea789").type(R.id.et_change_pwd_3, "tea789");
        run.tap("确认修改").waitText("退出登录");
        assertEquals("密码已修改", AppRun.toast());
        run.tap("退出登录");
        // Logging in with the new password must succeed, and a direct login post with the old one
        // must be refused.
        run.login(phone, "tea789");
        assertTrue(Tea_Const.isLogin());
        assertTrue(AppRun.post("user/login", "type=1&mobile=" + phone + "&password=abc123").contains("手机号或密码错误"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        AppRun run = settings("abc123");
        run.tap("收货地址").waitText("暂无数据");
        for (String name : new String[]{"张三", "李四"}) {
            run.tap("新增收货地址");
            run.type(R.id.et_add_address_name, name).type(R.id.et_add_address_phone, "13800000001")
                    .type(R.id.et_add_address_address, "文三路1号");
            // The area picker is walked level by level, province, city, then county, and 确定 writes
            // the joined names into the form.
            run.tap(R.id.et_add_address_picker);
            run.tap("浙江省");
            run.tap("湖州市");
            run.tap("安吉县");
            run.tap("确定").waitText("浙江省湖州市安吉县");
            run.tap("保存").waitText("收货人：" + name);
        }
        // the first address became the default; the second one is made default
        run.tap("设为默认地址").until(() -> server("user/userAddress").getJSONArray("result").getJSONObject(1).getIntValue("is_default") == 1, 3000);
        // Making the second address default took the flag off the first.
        assertEquals(0, server("user/userAddress").getJSONArray("result").getJSONObject(0).getIntValue("is_default"));

        run.tap("编辑").waitText("浙江省湖州市安吉县");
        run.type(R.id.et_add_address_address, "茶园路2号").tap(R.id.et_add_address_picker);
        run.tap("西城区");
        // The saved row shows the new street and the area 北京市北京市西城区 after a single tap on the
        // county.
        run.tap("确定").tap("保存").waitText("收货地址：北京市北京市西城区茶园路2号");

        run.tap("删除").waitText("是否删除此地址?");
        // Deleting asks first; after 确定 the test waits up to three seconds for 张三's row to leave
        // the list.
        run.tap("确定").until(() -> run.find("收货人：张三") == null, 3000);
        JSONArray left = server("user/userAddress").getJSONArray("result");
        assertEquals(1, left.size());
        assertEquals("李四", left.getJSONObject(0).getString("consigner"));
        assertEquals(1, left.getJSONObject(0).getIntValue("is_default"));
    }

    @Test
    public void aNewDefaultAfterDeletingARowAboveTheOldOne() {
        AppRun run = settings("abc123");
        addresses("张三", "李四", "王五", "赵六");
        // The fourth address, 赵六's, is made default through the server, so the list opens with the
        // default row last.
        int last = server("user/userAddress").getJSONArray("result").getJSONObject(3).getIntValue("id");
        AppRun.post("user/setDefaultAddress", "token=" + Tea_Const.getSP_Token() + "&id=" + last);
        run.tap("收货地址").waitText("收货人：张三");
        RecyclerView list = run.view(R.id.inc_rcv);
        // Scrolling to the end shows 赵六's row marked 默认地址; scrolling back returns to 张三's delete
        // button.
        list.scrollBy(0, 100000);
        run.waitText("默认地址");
        list.scrollBy(0, -100000);
        run.tap("删除").tap("确定").until(() -> run.find("收货人：张三") == null, 3000);
        // With 张三 gone, the server's first address is 李四, which must become default after the tap.
        run.tap("设为默认地址").until(() -> server("user/userAddress").getJSONArray("result").getJSONObject(0).getIntValue("is_default") == 1, 3000);
        // 李四 alone is the default: 赵六's row offers the choice again
        list.scrollBy(0, 100000);
        View row = run.waitText("收货人：赵六");
        while (row.getParent() != list) row = (View) row.getParent();
        assertEquals("设为默认地址", ((TextView) row.findViewById(R.id.tv_address_list_b1)).getText().toString());
    }

    @Test
    public void anAddressDeletedWhileTheListScrollsIsTheOneRemoved() {
        AppRun run = settings("abc123");
        addresses("张三", "李四", "王五", "赵六", "孙七", "周八", "吴九", "郑十");
        run.tap("收货地址").waitText("收货人：张三");
        RecyclerView list = run.view(R.id.inc_rcv);
        // The confirm button is found by climbing from its text to the nearest clickable view and
        // is clicked directly.
        run.tap("删除");
        View ok = run.waitText("确定");
        while (!ok.isClickable()) ok = (View) ok.getParent();
        ok.performClick();
        // the user closes the loading dialog and scrolls on before the server's answer is handled
        ShadowDialog.getLatestDialog().onBackPressed();
        // Scrolling while the delete is still pending brings other rows on screen, and the removal
        // must still hit 张三's address.
        list.scrollBy(0, 100000);
        run.until(() -> list.getAdapter().getItemCount() == 7, 5000);
        list.scrollBy(0, -100000);
        run.waitText("收货人：李四");
        assertNull(run.find("收货人：张三"));
    }

    /** Addresses of the user, made on another device; the first is the default. */
    private static void addresses(String... names) {
        // Posted with the app's saved token, so the caller must already be logged in through
        // settings().
        for (String name : names) {
            AppRun.post("user/addAddress", "token=" + Tea_Const.getSP_Token() + "&consigner=" + name
                    + "&mobile=13800000001&province=330000&city=330100&district=330106&address=文三路1号");
        }
    }

    @Test
    public void versionCheckOffersTheServersNewerVersion() {
        AppRun run = settings("abc123");
        // Set after the settings page shows; with 2.1.0 the check on the 2.0.0 row offers the
        // newer number and an update button.
        System.setProperty("shop.server.version", "2.1.0");
        try {
            run.tap("2.0.0").waitText("发现新版本");
            assertNotNull(run.find("2.1.0"));
            assertNotNull(run.find("立即更新"));
        } finally {
            System.clearProperty("shop.server.version");
        }
    }

    @Test
    public void settingsFormsRefuseMistakes() {
        AppRun run = settings("abc123");
        run.tap("个人信息").tap("保存");
        assertEquals("您还未改动信息", AppRun.toast());
        run.back().tap("修改密码");
        // The repeated new password differs in its last digit, so the form refuses it.
        run.type(R.id.et_change_pwd_1, "abc123").type(R.id.et_change_pwd_2, "tea789").type(R.id.et_change_pwd_3, "tea788");
        run.tap("确认修改");
        assertEquals("两次输入的新密码不一致", AppRun.toast());
        // Now the new passwords match but the old one is wrong; the refusal arrives as a toast and
        // the form stays open.
        run.type(R.id.et_change_pwd_1, "abc999").type(R.id.et_change_pwd_3, "tea789").tap("确认修改")
                .until(() -> "原密码错误".equals(AppRun.toast()), 5000);
        assertNotNull(run.find("确认修改"));

        // a phone number one digit short is the harmless mistake the address form checks for
        run.back().tap("收货地址").tap("新增收货地址");
        // No phone and no area yet, so the form asks for everything.
        run.type(R.id.et_add_address_name, "张三").type(R.id.et_add_address_address, "文三路1号").tap("保存");
        assertEquals("请填写完整", AppRun.toast());
        // Ten digits, one short of a mobile number, with 东城区 picked so that only the phone is
        // wrong.
        run.type(R.id.et_add_address_phone, "1380000000").tap(R.id.et_add_address_picker);
        run.tap("东城区");
        run.tap("确定").tap("保存");
        assertEquals("不是标准的手机号", AppRun.toast());
        // Neither refused save reached the server.
        assertEquals(0, server("user/userAddress").getJSONArray("result").size());

        run.back().back().tap("意见反馈").view(R.id.et_feedback);
        // With the property cleared, the check reports the current version as the latest; 2.1 is
        // then refused as a malformed version number.
        run.back().tap("2.0.0").until(() -> "您当前已是最新版本!".equals(AppRun.toast()), 5000);
        System.setProperty("shop.server.version", "2.1");
        try {
            run.tap("2.0.0").until(() -> "版本号错误!".equals(AppRun.toast()), 5000);
        } finally {
            System.clearProperty("shop.server.version");
        }
        // The refused password change left abc123 working.
        assertTrue(AppRun.post("user/login", "type=1&mobile=" + phone + "&password=abc123").contains("登录成功"));
    }
}

/*
 * Sets up the app's shared services once, in onCreate. BaseContext is initialised first, and the
 * list of page names is handed to Tea_Const before any SDK starts. After that come Bugly crash
 * reporting, the NIM SDK with the login info returned by loginInfo(), JPush and toasts. The NIM UI
 * kit is set up only in the main process, and it registers a custom goods message type. Logging
 * through ALog is configured last, and the resulting configuration is logged once.
 */
package com.cy.tea_demo;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.ALog;
import com.cy.tea_demo.login.Fragment_Forget;
import com.cy.tea_demo.login.Fragment_Login;
import com.cy.tea_demo.login.Fragment_Reg;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.cy.tea_demo.m1_home.Fragment_Home_Search;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m1_home.Fragment_WebView_V1;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_CompanyList;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazzar_GoodsList;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.m4_im.custom.CustomParser;
import com.cy.tea_demo.m4_im.custom.GoodsAttachment;
import com.cy.tea_demo.m4_im.custom.MsgViewHolderGoods;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.mitetix.mylibrary.base.BaseApplication;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.bugly.Bugly;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before Bugly.init on the next lines, which reads its context from
        // BaseContext.getContext().
        BaseContext.init(this);
        initConst();
        Bugly.init(BaseContext.getContext(), "YOUR_BUGLY_APP_ID", true);
        NIMClient.init(this, loginInfo(), null);
        // JPush
        JPushInterface.setDebugMode(false);
        // Debug mode is switched off before init runs.
        JPushInterface.init(this);

        ToastUtil.init(true);
        // Application.onCreate runs in every process of the app. This check keeps UI kit setup and
        // its registrations to the main process only.
        if (NIMUtil.isMainProcess(this)) {
            initUIKit();
        }
        // The builder is configured in one chain, and its toString() is passed to ALog.d, so the
        // active log settings are written once at startup. Writing to file is off; only the
        // console gets output, at VERBOSE and above.
        ALog.d(ALog.init(this)
                .setLogSwitch(true)// 设置 log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(true)// 设置是否输出到控制台开关
                .setGlobalTag("demo.tag")// 设置 log 全局标签
                .setLogHeadSwitch(true)// 设置 log 头信息开关
                .setLog2FileSwitch(false)// 打印 log 时是否存到文件的开关
                .setDir("")// 日志文件目录
                .setFilePrefix("")// 日志文件前缀
                .setBorderSwitch(true)// 输出日志是否带边框开关
                .setSingleTagSwitch(true)// 一条日志仅输出一条
                .setConsoleFilter(Log.VERBOSE)// log 的控制台过滤器
                .setFileFilter(Log.VERBOSE)// log 文件过滤器
                .setStackDeep(1)// log 栈深度
                .setStackOffset(0)// 设置栈偏移
                .toString());
    }

    /**
     * Collects the simple names of eleven page classes into a set for Tea_Const.ConstInit. Because
     * the names are stored as strings, renaming any of these classes changes what the set
     * contains.
     */
    private void initConst() {
        Set<String> filter = new HashSet<>();
        filter.add(Fragment_Home.class.getSimpleName());
        filter.add(Fragment_Login.class.getSimpleName());
        filter.add(Fragment_Reg.class.getSimpleName());
        filter.add(Fragment_Forget.class.getSimpleName());
        filter.add(Fragment_Home_Search.class.getSimpleName());
        filter.add(Fragment_WebView.class.getSimpleName());
        filter.add(Fragment_WebView_V1.class.getSimpleName());
        filter.add(Fragment_Bazaar_CompanyList.class.getSimpleName());
        filter.add(Fragment_Bazaar_Company_Detail.class.getSimpleName());
        filter.add(Fragment_Bazaar_Goods_Detail.class.getSimpleName());
        filter.add(Fragment_Bazzar_GoodsList.class.getSimpleName());
        Tea_Const.ConstInit(filter);
    }

    /**
     * 初始化UIKit
     */
    private void initUIKit() {
        NimUIKit.init(this);
        NimUIKit.setMsgRevokeFilter(message -> false);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomParser());
        NimUIKit.registerMsgItemViewHolder(GoodsAttachment.class, MsgViewHolderGoods.class);
    }


    /**
     * Returns null, so NIMClient.init above receives no login info.
     */
    private LoginInfo loginInfo() {
        return null;
    }
}

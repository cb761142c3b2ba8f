/*
 * Drives the splash screen from permission check to the jump into MainActivity. onCreate first
 * finishes a duplicate copy started from the launcher. initView clears the other activities, hides
 * the ad views and asks for storage permission. Once permission is granted, a launch flagged as
 * login-failed goes straight to MainActivity. Otherwise getAdv loads the open-screen ad and the
 * sign-in history, and then getTokenTrue checks the token, optionally logs into chat, and calls
 * toMain. toMain shows the ad and launches MainActivity after a delay, unless a tap has already
 * set isStop.
 */
package com.cy.tea_demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Sign_History;
import com.cy.tea_demo.entity.Bean_Welcome_Adv;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.util.persmissions.Permissions_Helper;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@BindLayout(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_space_kaiping)
    ImageView mIvkaiping;
    @BindView(R.id.rl_shanp_2)
    RelativeLayout mRl_bottom;
    @BindView(R.id.tv_item_order_bt1)
    StateButton mBt;
    /**
     * Set by the skip button and by an ad tap, both of which launch MainActivity themselves;
     * toMain's delayed launch checks it so MainActivity is not opened twice.
     */
    boolean isStop = false;
    boolean mIsLoginFaild = false;//是否是请求失败
    String mAdvUrl = null;
    /**
     * Static; it is set true when the ad response has no image URL or the request fails. toMain
     * then skips revealing the views and uses a 0 ms first delay instead of 1000 ms.
     */
    public static boolean mIsNoImage;

    /**
     * Only the sign-in history request writes this, and only to true; nothing here clears it back
     * to false.
     */
    public static boolean mIsSign;

    /**
     * @param loginFailed 是否是登录和请求失败
     */
    public static void Launch(Context context, boolean loginFailed) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK lets a non-Activity context start this activity; CLEAR_TOP finishes whatever
        // sits above an existing WelcomeActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("loginfaild", loginFailed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a duplicate launcher instance asks to finish before any
        // base-class setup happens.
        avoidLauncherAgain();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps only this activity in ActivityManager, so returning here after a login failure
        // leaves no older pages behind.
        ActivityManager.getInstance().removeAllActivitySaveSelf(this);
        mView.setBackgroundResource(R.mipmap.start_fuck);
        // Defaults to false, which is the case for a normal launcher start where Launch was not
        // used.
        mIsLoginFaild = getIntent().getBooleanExtra("loginfaild", false);
        mIvkaiping.setImageResource(R.mipmap.bg_kaiping1);
        // Both stay hidden until toMain reveals them; a launch without an ad image hides them for good.
        mIsNoImage = false;
        mRl_bottom.setVisibility(View.INVISIBLE);
        mIvkaiping.setVisibility(View.INVISIBLE);
        // Everything after this, including the network requests, waits on the permission
        // callback's ok.
        requestAndPermissions();
        // Skip button: it cancels the timed jump through isStop and opens MainActivity with kind 0
        // and no ad URL.
        mBt.setOnClickListener(v -> {
            isStop = true;
            MainActivity.Launch(mContext, 0, null);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // WRITE_READ is the code given to getPerMission; returning from it re-runs the permission check.
        if (requestCode == Permissions_Helper.WRITE_READ) {
            requestAndPermissions();
        }
    }

    private void requestAndPermissions() {
        Permissions_Helper.getPerMission(this, Permissions_Helper.WRITE_READ, true, new Permissions_Helper.perCallback() {
            @Override
            public void ok(int requestCode) {
                if (mIsLoginFaild) {
                    // A 0 ms post still defers the launch and finish to a later message on this
                    // thread's looper, instead of running them inside the permission callback.
                    new Handler().postDelayed(() -> {
                        MainActivity.Launch(mContext, 0, null);
                        finish();
                    }, 0);
                } else {
                    getAdv();
                }
            }

            @Override
            public void No(int requestCode, boolean ifAlwaysDenied) {
            }
        });
    }

    /**
     * 获取广告和登录状态
     */
    final void getAdv() {
        HashMap<String, Object> params = new HashMap<>();
        // The ad request and the sign-in request below are sent back to back; only the ad
        // request's onFinish continues the startup chain.
        HttpUtil.PostMap(this, false, false, Url_Final.index.getOpenScreen, params, Bean_Welcome_Adv
                .class, new callBackListener<Bean_Welcome_Adv>() {

            @Override
            protected void onState10000(int id, Response response, Bean_Welcome_Adv obj) {
                // Stays 0 when the result is null, so tapping the image then behaves like the skip
                // button, apart from whatever mAdvUrl holds.
                int adv_kind = 0;
                if (obj != null && obj.getResult() != null) {
                    // An empty image URL returns before a click listener is attached, so the
                    // hidden image never opens an ad link.
                    if (TextUtils.isEmpty(obj.getResult().getUrl())) {
                        mIsNoImage = true;
                        mIvkaiping.setVisibility(View.GONE);
                        mRl_bottom.setVisibility(View.GONE);
                        return;
                    }
                    ImageUtil.loadImage(obj.getResult().getUrl(), mIvkaiping, false, true);
                    mAdvUrl = obj.getResult().getAdv_url();
                    adv_kind = obj.getResult().getKind();
                }
                // An effectively final copy for the lambda; mAdvUrl is read only when tapped.
                int finalAdv_kind = adv_kind;
                mIvkaiping.setOnClickListener(v -> {
                    isStop = true;
                    MainActivity.Launch(mContext, finalAdv_kind, mAdvUrl);
                    finish();
                });
            }

            @Override
            protected void onDefeated(int id, Response<Bean_Welcome_Adv> response) {
                super.onDefeated(id, response);
                // A failed ad request takes the same no-image path as an empty URL.
                mIsNoImage = true;
                mIvkaiping.setVisibility(View.GONE);
                mRl_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int id) {
                super.onFinish(id);
                // Chained from onFinish rather than onState10000, so the token check runs after
                // both success and failure of the ad request.
                getTokenTrue();
            }
        });

        HttpUtil.PostMap(this, false, false, Url_Final.user.signInHistory, new HashMap<>(), Bean_Sign_History.class, new callBackListener<Bean_Sign_History>() {
            @Override
            protected void onState10000(int reqCode, Response response, Bean_Sign_History obj) {
                // Today's entry with status 1 sets mIsSign and ends the loop; this request only
                // ever sets it to true.
                String today = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
                // Dates are compared as month-day text such as "03-07", so the year plays no part
                // in the match.
                for (Bean_Sign_History.ResultBean resultBean : obj.getResult()) {
                    if (resultBean.getStatus() == 1 && today.equals(resultBean.getDate())) {
                        mIsSign = true;
                        return;
                    }
                }
            }
        });
    }

    /**
     * 获取登录状态
     */
    final void getTokenTrue() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.user.checkToken, params, BaseBean.class, new
                callBackListener<BaseBean>() {

                    @Override
                    protected void onState10000(int id, Response response, BaseBean obj) {
                        // Chat login is attempted only when both the stored account and token are
                        // non-empty; if either is empty, startup goes straight to toMain.
                        String imAccount = Tea_Const.getSP_ImName();
                        String imToken = Tea_Const.getSP_ImToken();
                        if (!TextUtils.isEmpty(imAccount) && !TextUtils.isEmpty(imToken)) {
                            login(imAccount, imToken);
                        } else {
                            toMain();
                        }
                    }

                    @Override
                    protected void onDefeated(int id, Response<BaseBean> response) {
                        // A failed token check still continues to MainActivity, just without the
                        // chat login.
                        toMain();
                    }
                });
    }

    private void toMain() {

        // Timeline with an image: views are revealed at 1000 ms and MainActivity opens at 3000 ms.
        // Without an image, nothing is revealed and MainActivity opens at 2000 ms.
        new Handler().postDelayed(() -> {

            if (!mIsNoImage && mRl_bottom != null) {
                mRl_bottom.setVisibility(View.VISIBLE);
                mIvkaiping.setVisibility(View.VISIBLE);
            }

            new Handler().postDelayed(() -> {
                // Guards the late launch: no context, an already destroyed activity, or a tap that
                // set isStop all cancel it.
                if (mContext == null || mIsDestory || isStop) {
                    return;
                }
                MainActivity.Launch(mContext, 0, null);
                finish();
            }, 2000);
        }, mIsNoImage ? 0 : 1000);

    }

    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Every outcome ends in toMain, so startup continues whether or not chat login works; only
     * onSuccess marks the user as logged in.
     */
    public void login(String account, String token) {
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Tea_Const.setIsLogin(true);
                toMain();
                LogUtil.i(TAG, "登录成功login success");
            }

            @Override
            public void onFailed(int code) {
                toMain();
                // Codes 302 and 404 get the shorter message; every other code is shown with the
                // chat-service prefix.
                if (code == 302 || code == 404) {
                    ToastUtil.Short("登录失败" + code);
                } else {
                    ToastUtil.Short("聊天服务登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.Short("聊天服务登录异常" + exception.getMessage());
                toMain();
            }
        });
    }

    /**
     * Left empty so back presses do nothing while the splash is showing.
     */
    @Override
    public void onBackPressedSupport() {

    }

    /**
     * 避免从桌面启动程序后，会重新实例化入口类的activity
     */
    private void avoidLauncherAgain() {
        // Only when another activity already sits below this one does a MAIN plus LAUNCHER intent
        // finish this instance, leaving the existing task in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    /**
     * Startup work is started from the permission callback instead.
     */
    @Override
    public void getData() {

    }
}

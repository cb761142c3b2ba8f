/*
 * Hosts the single root MainFragment and handles loss of the chat session. initView records the
 * screen width in static fields, then loads MainFragment with the launch intent's "kind" and "url"
 * extras. getData registers an online-status observer with the NIM SDK, and onDestroy removes it.
 * When a status means the SDK will not log in again by itself, and the status is not PWD_ERROR, a
 * Rxbus_Token_Faild event is posted. onEvent handles that event by clearing user data and
 * returning the UI to MainFragment's first tab. getInOfImSzie reads one contact's unread count
 * through MainFragment's IM list page.
 */
package com.cy.tea_demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cy.tea_demo.m4_im.Fragment_IM_List;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.rx_class.Rxbus_Token_Faild;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.List;

@BindLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Static, so it holds the width in pixels measured by the most recent initView of any
     * instance.
     */
    public static int deviceW;
    public static WindowManager winManager;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance already on top instead of creating
     * a new one. The kind and url extras are read from getIntent() in initView.
     */
    public static void Launch(Context context, int kind, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }

    /**
     * Puts no extras, so initView falls back to kind 0 and a null url; MainFragment's switch has
     * no case 0, so no page is started above the tabs.
     */
    public static void Launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void Launch(Context context, int kind, String url, int goodsId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("kind", kind);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        winManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(metrics);
        deviceW = metrics.widthPixels;
        Log.d(TAG, "屏幕宽度: " + deviceW);
        setSwipeBackEnable(false);
        setBackGone(true);
        StorageUtil.createDir(this);
        ActivityManager.getInstance().removeActivitySaveSelf(this);

        // getIntExtra returns 0 when "kind" is missing. The same kind/url pair decides which page,
        // if any, MainFragment starts over its tabs.
        loadRootFragment(R.id.fl_container, MainFragment.newInstance(getIntent().getIntExtra("kind", 0),
                getIntent().getStringExtra("url")), true, false);
    }



    @Override
    public void getData() {
        // Passing true registers the observer. onDestroy passes false with the same field to
        // unregister it, so the field must keep the same instance for the whole lifetime of the
        // activity.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        super.onDestroy();
    }

    /**
     * Statuses the SDK will recover from by itself are ignored; only those where wontAutoLogin()
     * is true reach kickOut.
     */
    Observer<StatusCode> userStatusObserver = code -> {
        if (code.wontAutoLogin()) {
            kickOut(code);
        }
    };

    /**
     * Steps run in this order: clear stored user info, move the bottom bar to tab 0, tell the IM
     * list page the user quit, then pop everything above MainFragment (false keeps MainFragment
     * itself on the stack). The toast appears only when the event carries non-empty text.
     */
    @Subscribe
    public void onEvent(Rxbus_Token_Faild event) {
        Tea_Const.clearUserInfo();
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment != null) {
            mainFragment.mBottomBar.setCurrentItem(0);
            Fragment_IM_List fragmentImList = mainFragment.findChildFragment(Fragment_IM_List.class);
            if (fragmentImList != null) {
                fragmentImList.setQuitUser();
            }
        }

        BaseFragment topFragment = (BaseFragment) getTopFragment();
        if (topFragment != null && mainFragment != null) {
            topFragment.popTo(MainFragment.class, false);
        }
        if (!TextUtils.isEmpty(event.getToast())) {
            ToastUtil.Short(event.getToast());
        }
    }

    /**
     * Returns the unread count of the recent contact whose id equals account. It returns 0 when
     * MainFragment or the IM list page isn't found, or when no match has unread > 0. Example:
     * items [a:0, b:5] give 5 for "b" and 0 for "a".
     */
    public int getInOfImSzie(String account) {
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            return 0;
        }
        Fragment_IM_List fragmentImList = mainFragment.findChildFragment(Fragment_IM_List.class);
        if (fragmentImList == null) {
            return 0;
        }
        List<RecentContact> items = fragmentImList.getAdapterItem();
        for (RecentContact info : items) {
            if (info.getContactId().equals(account) && info.getUnreadCount() > 0)
                return info.getUnreadCount();
        }
        return 0;
    }

    /**
     * PWD_ERROR posts nothing. Any other status reaching here posts code 3 with the "logged in
     * elsewhere" text, which this activity's onEvent subscribes to.
     */
    private void kickOut(StatusCode code) {
        if (code == StatusCode.PWD_ERROR) {
        } else {
            bus.post(new Rxbus_Token_Faild(3, "您的账号在别处登录"));
        }
    }
}

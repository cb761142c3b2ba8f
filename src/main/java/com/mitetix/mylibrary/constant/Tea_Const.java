/*
 * Keeps the login flag and the user data stored through SPUtil, and gates navigation on login.
 * checkIsNoLogin lets a target through when logged in or when its simple class name is in the set
 * from ConstInit; otherwise it stores the source and target fragments in static fields and
 * launches the login activity. loginSuccess later replays that stored navigation or, with none
 * stored, posts a login event on the bus.
 */
package com.mitetix.mylibrary.constant;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.entity.rx.Rxbus_Login_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.SPUtil;
import com.mitetix.mylibrary.util.security.Base64;

import java.util.HashSet;
import java.util.Set;

import me.yokeyword.fragmentation.ISupportFragment;

public class Tea_Const {

    /**
     * mPkgName is a constant variable, so this qualified forward reference compiles and sees its
     * value: the package name followed by .login.LoginActivity.
     */
    public static final String mLoginActivityName = Tea_Const.mPkgName + ".login.LoginActivity";
    public static final String mPkgName = "com.cy.tea_demo";

    public static final String RX_HOME_SHOWDIALOG = "vds4=sc24";

    //上一个fragment名字
    public static final String INTENT_FROM_CLASSNAME = "vcxsvfdas34";

    /**
     * Must be filled by ConstInit before checkIsNoLogin sees a non-null target, since contains is
     * called on it.
     */
    public static Set<String> mFragmentSet;//过滤特定页面
    public static ISupportFragment mFromfragment;
    public static ISupportFragment mToFragment;

    /**
     * Starts false; saveUserInfo and setIsLogin set it, clearUserInfo clears it.
     */
    private static volatile boolean isLogin;

    public static void ConstInit(final Set<String> fragmentNames) {
        mFragmentSet = new HashSet<>();
        mFragmentSet.addAll(fragmentNames);
    }

    //判断本地数据逻辑
    public static boolean isUserInfo_Save() {
        String phone = SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_USER_PHONE, "");
        String token = SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_USER_TOKEN, "");
        String userPwd = SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_USER_PWD, "");
        // Only phone and password decide the result; both must be non-empty.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userPwd);
    }

    //保存用户信息
    public static void saveUserInfo(String token, String phone, String imaccount, String imToken) {
        SPUtil.setPrefString(BaseContext.getContext(), This_Key.KEY_USER_PHONE, phone);
        SPUtil.setPrefString(BaseContext.getContext(), This_Key.KEY_USER_TOKEN, token);
        // imaccount and imToken must be non-null; they are stored Base64-encoded, which
        // getSP_ImName and getSP_ImToken reverse.
        SPUtil.setPrefString(BaseContext.getContext(), This_Key.KEY_IM_NAME, Base64.encode(imaccount.getBytes()));
        SPUtil.setPrefString(BaseContext.getContext(), This_Key.KEY_IM_TOKEN, Base64.encode(imToken.getBytes()));
        setIsLogin(true);
    }

    public static String getSP_Phone() {
        return SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_USER_PHONE, "");
    }

    public static String getSP_Token() {
        // Unlike the other getters, a missing token yields null rather than an empty string.
        return SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_USER_TOKEN, null);
    }

    public static String getSP_ImName() {
        String base64 = SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_IM_NAME, "");
        return new String(Base64.decode(base64));
    }

    public static String getSP_ImToken() {
        String base64 = SPUtil.getPrefString(BaseContext.getContext(), This_Key.KEY_IM_TOKEN, "");
        return new String(Base64.decode(base64));
    }

    //退出登录时清除本地用户数据（保留手机号）
    public static void clearUserInfo() {
        isLogin = false;

        SPUtil.clearKeyValue(BaseContext.getContext(), This_Key.KEY_USER_PWD);

        SPUtil.clearKeyValue(BaseContext.getContext(), This_Key.KEY_USER_TOKEN);


        SPUtil.clearKeyValue(BaseContext.getContext(), This_Key.KEY_IM_NAME);
        SPUtil.clearKeyValue(BaseContext.getContext(), This_Key.KEY_IM_TOKEN);
    }

    /**
     * 未登录且目标页面不在过滤集合内时跳转登录页并返回true，否则返回false
     */
    public static boolean checkIsNoLogin(Activity activity, ISupportFragment fromFragment, ISupportFragment toFragment) {
        String from = fromFragment == null ? "" : fromFragment.getClass().getSimpleName();
        String to = toFragment == null ? "" : toFragment.getClass().getSimpleName();
        boolean isOpenPage = false;
        // A null target never counts as an open page, so when logged out it always triggers the
        // redirect.
        if (toFragment != null) isOpenPage = mFragmentSet.contains(to);
        if (!isLogin && !isOpenPage) {
            // Overwritten on each blocked call, so only the latest interception gets replayed.
            mFromfragment = fromFragment;
            mToFragment = toFragment;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra(INTENT_FROM_CLASSNAME, from);

            ComponentName cN = new ComponentName(mPkgName, mLoginActivityName);
            intent.setComponent(cN);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean isLogin) {
        Tea_Const.isLogin = isLogin;
    }

    /**
     * 登录成功后延迟1秒跳转到之前拦截的目标页面
     */
    public static void loginSuccess(String name) {
        if (name == null) return;
        if (mToFragment != null) {
            // Expects ActivityManager to hold a MainActivity, whose loading dialog shows during
            // the 1000 ms delay; the one-element array lets the lambda clear its reference.
            BaseActivity[] mainActivity = {(BaseActivity) ActivityManager.getInstance().getActivity("MainActivity")};
            mainActivity[0].mLoadingDialog.show(mainActivity[0]);
            new Handler().postDelayed(() -> {
                // Replaying start passes BaseFragment's login gate again, so isLogin must be true
                // by now, and the stored source must be a BaseFragment.
                if (mFromfragment != null && mToFragment != null) {
                    ((BaseFragment) mFromfragment).start(mToFragment);
                }
                if (mainActivity[0] != null) mainActivity[0].mLoadingDialog.cancel();
                // Clearing both fields keeps a later login from replaying the same navigation.
                mFromfragment = null;
                mToFragment = null;
                mainActivity[0] = null;
            }, 1000);
        } else
            BusProvider.getInstance().post(new Rxbus_Login_Start(name));
    }
}

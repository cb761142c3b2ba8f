/*
 * Runs the login screen, which offers phone-and-password, WeChat, QQ and Alipay sign-in. Every
 * path ends in toLogin with a type code from 1 to 4; toLogin posts the credentials and the push
 * registration id to the server, and any non-null result is handed to imLogin for the chat-service
 * login. Only a successful chat login saves the user info and closes the activity. The agreement
 * flag isAgree, toggled by changeAgree and checked by hadAgree, gates every login entry. Results
 * come back by three routes: WeChat through the eventWxLogin bus event, QQ through listener (fed
 * by setQQResult), and Alipay through a worker thread that posts to mHandler.
 */
package com.cy.tea_demo.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.blankj.ALog;
import com.cy.tea_demo.R;
import com.cy.tea_demo.aliply.AuthResult;
import com.cy.tea_demo.entity.Bean_AliStr;
import com.cy.tea_demo.entity.Bean_Login;
import com.cy.tea_demo.entity.Bean_Xieyi;
import com.cy.tea_demo.entity.Rx_WX_login;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.wxapi.WxApiLoginUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.Rxbus_Phone_To_Login;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * function:登录页
 */
@BindLayout(R.layout.fragment_login)
public class Fragment_Login extends BaseFragment {

    @BindView(R.id.tv_login_username)
    ClearEditText mTvLoginUsername;
    @BindView(R.id.tv_login_pwd)
    ClearEditText mTvLoginPwd;
    @BindView(R.id.tv_login_forget)
    TextView mTvLoginForget;
    @BindView(R.id.bt_login)
    StateButton mBtLogin;
    @BindView(R.id.iv_login_wechat)
    ImageView mIvLoginWechat;
    @BindView(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    @BindView(R.id.tv_login_reg)
    TextView mTvLoginReg;
    @BindView(R.id.iv_agree)
    ImageView mIvAgree;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_server)
    TextView mTvServer;
    @BindView(R.id.layout_agree)
    LinearLayout mLayoutAgree;
    /**
     * Starts empty and is replaced only when the policy request in getData returns state 10000, so
     * tapping the privacy link before that response opens the web view with an empty URL.
     */
    private String mUrlXieyi = "";

    /**
     * 隐私协议 用户是否同意
     */
    private boolean isAgree = false;
    //QQ授权
    private Tencent mTencent;

    /**
     * The loginFrom value stored here is read back in imLogin's success callback and passed to
     * Tea_Const.loginSuccess, so imLogin relies on the fragment being built through this factory
     * so that getArguments() is set.
     */
    public static Fragment_Login newInstance(String loginFrom) {
        Fragment_Login fragment_login = new Fragment_Login();
        Bundle bundle = new Bundle();
        bundle.putString(Tea_Const.INTENT_FROM_CLASSNAME, loginFrom);
        fragment_login.setArguments(bundle);
        return fragment_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("登录", "");
        mToolbarback.setOnClickListener(v -> mActivity.finish());
        // Prefills the phone field with the phone number saved in Tea_Const; onEvent may overwrite
        // it later.
        mTvLoginUsername.setText(Tea_Const.getSP_Phone());
        // This single instance serves the QQ click branch and setQQResult, which both report to
        // listener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseContext.getContext());//qq登录
    }


    @Override
    public void getData() {

        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; only a state-10000 reply assigns the policy URL, and any
        // other reply leaves mUrlXieyi unchanged.
        HttpUtil.PostMap(this, false, true, Url_Final.index.getPolicy, map, Bean_Xieyi.class, new callBackListener<Bean_Xieyi>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Xieyi xieyi) {
                mUrlXieyi = xieyi.getResult();

            }
        });
    }

    /**
     * 改变同意 和不同意
     */
    private void changeAgree() {
        // Sets the icon for the state being switched to, then flips the flag; for example, from
        // agreed it shows the unchecked icon and isAgree becomes false.
        if (isAgree) {
            mIvAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_un_checked));
        } else {
            mIvAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked));
        }
        isAgree = !isAgree;
    }

    /**
     * 判断用户是否同意
     *
     * @return 用户是否同意
     */
    private boolean hadAgree() {
        // Each login branch in onViewClicked returns early when this is false, so no network or
        // SDK call starts until the box is ticked.
        if (!isAgree) {
            Toast.makeText(mActivity, "请先阅读并同意《隐私政策》及《服务协议》", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 页面点击处理
     */
    @OnClick({R.id.tv_login_forget, R.id.bt_login, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.tv_login_reg,
            R.id.tv_yinsi, R.id.tv_server, R.id.layout_agree, R.id.iv_login_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_agree://用户协议
                changeAgree();
                break;

            case R.id.tv_yinsi://隐私政策
                start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, mUrlXieyi, "隐私政策"));
                break;

            case R.id.tv_server://服务条款
                start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, "http://www.app-service.example/rwd/Active_adv/userAgreement", "服务条款"));
                break;


            case R.id.tv_login_forget://忘记密码
                start(Fragment_Forget.newInstance());
                break;

            case R.id.bt_login:
                if (!hadAgree()) return;

                hideSoftInput();
                // Passes only the type; toLogin reads the phone and password from the input fields
                // itself.
                toLogin(1, null, null, null, null, null, null);
                break;

            case R.id.iv_login_wechat://微信登录
                if (!hadAgree()) return;

                // The dialog stays up until eventWxLogin cancels it, or is cancelled here when
                // WeChat is unavailable.
                mDialog.show(mActivity);
                WxApiLoginUtil wxApiLoginUtil = WxApiLoginUtil.getWxApi(getContext(), "YOUR_WX_APP_ID");
                //检查是否安装微信客户端，安装执行登录
                if (wxApiLoginUtil.isWXAppInstalledAndSupported()) {
                    // The outcome arrives asynchronously as an Rx_WX_login event handled by
                    // eventWxLogin.
                    wxApiLoginUtil.wxApiLogin();
                } else {
                    mDialog.cancel();
                    ToastUtil.Short("您未安装微信客户端");
                }
                break;

            case R.id.iv_login_qq://qq登录
                if (!hadAgree()) return;

                mDialog.show(mActivity);
                // Normally listener cancels the dialog; if login throws, it is cancelled here,
                // because otherwise no callback would ever close it.
                try {
                    mTencent.login(mActivity, "all", listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    mDialog.cancel();
                }

                break;

            case R.id.tv_login_reg://去注册
                start(Fragment_Reg.newInstance());
                break;


            case R.id.iv_login_ali://阿里授权登录
                if (!hadAgree()) return;

                // The loading dialog is shown only after the server returns the auth string,
                // inside getAliStr's callback.
                getAliStr();//请求阿里登录字符串
                break;

        }
    }


    /**
     * 请求阿里登录 字符串
     */
    private void getAliStr() {

        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.aliLoginAuth, map, Bean_AliStr.class, new callBackListener<Bean_AliStr>() {
            @Override
            protected void onState10000(int state, Response response, Bean_AliStr str) {
                // The dialog is cancelled when mHandler receives the FLAG_ALIPAY_LOGIN message.
                mDialog.show(mActivity);
                getAuthResultFromAuthInfo(str.getResult());//阿里授权登录
            }
        });
    }

    /**
     * Its only use is to tag the Alipay result message and to match it in mHandler's switch.
     */
    private static final int FLAG_ALIPAY_LOGIN = 1850;

    /**
     * Calls authV2 on a new thread and passes the result map back through mHandler, so the dialog
     * and toasts are handled on the handler's thread rather than the worker thread.
     */
    private void getAuthResultFromAuthInfo(final String alipay_sdk_auth_info) {

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(alipay_sdk_auth_info, true);

                Message msg = new Message();
                msg.what = FLAG_ALIPAY_LOGIN;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中执行授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created with the no-argument constructor, so it delivers messages on the looper of the
     * thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case FLAG_ALIPAY_LOGIN:
                    mDialog.cancel();

                    // 处理返回的code
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”并且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        toLogin(4, null, null, null, null, authResult.getAuthCode(), authResult.getAlipayOpenId());
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.isEmpty(authResult.getAuthCode()))
                            ToastUtil.Short("授权取消");
                        else
                            ToastUtil.Short(String.format("授权失败_authCode:%s", authResult.getAuthCode()));

                    }
                    break;

            }
        }
    };


    /**
     * qq授权
     */
    IUiListener listener = new IUiListener() {
        // The result is cast to a JSONObject; optString returns "" for missing keys, so toLogin
        // receives empty strings rather than nulls for those fields.
        @Override
        public void onComplete(Object o) {
            mDialog.cancel();
            JSONObject jsonObj = (JSONObject) o;

            toLogin(3, null, jsonObj.optString("openid"), jsonObj.optString("access_token"),
                    jsonObj.optString("expires_time"), null, null);
        }

        @Override
        public void onError(UiError uiError) {
            mDialog.cancel();
            // The error code and message are joined with no separator between them.
            ToastUtil.Short("QQ授权失败:" + uiError.errorCode + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            mDialog.cancel();
            ALog.i("取消回调");
        }
    };


    /**
     * 接收qq返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void setQQResult(int requestCode, int resultCode, Intent data) {
        // The host must pass its activity-result arguments here; otherwise the QQ listener never
        // receives the authorization outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }


    /**
     * 监听微信登录授权 结果
     */
    @Subscribe
    public void eventWxLogin(Rx_WX_login login_result) {

        // Bus events can still arrive after the fragment's activity is gone; returning here avoids
        // touching the dialog or the views.
        if (mActivity == null) return;//界面销毁 后还在运行的问题
        mDialog.cancel();


        String result = "";
        BaseResp baseResp = login_result.baseResp;
        // Only ERR_OK continues to a server login (type 2 with the auth code); every branch ends
        // with a toast, including "授权成功", which appears while that server request is still
        // pending.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://0
                result = "授权成功";
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;

                toLogin(2, code, null, null, null, null, null);

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                result = "已拒绝授权";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                result = "已取消授权";
                break;
            default:
                result = "微信认证错误编号:" + baseResp.errCode;
                break;
        }

        ToastUtil.Short(result);
    }


    /**
     * 登录
     *
     * @param type           登录方式 1 手机号密码登录 2 微信授权登录 3 QQ授权登录 4 支付宝授权登录
     * @param code           微信授权code
     * @param openId         qq授权openId
     * @param accessToken    qq授权accessToken
     * @param expirationDate qq授权expirationDate
     * @param authCode       阿里授权
     * @param user_id        阿里授权
     */
    private void toLogin(int type, String code, String openId, String accessToken, String expirationDate, String authCode, String user_id) {

        // Both fields are read for every type, so social logins also send whatever is currently
        // typed in the inputs.
        String username = getText(mTvLoginUsername);
        String password = getText(mTvLoginPwd);

        // Only phone login is validated; a 10-character phone entry is rejected, and an
        // 11-character phone with a 5-character password fails the password check.
        if (type == 1) {
            //检查手机号和密码
            if (TextUtils.isEmpty(username) || username.length() < 11) {
                ToastUtil.Short("请输入完整手机号");
                return;
            } else if (TextUtils.isEmpty(password) || password.length() < 6) {
                ToastUtil.Short("密码不小于6位");
                return;
            }
        }

        // Every key is added whatever the type, so parameters a type does not use are sent as null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", username);
        map.put("password", password);
        map.put("type", type);
        map.put("code", code);
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        map.put("expirationDate", expirationDate);
        map.put("authCode", authCode);
        map.put("userId", user_id);//支付宝授权


        /**
         * 极光推送注册id
         */
        map.put("registration_id", JPushInterface.getRegistrationID(mActivity));

        // Only a state-10000 reply is handled, and a null result is ignored without a message; the
        // login chain continues only when the result is non-null.
        HttpUtil.PostMap(this, false, true, Url_Final.user.login, map,
                Bean_Login.class, new callBackListener<Bean_Login>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_Login bean) {
                        if (bean.getResult() == null) return;
                        imLogin(bean);//网易云信
                    }
                });
    }

    /**
     * 接收手机号和密码 填入输入框
     *
     * @param bean_phone_to_login 密码和手机号
     */
    @Subscribe
    public void onEvent(Rxbus_Phone_To_Login bean_phone_to_login) {
        // Overwrites both input fields with the values carried by the bus event.
        mTvLoginUsername.setText(bean_phone_to_login.phone);
        mTvLoginPwd.setText(bean_phone_to_login.pwd);
    }


    /**
     * 登录聊天
     *
     * @param bean
     */
    public void imLogin(Bean_Login bean) {

        // Logs in to the chat service with the IM account id and token from the server reply;
        // nothing is saved locally until this succeeds.
        NimUIKit.login(new LoginInfo(bean.getResult().getIm_accid(), bean.getResult().getIm_token()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("im", "登录成功" + "login success");

                //登录成功 保存聊天信息
                Tea_Const.saveUserInfo(bean.getResult().getToken(), bean.getResult().getMobile(),
                        bean.getResult().getIm_accid(), bean.getResult().getIm_token());
                // Passes along the caller tag that newInstance stored in the arguments.
                Tea_Const.loginSuccess(getArguments().getString(Tea_Const.INTENT_FROM_CLASSNAME));

                // Finishes the host activity, closing the whole login screen and not just this
                // fragment.
                mActivity.finish();//登录成功 关闭当前页
            }

            @Override
            public void onFailed(int code) {
                // Clears the local login state, so a failed chat login leaves the user logged out
                // even though the server login succeeded.
                Tea_Const.clearUserInfo();//清空本地用户 登录状态

                LogUtil.i("im", "登录失败" + "code:" + code);
                // Codes 302 and 404 get the short message; any other code is shown as a
                // chat-service failure.
                if (code == 302 || code == 404) {
                    ToastUtil.Short("登录失败" + code);
                } else {
                    ToastUtil.Short("聊天服务登录失败: " + code);
                }

            }

            @Override
            public void onException(Throwable exception) {
                // Clears the local login state in the same way as onFailed.
                Tea_Const.clearUserInfo();//清空本地用户 登录状态

                ToastUtil.Short("聊天服务登录异常" + exception.getMessage());

            }
        });

    }

}

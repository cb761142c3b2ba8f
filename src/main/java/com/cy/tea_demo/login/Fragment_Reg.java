/*
 * Registration screen: the user enters a phone number, asks for a verification code, then submits
 * phone, password and code. getMessage posts the phone number to the send-message endpoint. On its
 * onState10000 callback it locks the code button into a countdown kept in time and mdesp. commit
 * checks all three fields and posts them to the register endpoint; on onState10000 it sends the
 * phone and password as an Rxbus_Phone_To_Login event and then calls pop(). onDestroy disposes the
 * countdown so that it stops ticking once the fragment is gone.
 */
package com.cy.tea_demo.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.Rxbus_Phone_To_Login;
import com.mitetix.mylibrary.util.RxTimerUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_reg)
public class Fragment_Reg extends BaseFragment {


    @BindView(R.id.tv_reg_phone)
    ClearEditText mTvRegPhone;
    @BindView(R.id.tv_reg_code)
    ClearEditText mTvRegCode;
    @BindView(R.id.bt_reg_code)
    TextView mBtRegCode;
    @BindView(R.id.tv_reg_pwd)
    ClearEditText mTvRegPwd;
    @BindView(R.id.bt_reg)
    StateButton mBtReg;


    /**
     * The arguments bundle is left empty, so the fragment takes no input values.
     */
    public static Fragment_Reg newInstance() {
        Fragment_Reg fragment = new Fragment_Reg();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("注册", "");

    }


    @OnClick({R.id.bt_reg_code, R.id.bt_reg})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id decides whether to submit the
        // registration or to request a code.
        switch (view.getId()) {
            case R.id.bt_reg:
                commit();
                break;
            case R.id.bt_reg_code:
                getMessage();
                break;
        }
    }

    /**
     * This is the countdown value shown on the code button. It is reset to 60 when it reaches
     * zero, so the next request starts from 60 again.
     */
    int time = 60;
    /**
     * This holds the running countdown. It stays null until the first successful code request, and
     * each later successful request replaces it.
     */
    Disposable mdesp;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the timer callback from touching the button after the fragment is
        // destroyed.
        if (mdesp != null) mdesp.dispose();
    }

    private void getMessage() {
        String phone = getText(mTvRegPhone);
        // Only the length is checked here. For example, 10 digits gets a toast and no request is
        // sent, while any input of 11 or more characters is sent.
        if (phone.length() < 11) {
            ToastUtil.Short("请输入完整手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
//      网络请求，获取验证码
        HttpUtil.PostMap(this, true, true, Url_Final.user.sendTextMessage, map, BaseBean.class,
                new callBackListener<BaseBean>() {
                    @Override
                    protected void onState10000(int what, Response res, BaseBean bean) {
                        // The button is disabled and greyed out while the countdown runs, so no
                        // second request can be made until it reaches zero.
                        mBtRegCode.setEnabled(false);
                        mBtRegCode.setTextColor(ContextCompat.getColor(mActivity, R.color.textcolor_black));
                        mBtRegCode.setBackgroundResource(R.drawable.shape_gray_stoke_20);
                        mBtRegCode.setText("　" + time + "秒　");
                        mdesp = RxTimerUtil.interval(1000, l -> {
                            // If the fragment has lost its activity, its button or its attachment,
                            // the tick returns without decrementing, so the countdown pauses
                            // instead of updating a view that is gone.
                            if (mActivity == null || mBtRegCode == null || isDetached()) {
                                return;
                            }
                            time--;
                            mBtRegCode.setText("　" + time + "秒　");
                            // Starting from 60, the text reaches 0 after 60 counted ticks. The
                            // button is then restored, time goes back to 60, and the subscription
                            // is disposed so the ticks stop.
                            if (time == 0) {
                                time = 60;
                                mBtRegCode.setText("获取验证码");
                                mBtRegCode.setEnabled(true);
                                mBtRegCode.setBackgroundResource(R.drawable.shape_radius_title_color_20);
                                mBtRegCode.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                mdesp.dispose();
                            }
                        });
                    }
                });
    }

    private void commit() {
        String phone = getText(mTvRegPhone);
        String pwd = getText(mTvRegPwd);
        String code = getText(mTvRegCode);

        // The checks run in the order phone, password, code, and only the first failure is shown.
        // For example, an 11-digit phone with the password "12345" stops at the password check,
        // whatever the code is.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.Short("请输入完整手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.Short("密码不小于6位");
            return;
        }

        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtil.Short("请输入完整验证码");
            return;
        }

        // The keys mobile, password and code are the fields the register request carries.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("code", code);

        HttpUtil.PostMap(this, true, true, Url_Final.user.register, map, BaseBean.class,
                new callBackListener<BaseBean>() {
                    @Override
                    protected void onState10000(int what, Response res, BaseBean bean) {
                        // The entered phone and password go out on the bus as a
                        // Rxbus_Phone_To_Login event, and only after that is pop() called.
                        bus.post(new Rxbus_Phone_To_Login(phone, pwd));
                        pop();

                    }
                });
    }


}

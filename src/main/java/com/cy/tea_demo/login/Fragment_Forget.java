/*
 * Password-reset screen: the code button requests an SMS code for the typed phone number and, once
 * the server answers with success, locks itself into a 60-second countdown. The submit button
 * checks phone, new password and code, posts them, and on success publishes the phone and password
 * on the bus and pops this screen. The countdown shares time and mdesp with onDestroy, which stops
 * a timer that is still running.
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

/**
 * 忘记密码
 */
@BindLayout(R.layout.fragment_forget)
public class Fragment_Forget extends BaseFragment {

    @BindView(R.id.tv_forget_phone)
    ClearEditText mTvForgetPhone;
    @BindView(R.id.tv_forget_code)
    ClearEditText mTvForgetCode;
    @BindView(R.id.bt_forget_code)
    TextView mBtForgetCode;
    @BindView(R.id.tv_reg_pwd)
    ClearEditText mTvRegPwd;
    @BindView(R.id.bt_forget)
    StateButton mBtForget;
    /**
     * Seconds left on the code-button countdown; decremented once per tick and put back to 60 when
     * it reaches 0, so the next request starts fresh.
     */
    int time=60;
    public static Fragment_Forget newInstance() {
        Fragment_Forget fragment = new Fragment_Forget();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("忘记密码","");
    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.bt_forget, R.id.bt_forget_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_forget:
                commit();
                break;

            case R.id.bt_forget_code:
                getMessage();
                break;
        }
    }
/**
 * Handle of the running countdown; disposed either when time hits 0 or in onDestroy, so no tick
 * touches the button after the fragment is gone.
 */
Disposable mdesp;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdesp!=null){
            mdesp.dispose();
        }
    }
    private void getMessage() {
        String phone = getText(mTvForgetPhone);
        // Only length is checked: any text of 11 or more characters passes.
        if (TextUtils.isEmpty(phone)||phone.length()<11){
            ToastUtil.Short("请输入完整手机号");
            return;
        }
        Map<String,Object>map=new HashMap<>();
        map.put("mobile",phone);
        HttpUtil.PostMap(this, true,true, Url_Final.user.sendTextMessage, map, BaseBean.class,
                new callBackListener<BaseBean>() {
                    @Override
                    protected void onState10000(int what, Response<BaseBean> response, BaseBean baseBean) {
                        // Disabling the button keeps a second countdown from starting while one
                        // runs, so mdesp always refers to the single live timer.
                        mBtForgetCode.setEnabled(false);
                        mBtForgetCode.setTextColor(ContextCompat.getColor(mActivity,R.color.textcolor_black));
                        mBtForgetCode.setBackgroundResource(R.drawable.shape_gray_stoke_20);
                        mBtForgetCode.setText("　"+time+"秒　");
                        mdesp = RxTimerUtil.interval(1000, (number) -> {
                            // Skips a tick without counting it when the activity or button is gone
                            // or the fragment is detached.
                            if (mActivity==null||mBtForgetCode==null||isDetached()){
                                return;
                            }
                            time--;
                            mBtForgetCode.setText("　"+time+"秒　");
                            // Starting from 60, the label reads 59秒 after the first tick; on the
                            // sixtieth tick time is 0, so the button gets back its enabled look
                            // and the timer stops.
                            if (time==0){
                                time=60;
                                mBtForgetCode.setText("获取验证码");
                                mBtForgetCode.setEnabled(true);
                                mBtForgetCode.setBackgroundResource(R.drawable.shape_radius_title_color_20);
                                mBtForgetCode.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
                                mdesp.dispose();
                            }
                        });
                    }
                });
    }

    private void commit() {
        String phone = getText(mTvForgetPhone);
        String pwd = getText(mTvRegPwd);
        String code = getText(mTvForgetCode);
        // Checks run in the order phone, password, code; only the first failure is reported and
        // nothing is sent.
        if (TextUtils.isEmpty(phone)||phone.length()<11){
            ToastUtil.Short("请输入完整手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)||pwd.length()<6){
            ToastUtil.Short("密码不小于6位");
           return;
        }
        if (TextUtils.isEmpty(code)||code.length()<6){
            ToastUtil.Short("请输入完整验证码");
            return;
        }
        Map<String,Object>map=new HashMap<>();
        map.put("mobile",phone);
        map.put("newPassword",pwd);
        map.put("code",code);
        HttpUtil.PostMap(this, true,true, Url_Final.user.forgetPassword, map, BaseBean.class,
                new callBackListener<BaseBean>() {
                    @Override
                    protected void onState10000(int what, Response<BaseBean> response, BaseBean baseBean) {
                        // Phone and new password go out in a Rxbus_Phone_To_Login event before
                        // pop() closes this screen.
                        bus.post(new Rxbus_Phone_To_Login(phone,pwd));
                        pop();
                    }
                });

    }
}

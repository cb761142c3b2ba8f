package com.cy.tea_demo.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;

/**
 * Wires Fragment_Login's fields and click handlers to views found in source. Every clickable view
 * is kept in a field so unbind can detach its listener.
 */
public class Fragment_Login_ViewBinding<T extends Fragment_Login> implements Unbinder {
    protected T target;

    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;

    @UiThread
    public Fragment_Login_ViewBinding(final T target, View source) {
        this.target = target;

        // This local shadows the field of the same name. The field is set explicitly through
        // this.view.
        View view;
        target.mTvLoginUsername = Utils.findRequiredViewAsType(source, R.id.tv_login_username, "field 'mTvLoginUsername'", ClearEditText.class);
        target.mTvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'mTvLoginPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onViewClicked'");
        target.mTvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'", TextView.class);
        this.view = view;
        // Every listener routes to the single onViewClicked, which switches on the view id.
        // DebouncingOnClickListener drops clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", StateButton.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mIvLoginWechat' and method 'onViewClicked'");
        target.mIvLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mIvLoginWechat'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
        target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_reg, "field 'mTvLoginReg' and method 'onViewClicked'");
        target.mTvLoginReg = Utils.castView(view, R.id.tv_login_reg, "field 'mTvLoginReg'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound without a listener. Taps on the agree control reach the fragment through
        // layout_agree.
        target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mIvAgree'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'mTvYinsi' and method 'onViewClicked'");
        target.mTvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_server, "field 'mTvServer' and method 'onViewClicked'");
        target.mTvServer = Utils.castView(view, R.id.tv_server, "field 'mTvServer'", TextView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_agree, "field 'mLayoutAgree' and method 'onViewClicked'");
        target.mLayoutAgree = Utils.castView(view, R.id.layout_agree, "field 'mLayoutAgree'", LinearLayout.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_login_ali gets a click handler only and has no matching field on the target.
        view = Utils.findRequiredView(source, R.id.iv_login_ali, "method 'onViewClicked'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here, because target is cleared last.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        // Views are nulled on the target so the fragment stops holding them after the view is
        // gone.
        target.mTvLoginUsername = null;
        target.mTvLoginPwd = null;
        target.mTvLoginForget = null;
        target.mBtLogin = null;
        target.mIvLoginWechat = null;
        target.mIvLoginQq = null;
        target.mTvLoginReg = null;
        target.mIvAgree = null;
        target.mTvYinsi = null;
        target.mTvServer = null;
        target.mLayoutAgree = null;


        // The field, not a shadowing local, holds the tv_login_forget view here.
        view.setOnClickListener(null);
        view = null;


        view2.setOnClickListener(null);
        view2 = null;


        view3.setOnClickListener(null);
        view3 = null;


        view4.setOnClickListener(null);
        view4 = null;


        view5.setOnClickListener(null);
        view5 = null;


        view6.setOnClickListener(null);
        view6 = null;


        view7.setOnClickListener(null);
        view7 = null;


        view8.setOnClickListener(null);
        view8 = null;


        view9.setOnClickListener(null);
        view9 = null;


        this.target = null;
    }
}

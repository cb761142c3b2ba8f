/*
 * Connects the login fragment's layout views to its fields and sends clicks on nine views to
 * onViewClicked. The constructor looks up each view in the source layout, assigns fields on
 * target, and keeps every clickable view so its listener can be removed later. unbind nulls the
 * fields, detaches the listeners and drops target, so a second call throws.
 */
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

public class Fragment_Login_ViewBinding<T extends Fragment_Login> implements Unbinder {
    /**
     * Remains non-null from construction until unbind; unbind treats null as already cleared.
     */
    protected T target;

    /**
     * Clickable views are held here separately from target's fields, so unbind can detach their
     * listeners even after those fields are nulled.
     */
    private View viewLoginForget;
    private View viewLogin;
    private View viewLoginWechat;
    private View viewLoginQq;
    private View viewLoginReg;
    private View viewYinsi;
    private View viewServer;
    private View viewAgree;
    private View viewLoginAli;

    /**
     * Any required view that is missing from source, or has the wrong type, makes the lookup
     * throw; the description string names the field or method in that error.
     */
    @UiThread
    public Fragment_Login_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvLoginUsername = Utils.findRequiredViewAsType(source, R.id.tv_login_username, "field 'mTvLoginUsername'", ClearEditText.class);
        target.mTvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'mTvLoginPwd'", ClearEditText.class);
        // Views that are both fields and click targets are found first, then cast, so the same
        // reference serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onViewClicked'");
        target.mTvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'", TextView.class);
        viewLoginForget = view;
        // The debouncing listener ignores rapid repeat taps, so one tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", StateButton.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mIvLoginWechat' and method 'onViewClicked'");
        target.mIvLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mIvLoginWechat'", ImageView.class);
        viewLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
        target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_reg, "field 'mTvLoginReg' and method 'onViewClicked'");
        target.mTvLoginReg = Utils.castView(view, R.id.tv_login_reg, "field 'mTvLoginReg'", TextView.class);
        viewLoginReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound only as a field; taps on the agreement row go to layout_agree.
        target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mIvAgree'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'mTvYinsi' and method 'onViewClicked'");
        target.mTvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
        viewYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_server, "field 'mTvServer' and method 'onViewClicked'");
        target.mTvServer = Utils.castView(view, R.id.tv_server, "field 'mTvServer'", TextView.class);
        viewServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_agree, "field 'mLayoutAgree' and method 'onViewClicked'");
        target.mLayoutAgree = Utils.castView(view, R.id.layout_agree, "field 'mLayoutAgree'", LinearLayout.class);
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Has a click handler but no field on the fragment, so only the listener slot is kept.
        view = Utils.findRequiredView(source, R.id.iv_login_ali, "method 'onViewClicked'");
        viewLoginAli = view;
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
        // A second unbind call finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        // Nulls the fields before removing the listeners; the removal step uses this class's own
        // references, not the fragment's.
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


        // Each listener is removed before its reference is dropped, so a view that is still
        // attached no longer calls into the fragment.
        viewLoginForget.setOnClickListener(null);
        viewLoginForget = null;


        viewLogin.setOnClickListener(null);
        viewLogin = null;


        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;


        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;


        viewLoginReg.setOnClickListener(null);
        viewLoginReg = null;


        viewYinsi.setOnClickListener(null);
        viewYinsi = null;


        viewServer.setOnClickListener(null);
        viewServer = null;


        viewAgree.setOnClickListener(null);
        viewAgree = null;


        viewLoginAli.setOnClickListener(null);
        viewLoginAli = null;


        // Set last, so any unbind call after this one throws.
        this.target = null;
    }
}

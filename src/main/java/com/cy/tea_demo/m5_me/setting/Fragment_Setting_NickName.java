/*
 * Shows an editable nickname field. When the toolbar's right-hand action is tapped with a
 * non-empty value, it returns that value in a Bundle under "name" through setFragmentResult and
 * pops itself. getData then focuses the field with the cursor at the end.
 */
package com.cy.tea_demo.m5_me.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.ClearEditText;

/**
 * description：修改昵称
 */
@BindLayout(R.layout.fragment_change_nickname)
public class Fragment_Setting_NickName extends BaseFragment {
    @BindView(R.id._et_c_nickname)
    ClearEditText mEt;

    /**
     * Stores the current name under the same "name" key that the result Bundle uses.
     */
    public static Fragment_Setting_NickName newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        Fragment_Setting_NickName fragment = new Fragment_Setting_NickName();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mView.setBackgroundResource(R.color.background);
        settitleText("修改昵称", "完成");
        mEt.setText(savedInstanceState.getString("name"));

        mToolbarTitle2.setOnClickListener(view -> {
            // Only emptiness is checked here; nothing in this method limits the length.
            if (TextUtils.isEmpty(getText(mEt))) {
                ToastUtil.Short("请设置昵称（字数控制在10位）");
            } else {
                //到Information添加昵称

                Bundle bundle = new Bundle();
                bundle.putString("name", getText(mEt));
                setFragmentResult(resultCode, bundle);
                pop();
            }
        });


    }

    /**
     * The result code initView passes to setFragmentResult with the new name.
     */
    public final static int resultCode = 104;

    @Override
    public void getData() {

        showSoftInput(mEt);
        // Puts the cursor after the last character, so typing adds to the existing name.
        mEt.setSelection(mEt.length());
    }


}

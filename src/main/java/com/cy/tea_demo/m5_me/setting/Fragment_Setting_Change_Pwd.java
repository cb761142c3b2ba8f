/*
 * Change-password form with three entries: old password, new password and the new password again.
 * CharTemplateUtil.changePwd_Failure validates the three entries. When it returns false, all three
 * are posted to modifyUserPassword, and a successful response pops the screen.
 */
package com.cy.tea_demo.m5_me.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.CharTemplateUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_setting_change_pwd)
public class Fragment_Setting_Change_Pwd extends BaseFragment {

    @BindView(R.id.et_change_pwd_1)
    ClearEditText mEtChangePwd1;
    @BindView(R.id.et_change_pwd_2)
    ClearEditText mEtChangePwd2;
    @BindView(R.id.et_change_pwd_3)
    ClearEditText mEtChangePwd3;
    @BindView(R.id.bt_change_pwd)
    StateButton mBtChangePwd;

    public static Fragment_Setting_Change_Pwd newInstance() {

        Bundle args = new Bundle();

        Fragment_Setting_Change_Pwd fragment = new Fragment_Setting_Change_Pwd();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("修改密码", "");
    }

    @Override
    public void getData() {

    }

    @OnClick(R.id.bt_change_pwd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change_pwd:
                // When changePwd_Failure returns true, the method returns before anything is sent.
                if (CharTemplateUtil.changePwd_Failure(mEtChangePwd1.text(),mEtChangePwd2.text(),mEtChangePwd3.text()))return;
                toCommit();
                break;

        }
    }

    private void toCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", mEtChangePwd1.text());
        map.put("newPassword", mEtChangePwd2.text());
        // The repeated password is sent as well, so the server also receives the confirmation
        // value.
        map.put("newPasswordAgain", mEtChangePwd3.text());
        // These are the first two booleans passed to HttpUtil.PostMap (true, true); the other
        // settings calls shown pass false first.
        HttpUtil.PostMap(this, true, true, Url_Final.user.modifyUserPassword, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int state, Response response, BaseBean bean) {
                // The screen closes without setting a fragment result.
                pop();
            }
        });
    }
}

/*
 * Hosts the login flow. initView reads the caller's class name from the intent extra
 * Tea_Const.INTENT_FROM_CLASSNAME, passes it to Fragment_Login, and loads that fragment into
 * fl_container. Results from started activities are forwarded to the setQQResult method of that
 * fragment.
 */
package com.cy.tea_demo.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;

@BindLayout(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * This is set in initView, and onActivityResult needs it in order to forward results.
     */
    private Fragment_Login loginF;

    /**
     * Adds no extras, so loginFrom is null when the activity is started through this method.
     */
    public static void Launch(Context c) {
        Intent i=new Intent(c,LoginActivity.class);
        c.startActivity(i);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {


        String loginFrom=getIntent().getStringExtra(Tea_Const.INTENT_FROM_CLASSNAME);

        loginF=Fragment_Login.newInstance(loginFrom);

        loadRootFragment(R.id.fl_container, loginF, false, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If a result arrives while loginF is still unset, it is dropped instead of forwarded.
        if (loginF != null) {
            loginF.setQQResult(requestCode, resultCode, data);
        }
    }
}

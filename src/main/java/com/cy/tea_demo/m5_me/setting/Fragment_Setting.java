/*
 * Settings screen. Each row opens a sub-screen, and the update row compares the server's Android
 * version with the fixed 2.0.0. The exit button logs out of the NIM client and posts a
 * token-failed event on the bus. toGetVersion is static so other fragments can run the same check;
 * when it is called with MainFragment, it shows no loading flag and no up-to-date toast. When a
 * newer version is found, updateApk opens a non-cancelable CheckVersionDialog on the top activity.
 */
package com.cy.tea_demo.m5_me.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Update;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m5_me.Fragment_Feedback;
import com.cy.tea_demo.weidgt.CantClickLinearLayout;
import com.cy.tea_demo.weidgt.CheckVersionDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.rx_class.Rxbus_Token_Faild;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

@BindLayout(R.layout.fragment_setting)
public class Fragment_Setting extends BaseFragment {

    @BindView(R.id.ccl_cantclick)
    CantClickLinearLayout mCCL;
    @BindView(R.id.tv_cc_3)
    TextView mTvUpdate;

    public static Fragment_Setting newInstance() {

        Bundle args = new Bundle();

        Fragment_Setting fragment = new Fragment_Setting();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title and the update row show the literal 2.0.0, and toGetVersion compares against
        // the same literal, so a version change must edit all three places together.
        settitleText("设置", "V2.0.0");
        mTvUpdate.setText("2.0.0");
    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.tv_cc_3, R.id.bt_setting_exit, R.id.tv_setting_userinfo, R.id.tv_setting_safe, R.id.tv_setting_address, R.id.tv_setting_vip, R.id.tv_setting_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_userinfo:
                start(Fragment_Setting_Information.newInstance());
                break;
            case R.id.tv_setting_safe:
                start(Fragment_Setting_Change_Pwd.newInstance());
                break;
            case R.id.tv_setting_address:
                // Passes false as the list's isresult argument.
                start(Fragment_Setting_Address_List.newInstance(false));
                break;
            case R.id.tv_setting_vip:
                start(Fragment_Setting_Vip.newInstance(""));
                break;
            case R.id.tv_setting_feedback:
                start(Fragment_Feedback.newInstance());
                break;
            //版本更新
            case R.id.tv_cc_3:
                toGetVersion(this);
                break;
            //退出登录
            case R.id.bt_setting_exit:
                mCCL.setMIsClick(false);
                //调用NIM退出登录
                NIMClient.getService(AuthService.class).logout();
                // This fragment clears no session state itself. The sign-out is carried by
                // Rxbus_Token_Faild with code 2 and its message to whatever receives it on bus.
                bus.post(new Rxbus_Token_Faild(2, "您已退出登录"));
                break;
        }
    }

    /**
     * Asks the server for the latest version with an empty parameter map. The type of fragment
     * decides whether progress and the up-to-date toast are shown.
     */
    public static void toGetVersion(BaseFragment fragment){
        boolean isShowDialog=true;
        //判断是否是首页发起的版本更新(首页发起的隐藏弹窗)
        if (fragment instanceof MainFragment){
            isShowDialog=false;
        }
        //判断是否最新版本接口
        HashMap<String, Object> map = new HashMap<>();
        // The flag is copied into an effectively final local so that the anonymous callback below
        // can read it.
        boolean finalIsShowDialog = isShowDialog;
        // isShowDialog is the third argument here and also controls the toast below. From
        // MainFragment, both are off.
        HttpUtil.PostMap(fragment, false, isShowDialog, Url_Final.index.versionUpdate, map, Bean_Update.class, new callBackListener<Bean_Update>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Update bean) {
                // A null bean or an empty an_edition stops here with a toast, and no dialog opens.
                if (bean == null || TextUtils.isEmpty(bean.getResult().getAn_edition())) {
                    ToastUtil.Long("获取信息失败!");
                    return;
                }

                String[] split = bean.getResult().getAn_edition().split("\\.");
                if (split.length != 3) {
                    ToastUtil.Long("版本号错误!");
                    return;
                }

                // Both versions are read as their digits joined into one number: server "2.0.1" gives
                // 201, app "2.0.0" gives 200, so the dialog is shown.
                int serverVersion = Common_Helper.string2Int(split[0] + split[1] + split[2]);
                int appVersion = Common_Helper.string2Int("2.0.0".replace(".", ""));

                //无需升级(首页跳转的不用显示toast)
                if (serverVersion <= appVersion) {
                    // An equal or older server version ends the check; from MainFragment it ends
                    // silently.
                    if (finalIsShowDialog)
                        ToastUtil.Long("您当前已是最新版本!");
                    return;
                }
                // The dialog text is always the fixed content string. is_must equal to 1 makes a
                // forced update, and any other value makes it optional.
                updateApk("功能优化", bean.getResult().getAn_edition(), bean.getResult().getAn_download(), bean.getResult().getIs_must() == 1);
            }
        });
    }
    /**
     * Static, so it has no fragment context. The dialog attaches to whichever activity
     * ActivityManager reports on top.
     */
    private static void updateApk(String content, String version, String url, boolean isForceUpdate) {
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        CheckVersionDialog updateDialog = new CheckVersionDialog(topActivity,version, content, url, isForceUpdate);
        //设置对话框大小、位置
        Window window = updateDialog.getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding together with WRAP_CONTENT width and height lets the window size
        // follow the dialog's own layout, centered on screen.
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        window.setAttributes(attributes);
        // With both flags off, neither an outside touch nor the back key dismisses the dialog.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

}

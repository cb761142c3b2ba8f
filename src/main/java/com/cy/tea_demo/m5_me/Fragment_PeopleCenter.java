/*
 * Shows a personal centre screen with a fixed version label; tapping the label runs a version
 * check. toGetVersion is static so other fragments can call it. It posts to the version update
 * endpoint and compares the returned Android version with the fixed "2.0.0". When the server
 * version is newer, updateApk shows a non-cancelable update dialog on the top activity. When
 * called from MainFragment, it passes false as the dialog flag to PostMap and shows no up-to-date
 * toast.
 */
package com.cy.tea_demo.m5_me;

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
import com.cy.tea_demo.weidgt.CheckVersionDialog;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_peoplecenter)
public class Fragment_PeopleCenter extends BaseFragment {


    @BindView(R.id.tv_cc_3)
    TextView mTvUpdate;

    public static Fragment_PeopleCenter newInstance() {
        Fragment_PeopleCenter fragment = new Fragment_PeopleCenter();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("个人中心", "");
        // This label text matches sDefaultVersion in toGetVersion, so both must change together.
        mTvUpdate.setText("2.0.0");
    }

    @Override
    public void getData() {
    }

    @OnClick(R.id.tv_cc_3)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cc_3:
                toGetVersion(this);
                break;
            default:
                break;
        }
    }

    /**
     * showDialog is false only when the caller is a MainFragment.
     */
    public static void toGetVersion(BaseFragment fragment) {
        final boolean showDialog = !(fragment instanceof MainFragment);
        Map<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(fragment, false, showDialog, Url_Final.index.versionUpdate, map, Bean_Update.class, new callBackListener<Bean_Update>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Update data) {
                // A null response or an empty version string ends with an error toast; when data
                // is present, its result is read without a null check.
                if (data == null || TextUtils.isEmpty(data.getResult().getAn_edition())) {
                    ToastUtil.Long("获取信息失败!");
                    return;
                }
                String edition = data.getResult().getAn_edition();
                String[] updateEdition = edition.split("\\.");
                // Only a three-part version such as "2.1.0" is accepted; "2.1" stops here with a
                // toast.
                if (updateEdition.length != 3) {
                    ToastUtil.Long("版本号错误!");
                    return;
                }
                // The parts are compared in turn, each as a number. "2.1.0" gives 2001000, which is
                // above the 2000000 of "2.0.0" and opens the update dialog. "2.0.0" gives 2000000
                // and stops here, as does "1.10.0".
                String sDefaultVersion = "2.0.0";
                String[] defaultEdition = sDefaultVersion.split("\\.");
                // Each part takes three decimal digits, so a part of 1000 or more spills into the
                // next one; with all parts under 1000 the total stays at most 999999999.
                int iUpdate = 0, iDefaultVersion = 0;
                for (int i = 0; i < 3; i++) {
                    iUpdate = iUpdate * 1000 + Common_Helper.string2Int(updateEdition[i]);
                    iDefaultVersion = iDefaultVersion * 1000 + Common_Helper.string2Int(defaultEdition[i]);
                }
                if (iUpdate <= iDefaultVersion) {
                    if (showDialog)
                        ToastUtil.Long("您当前已是最新版本!");
                    return;
                }
                // An is_must of 1 makes the dialog compulsory; the message passed is fixed text.
                updateApk("功能优化", data.getResult().getAn_edition(), data.getResult().getAn_download(), data.getResult().getIs_must() == 1);
            }
        });
    }

    /**
     * Takes its activity from ActivityManager's top activity, so no caller context has to be
     * passed in.
     */
    private static void updateApk(String message, String version, String url, boolean isCompulsory) {
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // 创建对话框
        final CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, version, message, url, isCompulsory);
        // 获取窗口
        Window dialogWindow = checkVersionDialog.getWindow();
        // 去掉窗口内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 设置窗口位置
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With wrap-content size and zero decor padding, the dialog's own layout sets its size,
        // centred on screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 设置不可取消
        checkVersionDialog.setCanceledOnTouchOutside(false);
        checkVersionDialog.setCancelable(false);
        // 显示
        checkVersionDialog.show();
    }

}

/*
 * Requests groups of runtime permissions through AndPermission by request code and reports the
 * outcome to a perCallback. getPerMission looks up the permission array for the code, shows a
 * rationale dialog when the library asks for one, and passes both success and failure lists to
 * toCheck. toCheck checks those permissions again: it calls ok when they are all held; otherwise
 * it calls No, and if some permission was permanently denied it also shows a dialog pointing to
 * settings. With isNeedCycle set, a refusal starts the request over for the same code.
 */
package com.mitetix.mylibrary.util.persmissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.ToastUtil;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限获取
 */
public class Permissions_Helper {

    /**
     * Each code is both the key into mMap and the request code passed to AndPermission and to
     * perCallback.
     */
    public static final int WRITE_READ = 701;//读写，麦克，位置,相机
    public static final int LOCATION = 702;//位置
    public static final int CAMERA = 703;//相机
    public static final int CALLPHONE = 704;//打电话

    private static final String text = "app需要一些基础权限用于项目正常运行(与商家对话中发送语音、视频,保存图片,显示地图)";
    /**
     * Filled once in the static block below, with entries only for the four codes above.
     */
    private static final Map<Integer, String[]> mMap;

    static {
        mMap = new HashMap<Integer, String[]>();
        mMap.put(WRITE_READ, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
        });
        mMap.put(LOCATION, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
        mMap.put(CAMERA, new String[]{
                Manifest.permission.CAMERA
        });
        mMap.put(CALLPHONE, new String[]{
                Manifest.permission.CALL_PHONE
        });
    }

    /**
     * @param activity
     * @param requestCode
     * @param callback
     */
    public static void getPerMission(Activity activity, final int requestCode,boolean isNeedCycle, final perCallback callback) {
        // Activity version; the same activity is reused for the rationale dialog, for toCheck, and
        // for any repeated request.
        AndPermission.with(activity)
                .requestCode(requestCode)//请求码
                .permission(mMap.get(requestCode))//权限
                .rationale(getDialog(activity, text))//设置在没有执行回调后，在弹出dialog前被执行。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //拒绝权限后再次申请时也会回调的是这个方法
                        //先判断获取的权限是否validate，如果没有，弹热门提示
                        toCheck(activity, callback, requestCode, grantPermissions, isNeedCycle);

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        //点击拒绝时回调的是这个方法
                        //先判断获取的权限是否validate，如果没有，弹热门提示
                        toCheck(activity, callback, requestCode, deniedPermissions, isNeedCycle);

                    }
                }).start();

    }

    /**
     * Fragment version; the rationale dialog is built on fragment.getContext(), and the fragment
     * itself goes to toCheck.
     */
    public static void getPerMission(Fragment fragment, final int requestCode, boolean isNeedCycle, final perCallback callback) {
        AndPermission.with(fragment)
                .requestCode(requestCode)//请求码
                .permission(mMap.get(requestCode))//权限
                .rationale(getDialog(fragment.getContext(), text))//设置在没有执行回调后，在弹出dialog前被执行。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //拒绝权限后再次申请时也会回调的是这个方法
                        //先判断获取的权限是否validate，如果没有，弹热门提示

                        toCheck(fragment, callback, requestCode, grantPermissions, isNeedCycle);

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        //点击拒绝时回调的是这个方法
                        //先判断获取的权限是否validate，如果没有，弹热门提示
                        toCheck(fragment, callback, requestCode, deniedPermissions, isNeedCycle);

                    }
                }).start();

    }


    /**
     * 前置信息显示
     *
     * @param context
     * @return
     */
    private static RationaleListener getDialog(final Context context, final String title) {

        // The dialog is not cancelable, so the user must pick: resume continues the system request
        // and cancel ends it.
        return new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialog.newBuilder(context)
                        .setTitle("温馨提醒")
                        .setCancelable(false)
                        .setMessage(title)
                        .setPositiveButton("授予权限", (dialog, which) -> {
                            rationale.resume();// 用户同意授权。
                        })
                        .setNegativeButton("我拒绝", (dialog, which) -> {
                            rationale.cancel();// 用户拒绝授权。
                        })
                        .show();
            }

        };
    }

    /**
     * 对于Target 的判断
     *
     * @param target
     * @param callback
     * @param requestCode
     * @param permissions
     */
    private static void toCheck(Object target, perCallback callback, int requestCode, List<String> permissions, boolean isNeedCycle) {
        // Anything that is not an Activity goes down the Fragment path.
        boolean isActivity;
        if (target instanceof Activity) {
            isActivity = true;
        } else if (target instanceof Fragment) {
            isActivity = false;
        } else {
            isActivity = false;
            new ClassCastException("Class Case must be Activity or Fragemnt");
        }

        // On success this is the granted list and on failure the denied list; for example, a
        // refusal of CAMERA under CAMERA gives the list [CAMERA], which is not held, so the denial
        // path below runs.
        String[] permissionArray = permissions.toArray(new String[permissions.size()]);
        boolean hasPermission = AndPermission.hasPermission(isActivity ? ((Activity) target) : ((Fragment) target).getContext(), permissionArray);

        if (hasPermission) {
            //最后标定所以权限都有了
            callback.ok(requestCode);
        } else {
            //当有一个或者多个权限被禁止,弹出对话框,设置权限
            if (isActivity) {
                Activity activity = (Activity) target;

                // True when some permission in the list can no longer be asked for through the
                // system prompt, leaving the settings screen as the only way.
                if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                    Permission_Dialog permissionDialog = new Permission_Dialog(activity, requestCode);
                    // Replacing the negative button overrides the dialog's default listener, so
                    // this lambda has to call cancel itself.
                    permissionDialog.getBuilder().setNegativeButton(R.string.permission_cancel, (dialog, which) -> {
                                permissionDialog.getSettingService().cancel();
                                // The replaced negative button asks again only with isNeedCycle.
                                if (isNeedCycle) getPerMission(activity, requestCode, isNeedCycle, callback);
                            }
                    );
                    permissionDialog.show();
                    // No is called right after the dialog is shown, before the user answers; the
                    // return skips the toast and the retry below.
                    callback.No(requestCode, true);
                    return;
                }

            } else {
                Fragment fragment = (Fragment) target;
                if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
                    // The dialog and the settings screen's result go to the fragment's host
                    // activity, not to the fragment.
                    Permission_Dialog permissionDialog = new Permission_Dialog(fragment.getActivity(), requestCode);
                    permissionDialog.getBuilder().setNegativeButton(R.string.permission_cancel, (dialog, which) -> {
                        permissionDialog.getSettingService().cancel();
                        if (isNeedCycle) getPerMission(fragment, requestCode, isNeedCycle, callback);
                    });
                    permissionDialog.show();
                    callback.No(requestCode, true);
                    return;
                }
            }

            // Ordinary refusal: toast, No with false, and with isNeedCycle an immediate new
            // request, so the system prompt returns after each refusal.
            ToastUtil.Long("申请权限失败,无法进行下一步操作");
            callback.No(requestCode, false);
            if (isNeedCycle) {
                if (isActivity) {
                    getPerMission((Activity) target, requestCode, isNeedCycle, callback);

                } else {
                    getPerMission((Fragment) target, requestCode, isNeedCycle, callback);
                }

            }

        }
    }

    /**
     * isAlwaysDenied is true only when the settings dialog was shown for a permanently denied
     * permission.
     */
    public interface perCallback {

        void No(int requestCode, boolean isAlwaysDenied);

        void ok(int requestCode);
    }


}

/*
 * Builds a non-cancelable alert that reports a refused permission and offers to open this app's
 * page in system settings. The constructor pairs the dialog with a SettingExecutor; the positive
 * button calls its execute, which starts the app details settings screen for a result under the
 * given request code, and the negative button calls its cancel, which does nothing. getBuilder
 * lets callers replace buttons before show, and getSettingService gives them the same executor.
 */
package com.mitetix.mylibrary.util.persmissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.R;
import com.yanzhenjie.permission.SettingService;
import com.yanzhenjie.permission.target.AppActivityTarget;
import com.yanzhenjie.permission.target.Target;

/**
 * 如果禁止了中有权限被禁止了
 */
public class Permission_Dialog {

    /**
     * Acts on the settings screen for whichever button the user presses.
     */
    private SettingService mSettingService;
    private AlertDialog.Builder mBuilder;

    public Permission_Dialog(@NonNull Activity activity, int requestCode) {
        mSettingService = new SettingExecutor(new AppActivityTarget(activity), requestCode);
        // mClickListener is a field initializer, so it already holds its listener here even though
        // it is declared below the constructor.
        mBuilder = AlertDialog.newBuilder(activity)
                .setCancelable(false)
                .setTitle(R.string.permission_title_permission_failed)
                .setMessage(R.string.permission_message_permission_failed)
                .setPositiveButton(R.string.permission_setting, mClickListener)
                .setNegativeButton(R.string.permission_cancel, mClickListener);
    }

    public void show() {
        mBuilder.show();
    }

    public AlertDialog.Builder getBuilder() {
        return mBuilder;
    }

    public SettingService getSettingService() {
        return mSettingService;
    }

    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other button value is ignored.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {
                    mSettingService.execute();
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE: {
                    mSettingService.cancel();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 实现类
     */
    private static class SettingExecutor implements SettingService {

        private Target target;
        private int mRequestCode;

        SettingExecutor(@NonNull Target target, int request) {
            this.target = target;
            mRequestCode = request;
        }

        @Override
        public void execute() {
            Context context = target.getContext();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI with this app's package name makes the settings screen open this
            // app's details page.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // The result comes back to the target activity under mRequestCode, so the caller can
            // check permissions again there.
            target.startActivityForResult(intent, mRequestCode);
        }

        @Override
        public void cancel() {

        }
    }

    /**
     * Works exactly like SettingExecutor: execute opens the app details settings screen for a
     * result, and cancel does nothing.
     */
    private static class MySettingExecutor implements SettingService {

        private Target target;
        private int mRequestCode;

        public MySettingExecutor(@NonNull Target target, int mRequestCode) {
            this.target = target;
            this.mRequestCode = mRequestCode;
        }

        @Override
        public void execute() {
            Context context = target.getContext();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            target.startActivityForResult(intent, mRequestCode);
        }

        @Override
        public void cancel() {

        }
    }
}

/*
 * Wraps one ProgressDialog and the activity it belongs to, giving callers show, text, cancel and
 * back-key controls. Each show method reuses the existing dialog when called with the same
 * activity and builds a new one otherwise. It shows the dialog only while the activity is alive,
 * then installs a custom content view and keeps its message TextView for later text updates.
 * cancel, settext and back_able do nothing until a show call has created the dialog.
 */
package com.mitetix.mylibrary.weidgt.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitetix.mylibrary.R;

/**
 * Reusable progress dialog bound to the activity it was last shown in.
 */

public class LoadingDialog {

    /**
     * Created on the first show and reused while shows come from the same activity; a show from
     * another activity makes a new one there. The activity field follows the latest show call.
     */
    private ProgressDialog mProgressDialog;
    private Activity activity;
    private TextView mMsgView;

    public void show(Context context) {
        if (activity != context) mProgressDialog = null; // a dialog shows only in its own activity's window
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        if (mProgressDialog != null) {
            mProgressDialog.show();
        } else {
            mProgressDialog = new ProgressDialog(context, R.style.LodingDialog);//new 也就是重新的加载
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            // isDestroyed exists only from API 17, so this check applies only there. The next
            // check covers older versions through isFinishing and skips a second show if the
            // dialog is already showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()
            ) {
                mProgressDialog.show();
            }

            if (activity != null && !mProgressDialog.isShowing() && !activity.isFinishing()) {
                mProgressDialog.show();
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            mMsgView = contentView.findViewById(R.id.txv_dialog_progress_content);
            mProgressDialog.setContentView(contentView);
        }
    }
    public void show(Context context,String msg) {
        if (activity != context) mProgressDialog = null;
        activity = (Activity) context;
        if (mProgressDialog != null) {
            // This is the message view kept from the call that built the dialog.
            if (mMsgView != null) {
                mMsgView.setText(msg);
            }
            mProgressDialog.show();
        } else {
            mProgressDialog = new ProgressDialog(context, R.style.LodingDialog);//new 也就是重新的加载
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()
            ) {
                mProgressDialog.show();
            }

            if (activity != null && !mProgressDialog.isShowing() && !activity.isFinishing()) {
                mProgressDialog.show();
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);

            mMsgView = contentView.findViewById(R.id.txv_dialog_progress_content);
            mMsgView.setText(msg);

            mProgressDialog.setContentView(contentView);
        }
    }
    public void cancel() {
        if (mProgressDialog == null) {
            return;
        }
        // only dismiss while the host activity is still alive
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()) {
            mProgressDialog.dismiss();
        } else {
            // Before API 17, or once the activity reports destroyed, dismissal depends only on the
            // activity not finishing.
            if (activity != null && !activity.isFinishing()) {
                mProgressDialog.dismiss();
            }
        }
    }
    /**
     * Only changes the text of the current dialog and does not show it. A show from another
     * activity builds a fresh view, which drops this text.
     */
    public void settext(String text) {
        if (mProgressDialog != null) {
            if (mMsgView != null) {
                mMsgView.setText(text);
            }
        }
    }

    /**
     * Sets whether the back key cancels the dialog. A dialog built by a later show is reset to
     * cancellable, so call this after show.
     */
    public void back_able(boolean able) {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(able);
        }
    }
}

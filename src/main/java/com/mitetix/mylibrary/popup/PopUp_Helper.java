/*
 * Builds, wires and shows a TwoButtonPopup, then reports the pressed button to a pupUpListener:
 * true for the right button, false for the left. Both show methods set the static
 * TwoButtonPopup.mIsShowExit before constructing the popup, so the flag is shared by all popups
 * rather than held by each one. Each click first dismisses the popup through dismissIfAlive, then
 * calls the listener.
 */
package com.mitetix.mylibrary.popup;

import android.app.Activity;
import android.os.Build;

import razerdp.basepopup.BasePopupWindow;

public class PopUp_Helper {

    public static TwoButtonPopup show2Button(boolean isShowExit, Activity activity ,String title, String text, String leftText, String rightText, final pupUpListener listener) {
        // Static field, so this overwrites the value for every TwoButtonPopup, and the last
        // caller's value wins.
        TwoButtonPopup.mIsShowExit = isShowExit;
        final TwoButtonPopup twoButtonPopup = new TwoButtonPopup(activity, title, text, leftText, rightText);
        //左边按钮监听器
        twoButtonPopup.getTv2buttonLeftClick().setOnClickListener(v -> {
            // Dismissal comes before the callback; a null listener would throw here on click,
            // after the popup has closed.
            dismissIfAlive(activity, twoButtonPopup);
            listener.isRight(false);

        });

        //右边按钮监听器
        twoButtonPopup.getTv2buttonRightClick().setOnClickListener(v -> {
            dismissIfAlive(activity, twoButtonPopup);
            listener.isRight(true);
        });
        twoButtonPopup.showPopupWindow();

        // The shown popup is returned so the caller can keep a handle to it.
        return twoButtonPopup;
    }

    //使用默认的 title=温馨提示，左边=取消，右边=确定
    public static TwoButtonPopup show2ButtonSimple(boolean isShowExit, Activity activity, String text, final pupUpListener listener) {
        TwoButtonPopup.mIsShowExit = isShowExit;
        // Same wiring as show2Button, with the title and the two button labels fixed.
        final TwoButtonPopup twoButtonPopup = new TwoButtonPopup(activity, "温馨提示", text, "取消", "确定");
        //左边按钮监听器
        twoButtonPopup.getTv2buttonLeftClick().setOnClickListener(v -> {
            dismissIfAlive(activity, twoButtonPopup);
            listener.isRight(false);
        });

        //右边按钮监听器
        twoButtonPopup.getTv2buttonRightClick().setOnClickListener(v -> {
            dismissIfAlive(activity, twoButtonPopup);
            listener.isRight(true);
        });
        twoButtonPopup.showPopupWindow();

        return twoButtonPopup;
    }


    /**
     * 仅在 Activity 仍存活时关闭弹窗
     */
    private static void dismissIfAlive(Activity activity, BasePopupWindow popupWindow) {
        if (popupWindow == null) return;
        // isDestroyed needs API 17+; if this check fails, the isFinishing check below still
        // decides, and a null or finishing activity leaves the popup open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()) {
            popupWindow.dismiss();
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * isRight receives true for the right button and false for the left.
     */
    public interface pupUpListener {
        void isRight(boolean isRight);
    }


    public interface pupUpTextListener {
        void clickNum(int number, String text);
    }


}

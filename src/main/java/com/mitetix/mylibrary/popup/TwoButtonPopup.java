/*
 * Full-screen two-button dialog on BasePopupWindow that inflates popup_twobutton and fills in a
 * title, message and two button labels. Showing also closes the soft keyboard. Show and dismiss
 * animations fade the popup_anima view and the content view. Dismissal and its exit animation
 * depend on the host Activity not being destroyed or finishing.
 */
package com.mitetix.mylibrary.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.popup.interpolator.OverShootInterpolator;
import com.mitetix.mylibrary.util.KeyBoradUtil;

import razerdp.basepopup.BasePopupWindow;

public class TwoButtonPopup extends BasePopupWindow {
    //是否显示退出
    public static volatile boolean mIsShowExit = true;
    // 布局内控件
    private View mView;
    private TextView tv2buttonRightClick;
    private TextView tv2buttonTitle;
    private TextView tv2buttonText;
    private TextView tv2buttonLeftClick;

    public TwoButtonPopup(Activity context, String title, String text, String leftText, String rightText) {
        super(context);
        // mView is already set because the base constructor called onCreateContentView; its
        // declaration has no initializer, so that value survives once super returns.
        tv2buttonRightClick = mView.findViewById(R.id.tv_2button_right_click);
        tv2buttonTitle = mView.findViewById(R.id.tv_2button_title);
        tv2buttonText = mView.findViewById(R.id.tv_2button_text);
        tv2buttonLeftClick = mView.findViewById(R.id.tv_2button_left_click);

        tv2buttonTitle.setText(title);
        tv2buttonText.setText(text);
        tv2buttonLeftClick.setText(leftText);
        tv2buttonRightClick.setText(rightText);

        setPopupWindowFullScreen(true);
    }

    /**
     * 左边按钮
     */
    public TextView getTv2buttonLeftClick() {
        return tv2buttonLeftClick;
    }

    /**
     * 右边按钮
     */
    public TextView getTv2buttonRightClick() {
        return tv2buttonRightClick;
    }

    /**
     * 加载布局
     */
    @Override
    public View onCreateContentView() {
        mView = createPopupById(R.layout.popup_twobutton);
        return mView;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mDisplayAnimateView, "alpha", 0.7f, 1f).setDuration(400);
        ObjectAnimator move = ObjectAnimator.ofFloat(mDisplayAnimateView, "translationY", 250, 0).setDuration(450);
        move.setInterpolator(new OverShootInterpolator());
        ObjectAnimator contentFadeIn = ObjectAnimator.ofFloat(getContentView(), "alpha", .6f, 1f).setDuration(300);
        // Plays alpha 0.7→1 on the animate view over 400 ms together with the content alpha 0.6→1
        // over 300 ms, so the set ends at 400 ms.
        set.playTogether(fadeIn, contentFadeIn);
        return set;
    }

    @Override
    protected View onCreateAnimateView() {
        // The view with id popup_anima becomes mDisplayAnimateView, the target of the show and
        // dismiss fades.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        KeyBoradUtil.closeKey(getContext());
    }

    @Override
    public void dismiss() {
        // getContext is cast to Activity, so the popup must come from an Activity; below API 17,
        // only a non-null, non-finishing context dismisses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (getContext() != null && !((Activity) getContext()).isDestroyed())) {
            super.dismiss();
            return;
        }
        if (getContext() == null || ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.dismiss();
    }

    /**
     * 退出的动画
     */
    @Override
    protected Animator onCreateDismissAnimator() {
        // Gives no exit animation unless on API 17+ with a live Activity; both fallback branches
        // return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (getContext() != null && !((Activity) getContext()).isDestroyed())) {
            return makeDismiss();
        }
        if (getContext() == null || ((Activity) getContext()).isFinishing()) {
            return null;
        }
        return null;
    }

    private Animator makeDismiss() {
        AnimatorSet set = new AnimatorSet();
        // Fades the animate view 1→0 in 200 ms alongside the content view in 250 ms; the set lasts
        // 250 ms.
        ObjectAnimator move = ObjectAnimator.ofFloat(mDisplayAnimateView, "translationY", 0, 250).setDuration(450);
        move.setInterpolator(new OverShootInterpolator(-6.0f));
        set.playTogether(ObjectAnimator.ofFloat(mDisplayAnimateView, "alpha", 1f, 0f).setDuration(200),
                ObjectAnimator.ofFloat(getContentView(), "alpha", 1f, 0f).setDuration(250));
        return set;
    }

}

// Replacement for BasePopup 1.x (razerdp): a popup over android.widget.PopupWindow that builds its content and
// animated view from the subclass, shows them over the activity's window and plays the show/dismiss animators.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    /** The view the show and dismiss animators move, from onCreateAnimateView. */
    protected View mDisplayAnimateView;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // a background lets the back key close the popup
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDisplayAnimateView = onCreateAnimateView();
    }

    public abstract View onCreateContentView();

    protected abstract View onCreateAnimateView();

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getContext() {
        return mContext;
    }

    /** Full screen lets the popup cover the status bar too. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    /** Shows the popup centred over the activity's window. */
    public void showPopupWindow() {
        if (mPopupWindow.isShowing() || !(mContext instanceof Activity)) {
            return;
        }
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    /** Plays the dismiss animator, if any, then closes the popup. */
    public void dismiss() {
        Animator animator = onCreateDismissAnimator();
        if (animator == null) {
            mPopupWindow.dismiss();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPopupWindow.dismiss();
            }
        });
        animator.start();
    }
}

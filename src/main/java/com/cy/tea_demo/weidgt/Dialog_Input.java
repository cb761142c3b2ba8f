/*
 * Shows a bottom-anchored text-entry dialog and hands the typed text back to the caller. onCreate
 * inflates dialog_input, binds the annotated views through ButterKnife and stretches the window to
 * full screen width. Dialog_Input_ViewBinding wires the commit button to onViewClicked. show opens
 * the soft keyboard after a short delay and installs a dismiss listener that hides it again. On
 * commit the keyboard is hidden, the dialog is dismissed and the text goes to onResult.
 */
package com.cy.tea_demo.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.helper.KeyboardUtils;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.weidgt.ClearEditText;

/**
 * 写评论的dialog
 */
public class Dialog_Input extends Dialog {

    @BindView(R.id.title)
    TextView         mTitle;
    @BindView(R.id.message)
    ClearEditText    mMessage;
    @BindView(R.id.commit)
    Button           mCommit;
    @BindView(R.id.rl_dialog_root)
    RelativeLayout   mRlDialogRoot;
    /**
     * Only used to reach its activity's input method service when the keyboard is hidden on
     * dismiss.
     */
    private BaseFragment mFragment;
    onResult             mOnResult;

    public interface onResult {
        void onClick(String reason);
    }

    public Dialog_Input(BaseFragment fragment, onResult onResult) {
        // Unlike the advertisement dialog, this one takes its context from fragment.getContext().
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        mOnResult = onResult;
        this.mFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_input, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // An outside tap or the back key cancels the dialog, and the dismiss listener still hides
        // the keyboard.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setWindows();
        setData();
    }

    private void setData() {
        // A Dialog holds one dismiss listener, so this one stays in place only until show()
        // installs its own.
        setOnDismissListener(dialog -> {
            KeyboardUtils.hideSoftInput(getContext(), mMessage);
        });
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms delay gives the window time to be attached before the keyboard is requested
        // for the field.
        mMessage.postDelayed(() -> KeyboardUtils.showSoftInput(mMessage), 100);

        setOnDismissListener(dialog -> {
            // peekDecorView returns null while no decor view exists, and in that case the keyboard
            // is not touched.
            View v = getWindow().peekDecorView();
            if (null != v) {
                InputMethodManager imm = (InputMethodManager) mFragment.getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void setWindows() {
        WindowManager m = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 获取屏幕分辨率宽度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = width;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        // The keyboard is hidden before dismiss, and the text is read after dismiss; empty text is
        // passed on unchecked.
        KeyboardUtils.hideSoftInput(getContext(), mMessage);
        dismiss();
        if (mOnResult != null) {
            mOnResult.onClick(mMessage.getText().toString());
        }
    }
}

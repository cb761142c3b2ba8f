/*
 * Shows an amount-entry dialog that reuses the dialog_input layout and has the same full-width,
 * bottom-anchored window as the comment dialog. setData limits the keyboard to decimal numbers and
 * passes every edit to XiaoshudianUtil.setTwo. On commit the text must be non-empty and must not
 * exceed mMaxNum. If either check fails, a toast is shown and the dialog stays open; otherwise the
 * keyboard is hidden, the dialog is dismissed and the text goes to onResult. Unlike Dialog_Input,
 * it installs no dismiss listener.
 */
package com.cy.tea_demo.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.helper.KeyboardUtils;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.XiaoshudianUtil;
import com.mitetix.mylibrary.weidgt.ClearEditText;

public class Dialog_Input_num extends Dialog {

    @BindView(R.id.title)
    TextView         mTitle;
    @BindView(R.id.message)
    ClearEditText    mMessage;
    @BindView(R.id.rl_outsize)
    RelativeLayout   mRl;
    @BindView(R.id.commit)
    Button           mCommit;
    @BindView(R.id.rl_dialog_root)
    RelativeLayout   mRlDialogRoot;
    private BaseFragment mFragment;
    onResult             mOnResult;
    /**
     * Inclusive upper limit: an amount equal to it is accepted, and only a larger one is refused.
     */
    private double mMaxNum;

    public interface onResult {
        void onClick(String reason);
    }

    public Dialog_Input_num(BaseFragment fragment, double maxNum, onResult onResult) {
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        mOnResult = onResult;
        this.mMaxNum = maxNum;
        this.mFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_input, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setWindows();
        setData();
    }

    private void setData() {
        // Combining the number class with the decimal flag lets the keyboard offer digits and a
        // decimal point.
        mMessage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change and hands both the edited text and the field to
                // XiaoshudianUtil.setTwo.
                XiaoshudianUtil.setTwo(s,mMessage);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        mMessage.postDelayed(() -> KeyboardUtils.showSoftInput(mMessage), 100);
    }


    @OnClick(R.id.commit)
    public void onViewClicked() {
        String input = mMessage.getText().toString();

        // An empty field shows a toast and returns early, leaving the dialog open for another try.
        if (TextUtils.isEmpty(input)){
            ToastUtil.Short("您还未输入金额");
            return;
        }

        // For example, with mMaxNum 200.0, input "250" gives 250.0 > 200.0, and the toast names
        // the limit as "200.0"; input "200" passes.
        if (Double.parseDouble(input)> mMaxNum){
            ToastUtil.Short("您最多只能开取"+ mMaxNum +"元金额的发票");
            return;
        }

        KeyboardUtils.hideSoftInput(getContext(), mMessage);
        dismiss();
        if (mOnResult != null) {
            // The text is read again here, so the callback gets the same string that passed both
            // checks.
            mOnResult.onClick(mMessage.getText().toString());
        }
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
}

/*
 * Shows a bottom payment chooser with the total in mTvButton1, two options in mTvButton2 and
 * mTvButton3, and a confirm button. The options toggle each other's selected state and set
 * mPayType to 1 or 2, with 1 as the default. Confirm dismisses the dialog, then calls
 * onPayListener.click(true) for type 1 or click(false) for type 2. Callers set the amount through
 * show(double), which stores it and rewrites the total after showing.
 */
package com.cy.tea_demo.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.util.RealUtil;
import com.mitetix.mylibrary.weidgt.StateButton;

public class Dialog_Pay extends AlertDialog {

    TextView     mTvButton1;
    TextView     mTvButton2;
    TextView     mTvButton3;
    StateButton mTvButton4;
    Display      display;
    onPayListener onPayListener;
    /**
     * Stays 0 until show(double) stores an amount, so a plain show() displays a zero total.
     */
    double       mMoney;
    /**
     * 1 stands for the mTvButton2 option and 2 for the mTvButton3 option; the start value 1
     * matches the selection made at the end of onCreate.
     */
    private int mPayType=1;

    public interface onPayListener {
        void click(boolean isWxPay);
    }

    public Dialog_Pay(Context context, onPayListener onPayListener) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.onPayListener = onPayListener;
    }

    /**
     * The total text is written in onCreate, which runs only on the first show, and again after
     * every show(money), so a later show on the same instance shows its own total.
     */
    public void show(double money) {
        mMoney = money;
        show();
        mTvButton1.setText("总计：¥" + RealUtil.toScaleDouble(mMoney,2,true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        mTvButton1 = findViewById(R.id.tv_button_1);
        mTvButton2 = findViewById(R.id.tv_button_2);
        mTvButton3 = findViewById(R.id.tv_button_3);
        mTvButton4 = findViewById(R.id.tv_button_4);

        mTvButton1.setText("总计：¥" + RealUtil.toScaleDouble(mMoney,2,true));
        mTvButton2.setOnClickListener(view -> {
            // Selecting one option deselects the other, so exactly one shows as selected.
            mTvButton2.setSelected(true);
            mTvButton3.setSelected(false);
            mPayType=1;
        });
        mTvButton3.setOnClickListener(view -> {
            mTvButton3.setSelected(true);
            mTvButton2.setSelected(false);
            mPayType =2;
        });
        mTvButton4.setOnClickListener(view -> {
            // The dialog closes before the listener runs; with no listener, confirm only closes
            // it.
            dismiss();
            // Only 1 and 2 are ever assigned to mPayType, so the switch covers every value it can
            // hold.
            switch (mPayType) {
                case 1:
                    if (onPayListener != null) {
                        onPayListener.click(true);
                    }
                    break;
                case 2:
                    if (onPayListener != null) {
                        onPayListener.click(false);
                    }
                    break;
            }
        });

        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // An outside tap does not close the dialog, but it stays cancelable, so the back key can
        // still close it.
        setCanceledOnTouchOutside(false);
        //设置dialog显示位置
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window takes the full display width and sits at the bottom edge.
        p.width = d.getWidth();                 // 宽度设置为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
        // Marks the first option as selected so the screen matches the default mPayType of 1.
        mTvButton2.setSelected(true);
    }
}

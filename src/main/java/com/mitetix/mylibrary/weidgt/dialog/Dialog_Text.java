/*
 * Shows a confirmation dialog 90% as wide as the display, with a title, a message and two buttons
 * that both close it and report true or false to one listener. The constructor and the public
 * setters only store values in fields. initData copies those fields into the views inside
 * onCreate, so setters take effect only when called before the dialog is first shown. onCreate
 * must find the views before initData and initEvent use them.
 */
package com.mitetix.mylibrary.weidgt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetix.mylibrary.R;

/**
 * Confirmation dialog with a title, a message and yes/no buttons.
 */

public class Dialog_Text extends AlertDialog {
    Display display;
    private Button yes, no;
    private LinearLayout root;
    //显示的标题
    private String titleStr;
    //显示的内容
    private String messageStr;
    private String yesStr = "确定";
    private String noStr = "取消";
    private TextView titleTv;
    private TextView messageTv;
    private onYesOnclickListener yesOnclickListener;
    private boolean isHideLeft;
    private View line;

    public Dialog_Text(Context context, String title, String message, onYesOnclickListener yesOnclickListener) {
        super(context, R.style.AlertDialogStyle);
        this.titleStr = title;
        this.messageStr = message;
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
        // Tapping outside does not close the dialog; only the two buttons (or back) do.
        setCanceledOnTouchOutside(false);
        root = findViewById(R.id.ll_dialog_root);
        // The width is 90% of the display width, truncated to an int: a 1080-pixel display gives
        // 972.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        initView();
        initData();
        initEvent();
    }

    /**
     * The first argument labels the yes button and the second labels the no button.
     */
    public void setLeft_Right_Button(String left, String right) {
        yesStr = left;
        noStr = right;
    }

    /**
     * Hides the no button and its divider line, so only the yes button remains.
     */
    public void hideLeftButton() {
        isHideLeft = true;
    }

    private void initEvent() {
        yes.setOnClickListener(view -> {
            // Both buttons dismiss before calling the listener, and a null listener simply closes
            // the dialog.
            dismiss();
            if (yesOnclickListener != null) {
                yesOnclickListener.click(true);
            }

        });
        no.setOnClickListener(view -> {
            dismiss();
            if (yesOnclickListener != null) {
                yesOnclickListener.click(false);
            }
        });

    }

    private void initData() {
        titleTv.setText(titleStr);
        messageTv.setText(messageStr);
        yes.setText(yesStr);
        no.setText(noStr);
        if (isHideLeft) {
            no.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        line = findViewById(R.id.v_yes_no);
    }

    /**
     * This overloads the inherited CharSequence version, and a String argument selects it. It only
     * stores the title for initData to apply.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public interface onYesOnclickListener {
        void click(boolean yes);
    }
}

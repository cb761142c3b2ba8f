/*
 * Shows a non-cancelable download progress dialog whose views are bound through ButterKnife in
 * onCreate. Callers pass DownloadTask events to toSetPragrass and onLoadOver. Both act only when
 * the task key equals the given URL, and both route the percent through setPrograss. When the bar
 * reports it has finished, the right button gets the finished label, and the dialog also dismisses
 * itself if isClose was passed. Tapping the right button dismisses the dialog and calls onOk on
 * the listener.
 */
package com.cy.tea_demo.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadTask;
import com.cy.tea_demo.R;

public class Dialog_Progress extends Dialog {
    @BindView(R.id.ll_dialog_root)
    CardView mLlDialogRoot;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.cp_bar)
    public CustomProgressBar mBar;
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.v_yes_no)
    View mVYesNo;
    @BindView(R.id.yes)
    Button mYes;

    private on2ButtonListener mListener;
    /**
     * Set only by the constructor; the bar's finish callback reads it to decide whether to dismiss
     * the dialog on its own.
     */
    private boolean mIsClose = false;
    boolean mIsHideLeft = false;
    /**
     * Read only by the switch in the finish callback, where every value currently falls to the
     * default branch.
     */
    int mType = 0;

    public Dialog_Progress(int type, boolean isClose, Context context, on2ButtonListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.mType = type;
        this.mIsClose = isClose;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_prograss, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // its buttons, the finish callback or a caller's dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindows();
        // Runs before setData, so mIsHideLeft is already true when setData checks it, and the left
        // button is GONE after every onCreate.
        setHideLeftButton();
        setData();
    }

    private void setData() {
        if (mIsHideLeft)
            mNo.setVisibility(View.GONE);
        mBar.setProgressDesc("下载进度");
        mBar.setProgressColor(ContextCompat.getColor(getContext(), R.color.title_color));
        mBar.setOnFinishedListener(() -> {
            switch (mType) {
                default:
                    mYes.setText("完成");
                    if (mIsClose) {
                        Dialog_Progress.this.dismiss();
                    }
                    break;
            }
        });
        // Starts the bar at 0 through the two-argument setter, the same call that show() uses to
        // reset it.
        mBar.setCurProgress(0, 0);
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        // Dismisses first for both buttons; only the right button then calls onOk, and only when a
        // listener was given.
        Dialog_Progress.this.dismiss();
        switch (view.getId()) {
            case R.id.no:
                break;
            case R.id.yes:
                if (mListener != null) {
                    mListener.onOk();
                }
                break;
        }
    }

    public void toSetPragrass(DownloadTask task, String downloadUrl) {
        // Events for any other task are ignored, so several downloads can report through the same
        // callback without moving this bar.
        if (task.getKey().equals(downloadUrl)) {
            int percent = task.getPercent();  //当前进度
            setPrograss(percent);
            Log.i("下载进度", "" + percent);
        }
        String convertSpeed = task.getConvertSpeed();  //转换单位后的下载速度
        long speed = task.getSpeed();  //原始byte长度速度
    }

    public void onLoadOver(DownloadTask task, String downloadUrl) {
        if (!task.getKey().equals(downloadUrl)) {
            return;
        }
        Log.i("完成之后", "" + task.getPercent());
        // Forces 100 no matter what percent the task reports, so a finished download always fills
        // the bar.
        setPrograss(100);
    }

    public Dialog_Progress setHideLeftButton() {
        mIsHideLeft = true;
        return this;
    }

    public interface on2ButtonListener {
        void onOk();
    }

    private void setPrograss(int progress) {
        // Once the bar reads 100, later values are not applied and the bar is re-set to 100; for
        // example, a late 97 after completion leaves it full.
        if (mBar.getProgress() == 100) {
            mBar.setCurProgress(100, 0);
        } else {
            mBar.setCurProgress(progress);
        }
    }

    @Override
    public void show() {
        // On the first show both views are still null, because super.show() is what triggers
        // onCreate and the binding; on later shows they reset the bar to 0 and restore the button
        // text.
        if (mBar != null)
            mBar.setCurProgress(0, 0);
        if (mYes != null)
            mYes.setText("取消下载");
        super.show();
    }

    private void setWindows() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a display 1080 px wide gives a dialog 864 px wide, centered on the screen.
        lp.width = (int) (0.8 * width);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
}

/*
 * Draws a grey track, a colored fill proportional to mProgress, and a centered label of the
 * description and the percent. setCurProgress clamps the value and then either applies it at once
 * or animates from the current value. Either way, every new value goes through show, which stores
 * it, redraws and may fire the finished listener. The description and color setters only
 * invalidate, so the next onDraw picks them up.
 */
package com.cy.tea_demo.weidgt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar (0 to 100) with a description and the percentage written on it. It
 * moves to a new value over a given time and reports when it reaches 100.
 */
public class CustomProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private int mProgressColor = Color.GREEN;
    private String mProgressDesc = "";
    private ValueAnimator mAnimator;
    private OnFinishedListener mOnFinishedListener;

    public interface OnFinishedListener {
        void onFinish();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressDesc(String desc) {
        mProgressDesc = desc;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        mOnFinishedListener = listener;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setCurProgress(int progress) {
        // 300 ms is the default animation length.
        setCurProgress(progress, 300);
    }

    /**
     * Moves from the shown value to progress within duration ms; 0 sets it at once.
     */
    public void setCurProgress(int progress, int duration) {
        // Stops any running animation so two animators never take turns writing mProgress; the new
        // one starts from wherever the old one stopped.
        if (mAnimator != null) mAnimator.cancel();
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        int target = Math.max(0, Math.min(100, progress));
        if (duration <= 0) {
            show(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mProgress, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(a -> show((int) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void show(int progress) {
        // Fires only on the step onto 100. A frame that repeats 100, or a later
        // setCurProgress(100) while already full, does not call the listener again.
        boolean finished = progress == 100 && mProgress != 100;
        mProgress = progress;
        invalidate();
        if (finished && mOnFinishedListener != null) mOnFinishedListener.onFinish();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(mProgressColor);
        // The fill width is a share of the view's width, e.g. w = 200 and progress 40 fill up to x
        // = 80.
        canvas.drawRect(0, 0, w * mProgress / 100f, h, mPaint);
        mPaint.setColor(Color.BLACK);
        // The text is 60% of the bar's height, with its baseline at 70% of the height, which
        // roughly centers it vertically.
        mPaint.setTextSize(h * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mProgressDesc + " " + mProgress + "%", w / 2f, h * 0.7f, mPaint);
    }
}

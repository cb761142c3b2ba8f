/*
 * Draws five stars side by side, each 16 dp square with 4 dp gaps, from a rating clamped to 0..5,
 * and measures itself to exactly that row plus padding. Each star is painted grey, then painted
 * orange again through a clip that covers the whole star or its left half. Touches are ignored
 * while mIndicator is true, which is the default, so setIsIndicator(false) must come before taps
 * can change the rating; on a lift the touched star's number becomes the rating and the listener
 * gets it.
 */
package com.mitetix.mylibrary.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5 (whole stars filled, a half for .5 and more). Unless it
 * is an indicator, a tap sets the rating to the star touched and tells the listener.
 */
public class MyStarBar extends View {
    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every star; star() rebuilds it before each draw.
     */
    private final Path mStar = new Path();
    private final float mSize;
    private final float mGap;
    private float mRating;
    private boolean mIndicator = true;
    private OnStarClickListener mListener;

    public MyStarBar(Context context) {
        this(context, null);
    }

    public MyStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are pixels from dp, e.g. at density 2 a star is 32 px and a gap 8 px.
        mSize = 16 * density;
        mGap = 4 * density;
    }

    public void setStarRating(float rating) {
        // Clamps to 0..5, so -1 becomes 0 and 7 becomes 5; fractions are kept.
        mRating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    public float getStarRating() {
        return mRating;
    }

    public void setIsIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setstarClickListener(OnStarClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps, e.g. 5*32 + 4*8 = 192 px at density 2, plus padding;
        // resolveSize then applies the parent's limit.
        int w = (int) (COUNT * mSize + (COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each slot is star plus gap, 40 px at density 2, so x - paddingLeft = 85 gives 85/40
            // = 2, plus 1, star 3; a lift past the last star gives more than 5, which
            // setStarRating clamps.
            int star = (int) ((event.getX() - getPaddingLeft()) / (mSize + mGap)) + 1;
            setStarRating(star);
            if (mListener != null) mListener.onStarClick(mRating);
        }
        // Consuming the down as well is what makes the later lift arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (mSize + mGap);
            // The share of star i the rating covers, 0..1: rating 3.6 gives 1 for stars 0 to 2,
            // 0.6 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            star(left, getPaddingTop());
            mPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(mStar, mPaint);
            if (fill >= 0.5f) {
                canvas.save();
                // Only the x range matters: 0.5 up to below 1 reveals the left half, 1 the whole
                // star, and below 0.5 the orange pass is skipped.
                canvas.clipRect(left, 0, left + (fill >= 1 ? mSize : mSize / 2), getHeight());
                mPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                canvas.drawPath(mStar, mPaint);
                // Restoring drops the clip, so the next star's grey base is drawn whole.
                canvas.restore();
            }
        }
    }

    private void star(float left, float top) {
        mStar.reset();
        float r = mSize / 2, cx = left + r, cy = top + r;
        for (int k = 0; k < 10; k++) {
            // Ten points 36° apart starting straight up, alternating the full radius and 0.4 of
            // it, trace a five-pointed star.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (k == 0) mStar.moveTo(x, y);
            else mStar.lineTo(x, y);
        }
        mStar.close();
    }

    public interface OnStarClickListener {
        void onStarClick(float rating);
    }
}

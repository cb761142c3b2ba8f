/*
 * Lets a layout be frozen. While the flag set by setMIsClick is false, it takes every touch away
 * from its children and consumes it itself; while true, it behaves as a plain LinearLayout.
 */
package com.cy.tea_demo.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children take no touches while its click flag is off.
 */
public class CantClickLinearLayout extends LinearLayout {
    private boolean mIsClick = true;

    public CantClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMIsClick(boolean isClick) {
        mIsClick = isClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the gesture to onTouchEvent below, which also returns true, so the
        // gesture is consumed rather than passed on.
        return !mIsClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !mIsClick || super.onTouchEvent(event);
    }
}

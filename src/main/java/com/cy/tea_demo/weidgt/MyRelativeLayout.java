/*
 * Lets a child area scroll or take gestures inside a NestedScrollView by blocking the scroll view
 * from intercepting touches while a finger is down. setScrollView must be called before any touch
 * reaches this view, because every touch dereferences the scroll view. The layout also takes every
 * touch event addressed to itself.
 */
package com.cy.tea_demo.weidgt;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    private NestedScrollView scrollView;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only ACTION_UP allows interception again; every other action, including ACTION_CANCEL,
		// keeps the scroll view from intercepting.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			//手指离开后恢复父ScrollView滑动
			scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			//禁止父ScrollView对touch事件的拦截
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		// Never intercepts, so child views still receive their touches.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims every event addressed to itself, so the rest of the gesture keeps arriving here
		// instead of passing up to the parent.
		return true;
	}

}

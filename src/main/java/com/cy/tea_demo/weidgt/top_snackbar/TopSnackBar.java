/*
 * Builds a dark bar with a white message and an optional yellow action text, then shows it by
 * adding it to the top of the window's content frame. It comes off again after the delayed removal
 * or on an action tap. Call make first, then setAction if wanted, then show.
 */
package com.cy.tea_demo.weidgt.top_snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar shown across the top of the window for a given time, with an optional action.
 */
public class TopSnackBar {
    private final ViewGroup mParent;
    private final LinearLayout mBar;
    private final int mDuration;

    private TopSnackBar(View view, CharSequence text, int duration) {
        // The root's content view is used, so the bar spans the whole page whatever view was
        // passed in.
        mParent = view.getRootView().findViewById(android.R.id.content);
        mDuration = duration;
        mBar = new LinearLayout(view.getContext());
        mBar.setBackgroundColor(Color.DKGRAY);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels; at density 2.0 it gives 24 px on each side.
        int pad = (int) (12 * view.getResources().getDisplayMetrics().density);
        mBar.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(view.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        // Width 0 with weight 1 lets the message take the space the action leaves, which pushes
        // the action to the right end.
        mBar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * @param duration how long the bar stays, in milliseconds
     */
    public static TopSnackBar make(View view, CharSequence text, int duration) {
        return new TopSnackBar(view, text, duration);
    }

    /**
     * A tap on the action runs the listener and closes the bar.
     */
    public TopSnackBar setAction(CharSequence text, View.OnClickListener listener) {
        TextView action = new TextView(mBar.getContext());
        action.setTextColor(Color.YELLOW);
        action.setText(text);
        action.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        mBar.addView(action);
        return this;
    }

    public void show() {
        mParent.addView(mBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBar.postDelayed(this::dismiss, mDuration);
    }

    private void dismiss() {
        mParent.removeView(mBar);
    }
}

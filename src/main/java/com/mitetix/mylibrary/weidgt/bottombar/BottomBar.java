/*
 * Lays tabs out in a horizontal row with weight 1 each and keeps the selected index in
 * mCurrentPosition, which starts at 0. Each tab added records its index and sends its click to
 * setCurrentItem. That method flips the selected state of the old and new tab before calling the
 * listener.
 */
package com.mitetix.mylibrary.weidgt.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs; the first is selected at the start. A tap or setCurrentItem selects a
 * tab, then tells the listener onTabSelected(new position, previous position) and
 * onTabUnselected(previous position); choosing the selected tab again gives onTabReselected.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(BottomBarTab tab) {
        // The index is the list size before the add, so tabs are numbered 0, 1, 2 in the order
        // added.
        tab.mPosition = mTabs.size();
        tab.setOnClickListener(v -> setCurrentItem(tab.mPosition));
        // mCurrentPosition only ever holds an existing tab's index, so only the first tab added
        // starts selected.
        tab.setSelected(tab.mPosition == mCurrentPosition);
        mTabs.add(tab);
        // Zero width with weight 1 splits the bar's width evenly between tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions, including any call before a tab exists, are ignored with no
        // callback.
        if (position < 0 || position >= mTabs.size()) return;
        int previous = mCurrentPosition;
        if (position == previous) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        // previous names an existing tab here, as only valid positions are stored.
        mTabs.get(previous).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            // Both calls come after the views and mCurrentPosition have changed; going from 0 to 2
            // calls onTabSelected(2, 0), then onTabUnselected(0).
            mListener.onTabSelected(position, previous);
            mListener.onTabUnselected(previous);
        }
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public BottomBarTab getItem(int index) {
        // A bad index gives null rather than an exception.
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}

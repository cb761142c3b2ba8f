// Replacement for Fragmentation's swipe-back module: the swipe gesture is a plain switch here.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    private boolean mSwipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public View attachToSwipeBack(View view) {
        return view;
    }
}

// Replacement for Fragmentation's swipe-back module: an activity without the swipe gesture.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {
    /** No swipe gesture here: nothing to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }
}

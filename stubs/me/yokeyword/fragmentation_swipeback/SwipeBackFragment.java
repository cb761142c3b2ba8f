// Replacement for Fragmentation's swipe-back module: a fragment without the swipe gesture.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
}

// Replacement for Fragmentation 1.x: the horizontal transition style (not animated here).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}

// Replacement for Fragmentation 1.x: the transition style an activity asks for; transitions are not animated here.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}

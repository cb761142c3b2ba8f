/*
 * Converts AppBarLayout scroll offsets into EXPANDED, COLLAPSED or IDLE and calls onStateChanged
 * only when the state differs from the last one seen, so subclasses get one call per transition
 * instead of one per scroll frame.
 */
package com.cy.tea_demo.helper;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener
  implements AppBarLayout.OnOffsetChangedListener
{
  /**
   * Starts as IDLE, so a first offset partway through the range reports nothing.
   */
  private State mCurrentState = State.IDLE;
  
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    if (verticalOffset == 0)
    {
      if (this.mCurrentState != State.EXPANDED) {
        onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
      }
      this.mCurrentState = State.EXPANDED;
      return;
    }
    // Offsets are zero or negative; with a total scroll range of 300, -300 counts as COLLAPSED and
    // -150 falls through to IDLE.
    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
    {
      if (this.mCurrentState != State.COLLAPSED) {
        onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
      }
      this.mCurrentState = State.COLLAPSED;
      return;
    }
    if (this.mCurrentState != State.IDLE) {
      onStateChanged(appBarLayout, State.IDLE, verticalOffset);
    }
    this.mCurrentState = State.IDLE;
  }
  
  public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
  
  public static enum State
  {
    EXPANDED,
    COLLAPSED,
    IDLE
  }
}

// Replacement for SmartRefreshLayout 1.x: a layout around the content list. Pulling down while the list is at
// its top starts a refresh; pulling up at its end, or scrolling a list to its end, starts a load-more (when
// enabled). Each runs until finishRefresh / finishLoadMore. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Touches and state work together: a drag past the touch slop, toward a side the scrollable view
 * under the finger cannot scroll further, is taken from the content and moves every child by
 * translationY. Releasing at the trigger distance calls the listener and sets the state, which
 * only finishRefresh or finishLoadMore clears. The content snaps back as soon as the finger lifts,
 * so nothing stays pulled open while the work runs. The library instead keeps its header showing
 * until the finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    /** The content follows the finger at this rate. */
    private static final float DRAG_RATE = 0.5f;
    /** Content pulled this far (dp) starts the refresh or load-more when released. */
    private static final float TRIGGER_DP = 60f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final Set<RecyclerView> mWatchedLists = new HashSet<>();

    private int mState = IDLE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mDisableContentWhenRefresh;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int mDragDirection;
    private View mTarget;

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** While true, the content takes no touches during a refresh. */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also enables load-more, unless setEnableLoadMore was called. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** Starts a refresh on the main looper, as if pulled; false when one is running or refresh is off. */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) {
            return false;
        }
        mHandler.post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The state goes back to idle at once, with no finish animation or delay; the library
        // animates its header away first.
        if (mState == REFRESHING) {
            mState = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
        }
        return this;
    }

    /** The 1.0 name of finishLoadMore. */
    public RefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    private void startRefresh() {
        if (mState == IDLE && mEnableRefresh && mRefreshListener != null) {
            mState = REFRESHING;
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mState == IDLE && mEnableLoadMore && mLoadMoreListener != null) {
            mState = LOADING;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchLists(this);
    }

    private void watchLists(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && mWatchedLists.add((RecyclerView) child)) {
                ((RecyclerView) child).addOnScrollListener(mEndListener);
            }
            if (child instanceof ViewGroup) {
                watchLists((ViewGroup) child);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != IDLE) {
            return mState == REFRESHING && mDisableContentWhenRefresh;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragDirection = dragDirection(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != IDLE) {
            return mState == REFRESHING && mDisableContentWhenRefresh;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev.getY() - mDownY);
                }
                setContentOffset(pulled(ev) * mDragDirection);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled(ev) >= mTriggerDistance;
                int direction = mDragDirection;
                mDragDirection = 0;
                setContentOffset(0);
                if (release && direction == 1) {
                    startRefresh();
                } else if (release && direction == -1) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        mDownY = ev.getY();
        mDragDirection = 0;
        mTarget = scrollableAt(this, ev.getX(), ev.getY());
    }

    /** How far the content is pulled in the gesture's direction (0 if none or against it). */
    private float pulled(MotionEvent ev) {
        return Math.max(0f, (ev.getY() - mDownY) * mDragDirection * DRAG_RATE);
    }

    private int dragDirection(float dy) {
        if (dy > mTouchSlop && mEnableRefresh && !canTargetScroll(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !canTargetScroll(1)) {
            return -1;
        }
        return 0;
    }

    private boolean canTargetScroll(int direction) {
        return mTarget != null && mTarget.canScrollVertically(direction);
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** The deepest view under the point that can scroll vertically, or null. */
    private static View scrollableAt(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            View inner = child instanceof ViewGroup ? scrollableAt((ViewGroup) child, cx, cy) : null;
            if (inner != null) {
                return inner;
            }
            return child.canScrollVertically(1) || child.canScrollVertically(-1) ? child : null;
        }
        return null;
    }
}

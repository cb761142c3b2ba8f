/*
 * Puts a ViewPager and a row of dots in one frame. setPages builds one dot per item and a fresh
 * adapter; while looping, the adapter reports the item count times 500 pages and starts in the
 * middle, and real() maps any pager position back to an item index by modulo. The pager's own
 * listener turns positions into item indexes for the dots and for the listeners added here.
 * Auto-turning is a Runnable on the main looper that posts itself again; start() and pause() add
 * and remove it, and leaving the window pauses it.
 */
package com.mitetix.mylibrary.weidgt.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZHolderCreator;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages made by holders from a list, dots below them, endless paging when it may loop and
 * has two pages or more, and after start() a page turn every delayed time until pause().
 * Listeners added through addPageChangeLisnter get the list index; the ViewPager's own listeners
 * get the pager position.
 */
public class MZBannerView extends FrameLayout {
    /**
     * Starting at half of it leaves 250 rounds of pages on each side of the start.
     */
    private static final int LOOP_ROUNDS = 500;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper, so turns run on the UI thread whichever thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> mListeners = new ArrayList<>();
    private List<?> mData = new ArrayList<>();
    private MZHolderCreator<?> mCreator;
    private boolean mCanLoop = true;
    private int mDelayedTime = 3000;
    /**
     * Keeps start() from posting the runnable a second time, which would turn pages twice as
     * often.
     */
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            autoChangeCurrentItem();
            // mDelayedTime is read on every post, so setDelayedTime takes effect from the next
            // turn.
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // An id lets the framework save and restore the pager's state, which it skips for views
        // without one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // real() divides by the list size, so with no items the event is dropped instead
                // of dividing by zero.
                if (mData.isEmpty()) return;
                for (ViewPager.OnPageChangeListener l : mListeners) l.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mData.isEmpty()) return;
                // With 3 items, pager position 751 gives 751 % 3 = 1, so the second dot lights.
                showDot(real(position));
                for (ViewPager.OnPageChangeListener l : mListeners) l.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State changes carry no position, so they pass on even with no items.
                for (ViewPager.OnPageChangeListener l : mListeners) l.onPageScrollStateChanged(state);
            }
        });
    }

    public void setPages(List<?> data, MZHolderCreator<?> creator) {
        // Null becomes an empty list; otherwise the caller's list itself is kept and read whenever
        // a page is built.
        mData = data == null ? new ArrayList<>() : data;
        mCreator = creator;
        // Old dots go, then one 6 dp dot with 3 dp on each side per item; showDot gives them their
        // look.
        mIndicator.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // Comes after the dots exist, since refresh lights the first one.
        refresh();
    }

    public void setIsCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        // Page count and start position depend on looping, so the adapter is rebuilt.
        refresh();
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        // No auto-turn without items, and a second start while running does nothing.
        if (mRunning || mData.isEmpty()) return;
        mRunning = true;
        mHandler.postDelayed(mTurn, mDelayedTime);
    }

    public void pause() {
        mRunning = false;
        // Also removes a turn already queued, so none runs after pause.
        mHandler.removeCallbacks(mTurn);
    }

    /** Turns to the next page; the last page is followed by the first. */
    public void autoChangeCurrentItem() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Nothing to turn with no adapter or a single page.
        if (adapter == null || adapter.getCount() < 2) return;
        int next = mViewPager.getCurrentItem() + 1;
        // Past the last page it jumps to page 0 without animation, otherwise it scrolls smoothly.
        // With 3 looping items the start is page 750 of 1500, so the jump comes on the 750th turn.
        mViewPager.setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void isShowIndicator(boolean show) {
        setIndicatorVisible(show);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turns once the view leaves the window; start() must be called again after it comes
        // back.
        pause();
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        // One item gives a single fixed page even when looping is allowed.
        return mCanLoop && mData.size() > 1;
    }

    private int real(int position) {
        // Needs a non-empty list; without looping, positions are already below the size and come
        // back unchanged.
        return position % mData.size();
    }

    private void refresh() {
        mViewPager.setAdapter(new Adapter());
        // Starts on item 0 in the middle round: 3 items give position 3*250 = 750, and 750 % 3 = 0
        // matches the first dot.
        if (looping()) mViewPager.setCurrentItem(mData.size() * (LOOP_ROUNDS / 2), false);
        // The first dot is lit directly, matching the start page whether looping or not.
        showDot(0);
    }

    private void showDot(int index) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setBackgroundResource(i == index ? R.drawable.mylib_dot_selected : R.drawable.mylib_dot_normal);
        }
    }

    private int dp(int value) {
        // Truncates, e.g. at density 1.5, 6 dp is 9 px and 3 dp is 4 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Read anew on each call, so it follows changes to mData and mCanLoop.
            return looping() ? mData.size() * LOOP_ROUNDS : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder and view for each page; the cast drops the creator's type so onBind
            // takes the list's items as Object.
            MZViewHolder<Object> holder = (MZViewHolder<Object>) mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            // Binds with the item index, not the pager position.
            int index = real(position);
            holder.onBind(container.getContext(), index, mData.get(index));
            container.addView(view);
            // The page view itself is the key, compared by identity in isViewFromObject and
            // removed in destroyItem.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Keeps one process-wide stack of live activities, with the most recently created on top, and
 * offers ways to finish and drop them: all of them, all but one, everything above a given activity
 * or class name, or the first of a class. The application's lifecycle callbacks push each activity
 * when it is created and call removeActivity when it is destroyed. Mutating methods hold both the
 * singleton's monitor and the stack's own lock. The stack is created lazily on the first push and
 * set back to null by removeAllActivity; readers treat null as empty.
 */
package com.mitetix.mylibrary.base;

import android.app.Activity;

import com.blankj.ALog;

import java.util.Iterator;
import java.util.Stack;

/**
 * 打杀activity容器
 */
public class ActivityManager {
    private  static  volatile ActivityManager mActivityManager;
    private static volatile Stack<Activity> mActivityList;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (mActivityManager == null)
            mActivityManager = new ActivityManager();
        return mActivityManager;
    }

    /**
     * 将activity加入activityList
     */
    public synchronized void addActivity(Activity activity) {
        if (mActivityList == null)
            mActivityList = new Stack<Activity>();
        synchronized (mActivityList) {
            mActivityList.push(activity);
        }
    }

    /**
     * 移除activity
     */
    public synchronized void removeActivity(Activity activity) {
        // Ignores null input and an empty or missing stack; otherwise calls finish only if the
        // activity is not already finishing, then drops it from the stack.
        if (activity == null)
            return;
        if (mActivityList == null || mActivityList.size() == 0)
            return;
        synchronized (mActivityList) {
            if (!activity.isFinishing())
                activity.finish();
            mActivityList.remove(activity);
            ALog.e("activityManager结束了一个页面:" + activity.getClass().getSimpleName());
        }
    }

    /**
     * 从栈顶开始移除activity,直到遇到自己为止
     */
    public synchronized void removeActivitySaveSelf(Activity activity) {

        if (mActivityList == null || mActivityList.size() == 0)
            return;
        synchronized (mActivityList) {
            // Each pass peeks at the top, stops at the given activity, and otherwise pops and
            // finishes it. The loop runs at most the starting size, so an activity that is not on
            // the stack empties it without peek ever meeting an empty stack. Example:
            // bottom-to-top [A, B, C] with A given finishes C, then B, and stops at A.
            int size = mActivityList.size();
            for (int i = 0; i < size; i++) {
                Activity top = mActivityList.peek();
                if (top == activity) {
                    break;
                }

                mActivityList.pop();
                top.finish();
            }
        }
    }
    /**
     * 移除所有activity,保留自己
     */
    public synchronized void removeAllActivitySaveSelf(Activity activity) {
        if (null == mActivityList || mActivityList.size() == 0) {
            return;
        }
        synchronized (mActivityList) {
            // Walks the indices from the top down because removing index i shifts only later
            // entries, so the indices still to visit stay valid. Example: [A, B, C] keeping B
            // removes C at 2, skips B at 1 and removes A at 0.
            for (int i = mActivityList.size() - 1; i >= 0 ; i--) {
                Activity other = mActivityList.get(i);
                if (other != activity) {
                    mActivityList.remove(other);
                    other.finish();
                }
            }
        }

    }

    /**
     * 从栈顶开始移除activity,直到遇到指定类名的activity为止
     */
    public synchronized void removeActivitySaveSelfByName(String activityName) {
        if (mActivityList == null || mActivityList.size() == 0)
            return;
        synchronized (mActivityList) {
            // Same walk as removeActivitySaveSelf but matched by simple class name, so the topmost
            // activity with that name survives; an unknown name clears the whole stack.
            int size = mActivityList.size();
            for (int i = 0; i < size; i++) {
                Activity top = mActivityList.peek();
                if (top.getClass().getSimpleName().equals(activityName)) {
                    break;
                }
                mActivityList.pop();
                top.finish();
            }
        }
    }

    /**
     * 移除制定activity
     */
    public synchronized void removeActivity(Class<?> cls) {
        if (mActivityList == null || mActivityList.size() == 0)
            return;
        synchronized (mActivityList) {
            try {
                // Only the first activity from the bottom whose exact class equals cls is handled,
                // so subclasses do not match; any exception during the walk is printed and
                // swallowed.
                for (Iterator<Activity> it = mActivityList.iterator(); it.hasNext(); ) {
                    Activity activity = it.next();
                    if (activity.getClass().equals(cls)) {
                        removeActivity(activity);
                        it.remove();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除所有的activity
     */
    public synchronized void removeAllActivity( onManagerCallback listener) {
        if (mActivityList == null || mActivityList.size() < 0) {
            if (listener != null)
                listener.onRemoveAllActivityOver();
            return;
        }
        // Detaches the stack before finishing, so later lifecycle-driven removeActivity calls see
        // null and return at once; the next addActivity starts a fresh stack.
        Stack<Activity> activities = mActivityList;
        mActivityList = null;
        int size = activities.size();
        // Pops from the top, so the newest activities are finished first; the listener runs once
        // every finish call is issued, not once the activities are destroyed.
        for (int i = 0; i < size; i++) {
            Activity activity = activities.pop();
            activity.finish();
        }
        if (listener != null)
            listener.onRemoveAllActivityOver();
    }

    /**
     * 获取当前Activity
     */
    public synchronized Activity getTopActivity() {
        if (mActivityList == null || mActivityList.size() <= 0) {
            return null;
        }
        return mActivityList.peek();
    }

    /**
     * 获取具体activity
     */
    public synchronized Activity getActivity(String name) {
        if (mActivityList == null || mActivityList.size() < 0) {
            return null;
        }
        // Returns the oldest match, since iteration starts at the bottom of the stack, or null
        // when no simple class name matches.
        for (Activity activity : mActivityList) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 返回activity 总数
     */
    public int size() {
        return mActivityList != null ? mActivityList.size() : 0;
    }


    /**
     * 打杀回调函数
     */
    public interface onManagerCallback {
        void onRemoveAllActivityOver();
    }
}

// Replacement for Fragmentation 1.x: a fragment that starts and pops fragments in its container over the
// support FragmentManager, loads child fragments, passes results back and reports when it is shown to the user.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        mHandler.post(() -> {
            if (isAdded() && getView() != null) {
                onEnterAnimationEnd(savedInstanceState);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        mLazyInitDone = false;
        super.onDestroyView();
    }

    /** Delivers the result to the fragment that called startForResult once this one is popped. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        if (target != null && isRemoving() && target.isAdded()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /** Visible while resumed, not hidden, the current page of a pager, and inside a visible parent. */
    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && getView() != null
                && (!(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible());
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    /** Called the first time the fragment becomes visible, before onSupportVisible. */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called on the main looper after the fragment's view is created. */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Called when a fragment started with startForResult pops; resultCode is 0 if it set none. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Return true to consume the back press; otherwise the parent fragment, then the activity, handles it. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getFragmentManager(), getId(), toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (toFragment instanceof SupportFragment) {
            SupportFragment to = (SupportFragment) toFragment;
            to.mResultTarget = this;
            to.mRequestCode = requestCode;
            to.mResultCode = 0;
            to.mResultData = null;
        }
        SupportHelper.start(getFragmentManager(), getId(), toFragment);
    }

    /** Pops this fragment, then starts the given one in its place. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = getId();
        int id = SupportHelper.entryId(fm, getTag());
        if (id >= 0) {
            SupportHelper.pop(getActivity(), fm, id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            SupportHelper.commit(fm, fm.beginTransaction().remove(this));
        }
        SupportHelper.start(fm, containerId, toFragment);
    }

    /** Pops the top back stack entry of this fragment's manager. */
    public void pop() {
        SupportHelper.pop(getActivity(), getFragmentManager(), -1, 0);
    }

    /** Pops every fragment above the topmost one of that class, and that one too if includeTarget. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(getActivity(), getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** Loads a child fragment into a container of this fragment's view, as a back stack entry. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment, true);
    }

    /** Loads child fragments into one container, showing the one at showPosition (tabs). */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides another. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** The topmost fragment of that class beside this one (same fragment manager). */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getFragmentManager(), fragmentClass);
    }

    /** The topmost child fragment of that class. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return isAdded() ? SupportHelper.find(getChildFragmentManager(), fragmentClass) : null;
    }

    public ISupportFragment getTopFragment() {
        return (ISupportFragment) SupportHelper.topIn(getFragmentManager(), 0);
    }

    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            SupportHelper.hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    protected void showSoftInput(View view) {
        if (view != null) {
            SupportHelper.showSoftInput(view);
        }
    }
}

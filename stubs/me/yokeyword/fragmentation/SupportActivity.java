// Replacement for Fragmentation 1.x: an activity that loads the root fragment and hands the back press to
// the active fragments before popping or finishing.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private final List<Runnable> mWhenResumed = new ArrayList<>();

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return (ISupportFragment) SupportHelper.topIn(getSupportFragmentManager(), 0);
    }

    public void pop() {
        SupportHelper.pop(this, getSupportFragmentManager(), -1, 0);
    }

    /** The innermost active fragment, then its parents, may consume the back press; else onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBack(SupportHelper.activeFragment(getSupportFragmentManager(), null))) {
            onBackPressedSupport();
        }
    }

    /** Pops when more than one fragment is stacked, else finishes. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && SupportHelper.count(fm) > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** A pop asked for after the state was saved runs when the activity resumes. */
    void runWhenResumed(Runnable action) {
        mWhenResumed.add(action);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        List<Runnable> actions = new ArrayList<>(mWhenResumed);
        mWhenResumed.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}

// Replacement for Fragmentation 1.x: the fragment transactions behind SupportActivity and SupportFragment.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Runs each fragment transaction over the support FragmentManager and executes it at once, with no
 * enter or exit animation, unlike Fragmentation, which animates start and pop with the activity's
 * FragmentAnimator. A pop asked for after the state is saved waits until a SupportActivity
 * resumes. A commit or pop made while another transaction is running is left queued rather than
 * run immediately.
 */
final class SupportHelper {
    /** Thrown when a transaction is run from inside another one; the commit then runs after it. */
    private static final String EXECUTING = "FragmentManager is already executing transactions";

    private SupportHelper() {
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        if (fm.isDestroyed()) {
            return;
        }
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            if (!EXECUTING.equals(e.getMessage())) {
                throw e;
            }
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    /** Shows one fragment and hides the other; with no fragment to hide, hides every other one. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    /** Adds the fragment on top of the container's top fragment, which it hides, as a back stack entry. */
    static void start(FragmentManager fm, int containerId, ISupportFragment to) {
        if (fm == null) {
            return;
        }
        String tag = to.getClass().getName();
        Fragment top = topIn(fm, containerId);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag);
        if (top != null && top != to) {
            ft.hide(top);
        }
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    /** Pops the back stack entry with that id and, with POP_BACK_STACK_INCLUSIVE, the ones above it; id -1 pops the top one. */
    static void pop(final FragmentActivity activity, final FragmentManager fm, final int id, final int flags) {
        if (fm == null || fm.isDestroyed() || fm.getBackStackEntryCount() == 0) {
            return;
        }
        if (fm.isStateSaved()) {
            if (activity instanceof SupportActivity) {
                ((SupportActivity) activity).runWhenResumed(() -> pop(activity, fm, id, flags));
            }
            return;
        }
        try {
            if (id < 0) {
                fm.popBackStackImmediate();
            } else {
                fm.popBackStackImmediate(id, flags);
            }
        } catch (IllegalStateException e) {
            if (!EXECUTING.equals(e.getMessage())) {
                throw e;
            }
            if (id < 0) {
                fm.popBackStack();
            } else {
                fm.popBackStack(id, flags);
            }
        }
    }

    /** The id of the topmost back stack entry with that name, or -1. */
    static int entryId(FragmentManager fm, String name) {
        for (int i = fm == null ? -1 : fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (name != null && name.equals(entry.getName())) {
                return entry.getId();
            }
        }
        return -1;
    }

    static void popTo(FragmentActivity activity, FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        Fragment target = (Fragment) find(fm, targetClass);
        if (target == null) {
            return;
        }
        int id = entryId(fm, target.getTag());
        if (id >= 0) {
            pop(activity, fm, id, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (fm.getBackStackEntryCount() > 0) {
            // the target is a root outside the back stack: everything above it goes
            pop(activity, fm, fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** The last added fragment of the container (any container for 0). */
    static Fragment topIn(FragmentManager fm, int containerId) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && !f.isRemoving() && (containerId == 0 || f.getId() == containerId)) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return (T) fragments.get(i);
            }
        }
        return null;
    }

    static int count(FragmentManager fm) {
        int n = 0;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment) {
                n++;
            }
        }
        return n;
    }

    /** The innermost shown, resumed fragment, searching down through child fragment managers. */
    static ISupportFragment activeFragment(FragmentManager fm, ISupportFragment parent) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return activeFragment(f.getChildFragmentManager(), (ISupportFragment) f);
            }
        }
        return parent;
    }

    /** Asks the fragment, then each parent in turn, whether it consumes the back press. */
    static boolean dispatchBack(ISupportFragment fragment) {
        while (fragment != null) {
            if (fragment.onBackPressedSupport()) {
                return true;
            }
            Fragment parent = ((Fragment) fragment).getParentFragment();
            fragment = parent instanceof ISupportFragment ? (ISupportFragment) parent : null;
        }
        return false;
    }

    static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

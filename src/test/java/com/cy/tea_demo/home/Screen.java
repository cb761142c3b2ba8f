package com.cy.tea_demo.home;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.tea_demo.AppRun;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.R;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/** What a user's finger does on the home screens, for the tests (the me tests pull a list with it). */
public final class Screen {
    private Screen() {
    }

    /** The page on top of the main screen (a tab's root is the MainFragment). */
    static Fragment top(AppRun run) {
        return (Fragment) ((MainActivity) run.top()).getTopFragment();
    }

    /** The view with this id in the top page (pages below keep views with the same ids). */
    @SuppressWarnings("unchecked")
    static <V extends View> V inTop(AppRun run, int id) {
        return (V) top(run).getView().findViewById(id);
    }

    /** Every shown view with this id, in screen order. */
    static List<View> all(AppRun run, int id) {
        List<View> out = new ArrayList<>();
        for (View root : run.roots()) {
            collect(root, id, out);
        }
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Swipes the banner to its page index (of size pages) and returns that page's image. */
    static View page(AppRun run, MZBannerView banner, int size, int index) {
        ViewPager pager = banner.getViewPager();
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % size + index, false);
        run.idle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.banner_image);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Types the words into the search box and presses the keyboard's search key. */
    static void search(AppRun run, String words) {
        EditText box = inTop(run, R.id.et_search_title1);
        box.requestFocus();
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.idle(1500);
    }

    /** A finger pulling the content down by dy pixels (or up, for a negative dy) and letting go. */
    public static void pull(AppRun run, View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], layout.getWidth() / 2f, layout.getHeight() / 2f + (i == 0 ? 0 : dy), 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        run.idle(1500);
    }

    /** The logged-in user's record on the server. */
    static JSONObject me() {
        return JSON.parseObject(AppRun.post("user/userInfo", "token=" + Tea_Const.getSP_Token())).getJSONObject("result");
    }
}

package com.mitetix.mylibrary.weidgt;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBar;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBarTab;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    @Test
    public void tapGivesTheNewTabFirstAndTheListenerCanSnapBack() {
        Context context = RuntimeEnvironment.getApplication();
        BottomBar bar = new BottomBar(context);
        for (int i = 0; i < 3; i++) {
            bar.addItem(new BottomBarTab(context, R.drawable.mylib_dot_normal, R.drawable.mylib_dot_selected, "t" + i));
        }
        List<String> calls = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                calls.add(position + "<" + prePosition);
                if (position == 2) bar.setCurrentItem(prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("again " + position);
            }
        });

        bar.getItem(1).performClick();
        bar.getItem(2).performClick();
        bar.getItem(1).performClick();
        assertEquals("[1<0, 2<1, 1<2, again 1]", calls.toString());
        assertEquals(1, bar.getCurrentItemPosition());
    }
}

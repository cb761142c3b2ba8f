package com.mitetix.mylibrary.weidgt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MZBannerViewTest {
    static class Holder implements MZViewHolder<String> {
        TextView view;

        @Override
        public View createView(Context context) {
            return view = new TextView(context);
        }

        @Override
        public void onBind(Context context, int position, String data) {
            view.setText(data);
        }
    }

    @Test
    public void startedBannerLoopsAndTellsTheListIndexUntilPaused() {
        MZBannerView banner = new MZBannerView(RuntimeEnvironment.getApplication());
        banner.setPages(Arrays.asList("a", "b", "c"), () -> new Holder());
        banner.setIsCanLoop(true);
        List<Integer> selected = new ArrayList<>();
        banner.addPageChangeLisnter(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        banner.setDelayedTime(1000);
        banner.start();
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        banner.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList(1, 2, 0), selected);
    }
}

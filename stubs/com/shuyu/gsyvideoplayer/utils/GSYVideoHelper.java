// Stand-in for the GSYVideoPlayer renderer: one player shared by the rows of a list. A row shows
// the player while it is the play position and tag, its cover and play button otherwise; the
// player plays nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;
import java.util.WeakHashMap;

public class GSYVideoHelper {
    public static class GSYVideoHelperBuilder {
        private String url;
        private String videoTitle;
        private boolean cacheWithPlay;

        public GSYVideoHelperBuilder setHideStatusBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean show) {
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotate) {
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            return this;
        }

        /** No video plays, so the callback is never told anything. */
        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private final Map<ViewGroup, View> shown = new WeakHashMap<>();
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context) {
        player = new StandardGSYVideoPlayer(context);
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    /** The cover or player goes beneath the container's own children, in place of the last one put there. */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        container.removeView(shown.get(container));
        boolean playing = position == playPosition && tag.equals(playTag);
        View view = playing ? player : cover;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown.put(container, view);
        playBtn.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
    }

    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTag = tag;
    }

    /** Sets the player up from the builder; the row shows it when the list binds it again. */
    public void startPlay() {
        player.setUp(builder.url, builder.cacheWithPlay, builder.videoTitle);
    }

    public void releaseVideoPlayer() {
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        playPosition = -1;
        playTag = "";
    }

    /** The list's player never enters full screen here. */
    public boolean backFromFull() {
        return false;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTag;
    }
}

// Stand-in for the GSYVideoPlayer renderer: player events, each empty until overridden. No video
// plays here, so none is ever sent.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}

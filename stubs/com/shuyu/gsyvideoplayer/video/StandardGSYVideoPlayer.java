// Stand-in for the GSYVideoPlayer renderer: a player view that takes the URL and the calls and
// plays nothing. It shows the thumbnail view, the title, a back and a full-screen button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumb;
    private final TextView title;
    private final TextView back;
    private final TextView fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        title = label("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        back = label("返回", Gravity.TOP | Gravity.START);
        fullscreen = label("全屏", Gravity.BOTTOM | Gravity.END);
    }

    private TextView label(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Nothing is loaded or cached: the URL is only accepted. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.title.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public View getBackButton() {
        return back;
    }

    public View getFullscreenButton() {
        return fullscreen;
    }

    /** The player stays where it is; the activity counts as showing it in window full screen. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoManager.enterWindowFull(context);
    }

    /** Left unused: the stand-in has no full-screen window with a back button of its own. */
    public void setBackFromFullScreenListener(View.OnClickListener listener) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }
}

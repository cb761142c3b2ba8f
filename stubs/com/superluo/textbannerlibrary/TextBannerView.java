// Replacement for TextBannerView (com.superluo.textbannerlibrary): shows one line of a list at a time,
// moves to the next line every 3 s while started, and reports the shown line when tapped.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each step only swaps the text, with no slide or fade, unlike the library, which animates from
 * one line to the next. The timer runs on the main looper and is scheduled only while more than
 * one line exists.
 */
public class TextBannerView extends TextView {
    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mDatas = new ArrayList<>();
    private int mPosition;
    private boolean mStarted;
    private ITextBannerItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mPosition + 1) % mDatas.size());
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> {
            if (mListener != null && mPosition < mDatas.size()) {
                mListener.onItemClick(mDatas.get(mPosition), mPosition);
            }
        });
    }

    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        show(0);
        if (mStarted) {
            startViewAnimator();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startViewAnimator() {
        mStarted = true;
        mHandler.removeCallbacks(mNext);
        if (mDatas.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        mStarted = false;
        mHandler.removeCallbacks(mNext);
    }

    private void show(int position) {
        mPosition = position;
        setText(position < mDatas.size() ? mDatas.get(position) : "");
    }
}

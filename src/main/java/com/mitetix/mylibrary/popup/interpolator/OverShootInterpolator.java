package com.mitetix.mylibrary.popup.interpolator;

import android.view.animation.Interpolator;

/**
 * Runs past the end by an amount set by the tension (2 by default), then settles back.
 */
public class OverShootInterpolator implements Interpolator {
    private final float mTension;

    public OverShootInterpolator() {
        this(2.0f);
    }

    public OverShootInterpolator(float tension) {
        mTension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * ((mTension + 1) * t + mTension) + 1.0f;
    }
}

package com.mitetix.mylibrary.base;

import android.os.Bundle;

/**
 * What BaseFragment asks of every fragment: its layout, initView (with the arguments) once the
 * activity exists, getData after the enter animation.
 */
public interface IBaseFragment {
    int bindLayout();

    boolean isNoSwipeBack();

    void initView(Bundle args);

    void getData();
}

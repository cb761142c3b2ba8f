package com.mitetix.mylibrary.base;

import android.os.Bundle;

/**
 * What BaseActivity asks of every activity: its layout, then initView and getData in onCreate.
 */
public interface IBaseActivity {
    int bindLayout();

    void initView(Bundle savedInstanceState);

    void getData();
}

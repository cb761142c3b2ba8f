/*
 * Minimal host for the library's base-class tests: the activity and its Page fragment both use the
 * empty_view layout and have empty initView and getData, so only base-class behaviour runs.
 */
package com.mitetix.mylibrary.base;

import android.os.Bundle;

import com.mitetix.mylibrary.R;

/** A page of the library's base classes, hosting test fragments in android.R.id.content. */
@BindLayout(R.layout.empty_view)
public class HostActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void getData() {
    }

    public static class Page extends BaseFragment {
        @Override
        public int bindLayout() {
            return R.layout.empty_view;
        }

        @Override
        public void initView(Bundle args) {
        }

        @Override
        public void getData() {
        }
    }
}

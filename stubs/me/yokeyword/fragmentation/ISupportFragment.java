// Replacement for Fragmentation 1.x: what the navigation calls on the fragments it manages.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    boolean isSupportVisible();

    void onSupportVisible();

    void onSupportInvisible();

    void onLazyInitView(Bundle savedInstanceState);

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}

// Replacement for MagicIndicator's IPagerIndicator: a mark under the title of the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** titles: the title views in order; position and offset as ViewPager reports them. */
    void onPositionChanged(List<View> titles, int position, float positionOffset);
}

// Replacement for AndroidPicker's DoublePicker: two lists side by side with preselected indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only copies both lists and stores the two indexes; it has no show, unlike AndroidPicker.
 */
public class DoublePicker extends WheelPicker {
    protected final List<String> firstItems = new ArrayList<>();
    protected final List<String> secondItems = new ArrayList<>();
    protected int firstIndex;
    protected int secondIndex;

    public DoublePicker(Activity activity, List<String> firstItems, List<String> secondItems) {
        super(activity);
        this.firstItems.addAll(firstItems);
        this.secondItems.addAll(secondItems);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }
}

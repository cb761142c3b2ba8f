// Replacement for AndroidPicker's DatePicker: a date between a start and an end, with a preselected date
// (months 1 to 12).
package cn.qqtheme.framework.picker;

import android.app.Activity;

/**
 * Only stores the mode and the start, end and selected dates as year, month, day arrays; it checks
 * nothing and has no show, unlike AndroidPicker.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    protected final int mode;
    protected final int[] rangeStart = new int[3];
    protected final int[] rangeEnd = new int[3];
    protected final int[] selected = new int[3];

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        set(rangeStart, year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        set(rangeEnd, year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        set(selected, year, month, day);
    }

    private static void set(int[] date, int year, int month, int day) {
        date[0] = year;
        date[1] = month;
        date[2] = day;
    }
}

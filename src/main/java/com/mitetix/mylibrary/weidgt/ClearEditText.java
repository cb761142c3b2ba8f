/*
 * Adds a clear icon in the end drawable slot, which updateClear adds or removes after every text
 * change and every focus change. The start, top and bottom drawables are left as they are.
 * onTouchEvent looks for that same drawable instance in the end slot and a finger lifted within
 * its width from the right padding edge, then empties the text, and the watcher then hides the
 * icon again.
 */
package com.mitetix.mylibrary.weidgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mitetix.mylibrary.R;

/**
 * Text field with a clear icon at its end, shown while it has focus and text; a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable mClear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Routes through the three-argument constructor with the theme's editTextStyle attribute,
        // so all setup happens in one place.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClear = ContextCompat.getDrawable(context, R.drawable.mylib_ic_clear);
        // setCompoundDrawables, unlike the WithIntrinsicBounds form, draws a drawable at its own
        // bounds, so they are set once here or the icon would have no size.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code and the clear tap, so the
                // icon follows the text length.
                updateClear();
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
    }

    /** The text typed, as a String. */
    public String text() {
        return getText() == null ? "" : getText().toString();
    }

    private void updateClear() {
        // The array is left, top, right, bottom; only the right slot is replaced, so drawables set
        // elsewhere stay.
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, only while the icon is shown, and only in the icon-wide strip
        // ending at the right padding; e.g. a 300 px field with 20 px right padding and a 48 px
        // icon clears for x >= 232.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClear
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getIntrinsicWidth()) {
            setText("");
            // Returning true without calling super keeps this lift from the base class's own
            // handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

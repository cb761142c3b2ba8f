package com.cy.tea_demo.weidgt;

import android.content.Context;
import android.util.AttributeSet;

import com.example.library.AutoFlowLayout;

/**
 * The AutoFlowLayout of the goods dialog's spec rows, used with single check: a tap selects one
 * value of the row and reports its position.
 */
public class AutoFlowLayout_radio extends AutoFlowLayout {

    public AutoFlowLayout_radio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

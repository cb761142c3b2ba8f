package com.cy.tea_demo.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

/**
 * An AutoFlowLayout whose items can be tapped: a tap marks the item selected (with single check
 * on, only that one) and reports its position.
 */
public class AutoFlowLayout_radio extends AutoFlowLayout {
    private boolean mSingleCheck;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public AutoFlowLayout_radio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleCheck(boolean singleCheck) {
        mSingleCheck = singleCheck;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(FlowAdapter adapter) {
        super.setAdapter(adapter);
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (mSingleCheck) {
                    for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(j == position);
                } else {
                    v.setSelected(!v.isSelected());
                }
                if (mListener != null) mListener.onItemClick(position, v);
            });
        }
    }
}

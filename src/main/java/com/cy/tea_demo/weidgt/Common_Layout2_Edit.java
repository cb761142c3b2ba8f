/*
 * Builds a label-and-input row: a left label plus an editable ClearEditText on the right, inflated
 * from its own layout and bound by ButterKnife. The getter returns the input so callers can read
 * what the user types. The chainable setters fill the label, prefill the input, and set colors and
 * background.
 */
package com.cy.tea_demo.weidgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class Common_Layout2_Edit extends LinearLayout {


    /**
     * Package-private so the binding class can assign them; mTvCLayout2 is an editable field here,
     * not a plain TextView.
     */
    @BindView(R.id.tv_c_layout_1)
    TextView mTvCLayout1;
    @BindView(R.id.tv_c_layout_2)
    ClearEditText mTvCLayout2;
    @BindView(R.id.ll_c_layout_root)
    LinearLayout mLlCLayoutRoot;
    @BindView(R.id.iv_c_layout)
    ImageView mIv;
    private boolean isClick = false;
    private boolean isVisi = true;
    private List<Common_Layout2_Edit> mList = new ArrayList<>();




    public Common_Layout2_Edit(Context context) {
        super(context);
        init(context);
    }


    public Common_Layout2_Edit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Common_Layout2_Edit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Binding must come after inflating, since every setter uses the bound views.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.weidgt_common_layout2_edit, this, true);
        ButterKnife.bind(this, view);
    }

    public ClearEditText getmTvCLayout2() {
        return mTvCLayout2;
    }

    /**
     * Sets the size in sp for both the label and the input.
     */
    public void set_TextSize(int textsize) {
        mTvCLayout1.setTextSize(textsize);
        mTvCLayout2.setTextSize(textsize);
    }

   /**
    * Prefills the editable field, which the user can then overwrite.
    */
   public Common_Layout2_Edit set_Right(String text) {
        mTvCLayout2.setText(text);
        return this;
    }

    public Common_Layout2_Edit set_Right(Spanned text) {
        mTvCLayout2.setText(text);
        return this;
    }

    public void bindGoneView(Common_Layout2_Edit view) {
        if (mList != null) {
            mList.add(view);
        }
    }


   /**
    * Zero ids are skipped; the second id becomes the root background.
    */
   public Common_Layout2_Edit set_Left(String text, int textID, int leftColor_id, int rightColor_id) {
        mTvCLayout1.setText(text);
        if (leftColor_id != 0) {
            mTvCLayout1.setTextColor(ContextCompat.getColor(getContext(), leftColor_id));
        }
        if (rightColor_id != 0) {
            mTvCLayout2.setTextColor(ContextCompat.getColor(getContext(), rightColor_id));
        }
        if (textID != 0) {
            mLlCLayoutRoot.setBackgroundResource(textID);
        }
        return this;
    }

   public Common_Layout2_Edit set_Left(String text) {
        mTvCLayout1.setText(text);
        return this;
    }

}

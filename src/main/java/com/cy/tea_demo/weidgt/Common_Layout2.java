/*
 * Builds the same label-and-value row as Common_Layout from its own layout, and ButterKnife fills
 * the left label, right text, root container and image. The right text also accepts a Spanned for
 * styled content, and a one-argument set_Left changes just the label. setFromType applies a preset
 * chosen by the TYPE_ constants and then records whether the row ended up visible.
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

import java.util.ArrayList;
import java.util.List;

public class Common_Layout2 extends LinearLayout {


    /**
     * Package-private so the binding class can assign them; they are null until init binds them.
     */
    @BindView(R.id.tv_c_layout_1)
    TextView mTvCLayout1;
    @BindView(R.id.tv_c_layout_2)
    TextView mTvCLayout2;
    @BindView(R.id.ll_c_layout_root)
    LinearLayout mLlCLayoutRoot;
    @BindView(R.id.iv_c_layout)
    ImageView mIv;
    private boolean isClick = false;
    private boolean isVisi = true;
    private List<Common_Layout2> mList = new ArrayList<>();

    /**
     * Codes for setFromType; only NORMAL, SMALL and WXJL_TITLE have cases.
     */
    public static final int TYPE_NORMAL = 0;//普通正常的大小
    public static final int TYPE_SMALL = 1;//不够的大小
    public static final int TYPE_BLUE_TEXT = 2;//蓝色的
    public static final int TYPE_RIGHT_DRAWABLE = 3;//右边有图标
    public static final int TYPE_WXJL_TITLE = 4;//无锡交流的侧滑的标题
    public int mTextSize = 15;

    public Common_Layout2(Context context) {
        super(context);
        init(context);
    }


    public Common_Layout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Common_Layout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Views must be attached and bound before any setter runs, or the fields are null.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.weidgt_common_layout2, this, true);
        ButterKnife.bind(this, view);
    }

    public TextView getmTvCLayout2() {
        return mTvCLayout2;
    }

    public void set_TextSize(int textsize) {
        mTvCLayout1.setTextSize(textsize);
        mTvCLayout2.setTextSize(textsize);
    }

    /**
     * Both texts are reset to mTextSize first. SMALL then sets the size to 14, hides the row and
     * cuts vertical padding to (p/3)*2, so 12 becomes 8.
     */
    public void setFromType(String name, int type) {
        mTvCLayout1.setTextSize(mTextSize);
        mTvCLayout2.setTextSize(mTextSize);
        switch (type) {
            case TYPE_NORMAL:
                this.set_Left(name, 0, 0, 0);
                break;
            case TYPE_WXJL_TITLE:
                this.set_Left(name, R.color.line_color, R.color.textcolor_gray, 0);
                break;
            case TYPE_SMALL:
                this.set_Left(name, R.color.line_color, R.color.textcolor_gray, 0);
                this.set_TextSize(14);
                this.setVisibility(GONE);
                mTvCLayout1.setPadding(mTvCLayout1.getPaddingLeft(), mTvCLayout1.getPaddingTop() / 3 * 2, mTvCLayout1.getPaddingRight(), mTvCLayout1.getPaddingBottom() / 3 * 2);
                mTvCLayout2.setPadding(mTvCLayout2.getPaddingLeft(), mTvCLayout2.getPaddingTop() / 3 * 2, mTvCLayout2.getPaddingRight(), mTvCLayout2.getPaddingBottom() / 3 * 2);
                break;

        }

        // Stores the visibility the preset left behind, which is false for SMALL.
        isVisi = this.getVisibility() == VISIBLE;

    }

    public Common_Layout2 set_Right(String text) {
        mTvCLayout2.setText(text);
        return this;
    }

    /**
     * Passing a Spanned keeps its styling spans in the right text.
     */
    public Common_Layout2 set_Right(Spanned text) {
        mTvCLayout2.setText(text);
        return this;
    }

    public void bindGoneView(Common_Layout2 view) {
        if (mList != null) {
            mList.add(view);
        }
    }


    /**
     * Zero ids are skipped; the second id becomes the root background, and the last two color the
     * left and right texts.
     */
    public Common_Layout2 set_Left(String text, int textID, int leftColor_id, int rightColor_id) {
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

    /**
     * Changes only the label text and leaves colors and background as they are.
     */
    public Common_Layout2 set_Left(String text) {
        mTvCLayout1.setText(text);
        return this;
    }

}

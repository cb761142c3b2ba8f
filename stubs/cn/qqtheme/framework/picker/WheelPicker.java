// Replacement for AndroidPicker's picker base (cn.qqtheme.framework.picker): the look of a picker dialog
// (top bar with cancel, title and submit; item text). Padding, weight, shadow and label settings are
// accepted and have no effect here.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;

/**
 * Holds the dialog look as protected fields with setters, which subclasses such as AddressPicker
 * read when they build their views. Setters called after a dialog is built change only what is
 * read again later, such as item text. Sizes mix units: text in sp, top height in dp and top
 * padding in pixels.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean canceledOnTouchOutside = true;
    protected float lineSpaceMultiplier = 2f;
    protected int textSize = 16;
    protected int textColor = Color.BLACK;
    protected String titleText = "";
    protected int titleTextColor = Color.BLACK;
    protected int titleTextSize = 15;
    protected int cancelTextColor = Color.BLACK;
    protected int cancelTextSize = 15;
    protected int submitTextColor = Color.BLACK;
    protected int submitTextSize = 15;
    protected int topHeight = 40;
    protected int topPadding;
    protected int topBackgroundColor = Color.WHITE;
    protected int topLineColor = 0xFFDDDDDD;
    protected boolean dividerVisible = true;
    protected int dividerColor = 0xFFDDDDDD;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Row height = text height times this. */
    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    /** In dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /** In pixels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setContentPadding(int leftRight, int topBottom) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setShadowVisible(boolean shadowVisible) {
    }

    public void setLabelTextColor(int labelTextColor) {
    }
}

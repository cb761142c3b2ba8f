/*
 * Builds its whole view in code: a centred vertical column holding a 24 dp icon and a small title,
 * and over it in the same frame a 16 dp high badge pinned to the top. setSelected swaps the icon
 * resource and the title colour along with the view's selected state. BottomBar drives the tab
 * through that call and through the package-level mPosition.
 */
package com.mitetix.mylibrary.weidgt.bottombar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetix.mylibrary.R;

/**
 * One tab of the BottomBar: an icon (its selected form when selected), an optional title and a
 * red unread badge (hidden at 0, "99+" above 99).
 */
public class BottomBarTab extends FrameLayout {
    private final int mIcon;
    private final int mSelectedIcon;
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mBadge;
    /**
     * Set by BottomBar.addItem and read by the click handler it installs.
     */
    int mPosition;

    public BottomBarTab(Context context, int icon, int selectedIcon, String title) {
        super(context);
        mIcon = icon;
        mSelectedIcon = selectedIcon;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        mIconView.setImageResource(icon);
        int size = (int) (24 * dp);
        column.addView(mIconView, new LinearLayout.LayoutParams(size, size));
        mTitleView = new TextView(context);
        mTitleView.setText(title);
        mTitleView.setTextSize(11);
        // A null or empty title removes the text view from layout, so the icon alone is centred.
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        column.addView(mTitleView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mBadge = new TextView(context);
        mBadge.setTextSize(9);
        mBadge.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setBackgroundResource(R.drawable.mylib_badge);
        mBadge.setMinWidth((int) (16 * dp));
        mBadge.setVisibility(GONE);
        // With CENTER_HORIZONTAL the 18 dp left margin puts the badge's centre 18 dp right of the
        // tab's centre, past the right edge of the centred 24 dp icon.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = (int) (18 * dp);
        addView(mBadge, lp);
        // Called last because the overridden setSelected uses mIconView and mTitleView; it also
        // gives the title its normal colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon is set again on every call, so the one set while building the view is replaced.
        mIconView.setImageResource(selected ? mSelectedIcon : mIcon);
        mTitleView.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.mylib_tab_selected : R.color.mylib_tab_normal));
    }

    public void setUnreadCount(int count) {
        // Up to 99 the number shows as is, above it "99+", e.g. 120 shows 99+; zero or a negative
        // count hides the badge, though its text is still set.
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

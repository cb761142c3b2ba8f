// Stand-in for the NetEase IM UIKit (chat screens): an avatar image. A URL is loaded with Glide;
// without one a plain grey square shows.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatarUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(new ColorDrawable(0xFFBDBDBD));
        } else {
            Glide.with(this).load(url).into(this);
        }
    }
}

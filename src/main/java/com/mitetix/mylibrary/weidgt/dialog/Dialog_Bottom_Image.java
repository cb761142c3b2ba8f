/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a vertical RecyclerView of
 * three fixed labels. onCreate sizes and places the window first, then finds the list view, then
 * binds the adapter, so initView must run before the adapter is used. Tapping a row closes the
 * dialog and passes that row's position (0, 1 or 2, in label order) to the listener given to the
 * constructor.
 */
package com.mitetix.mylibrary.weidgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitetix.mylibrary.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet dialog offering to take a photo, pick one from the album, or cancel.
 */

public class Dialog_Bottom_Image extends Dialog {
    Display display;
    private RecyclerView mRecyclerView;
    private ImageAdapter mAdapter;
    private imageListener mImageListener;

    /**
     * Only the fragment's context is used here, and the listener must be non-null because a row
     * tap calls it without a check.
     */
    public Dialog_Bottom_Image(Fragment fragment, imageListener mImageListener) {
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        this.mImageListener = mImageListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);

        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
        setCanceledOnTouchOutside(true);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is as wide as the display, so the dialog spans the screen edge to edge.
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        initView();

        String[] items = {"拍照", "从相册里选择", "取消"};

        mAdapter = new ImageAdapter(Arrays.asList(items));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rcv_dialog_coupon);
    }

    public interface imageListener {
        void onClick(int state);
    }

    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selestPosition = 0;

        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.wj_item_dialog_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_dialog_image_text, item);
            // Visibility of v_dialog_imgae depends on whether this is the middle row: position 1
            // gives true, while positions 0 and 2 give false.
            helper.setGone(R.id.v_dialog_imgae, helper.getLayoutPosition() == 1);
            helper.itemView.setOnClickListener(view -> {
                // The dialog is dismissed before the listener runs. The position is read at tap
                // time, not at bind time.
                dismiss();
                mImageListener.onClick(helper.getLayoutPosition());
            });

        }
    }

}

/*
 * Shows a full-width bottom dialog listing the refund entries passed to the constructor, one row
 * per entry, using the same dialog layout as the image picker. onCreate sizes and places the
 * window, looks up the RecyclerView, and then binds an adapter over the stored list. Each row
 * shows the entry's name and toggles two views depending on whether it is the last row. Tapping a
 * row closes the dialog and reports a code plus the name to the listener.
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
import com.mitetix.mylibrary.entity.Bean_Refund_Type;

import java.util.List;

/**
 * Bottom sheet dialog listing refund types to choose from.
 */

public class Dialog_Bottom_Refund extends Dialog {
    Display display;
    private RecyclerView mRecyclerView;
    private RefundAdapter mAdapter;
    private ImageListener mImageListener;
    private List<Bean_Refund_Type.ResultBean> list;

    /**
     * The list reaches the adapter only in onCreate, so it must be set before the dialog is first
     * shown. The listener is called on every tap without a null check.
     */
    public Dialog_Bottom_Refund(Fragment fragment, List<Bean_Refund_Type.ResultBean> list, ImageListener mImageListener) {
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        this.list = list;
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
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        initView();

        String[] str = {"拍照", "从相册里选择", "取消"};

        mAdapter = new RefundAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rcv_dialog_coupon);
    }

    public interface ImageListener {
        void onClick(String type, String typeName);
    }

    class RefundAdapter extends BaseQuickAdapter<Bean_Refund_Type.ResultBean, BaseViewHolder> {
        private int selestPosition = 0;

        public RefundAdapter(@Nullable List<Bean_Refund_Type.ResultBean> data) {
            super(R.layout.wj_item_dialog_refund, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean_Refund_Type.ResultBean item) {
            helper.setText(R.id.tv_dialog_refund_1, item.getName());
            // A row counts as last when its position plus one equals the list size. With three
            // entries, position 2 gives 3 == 3, and positions 0 and 1 give false.
            helper.setGone(R.id.tv_dialog_refund_2, (helper.getLayoutPosition() + 1) == mData.size());
            helper.setGone(R.id.v_dialog_refund, (helper.getLayoutPosition() + 1) == mData.size());
            helper.itemView.setOnClickListener(view -> {
                dismiss();
                // The kind wins when it is present. With kind "A" and type "B", "A" is sent; with
                // kind null and type "B", "B" is sent. The name always goes as the second
                // argument.
                mImageListener.onClick(item.getKind()!=null? item.getKind() : item.getType(),item.getName());
            });

        }
    }
}

/*
 * Binds each spec group of a goods item to a row that shows the group name and a single-choice
 * flow layout of its values. convert hands each group's value list to setFlayAdapter. Choices go
 * out through the onGoods_DialogListener shared with Adapter_GOODS_Dialog2_grid, which receives
 * the chosen value and its spec id. mIsYangpin changes how the first value of each group is shown.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_GoodsDetail;
import com.cy.tea_demo.weidgt.AutoFlowLayout_radio;
import com.example.library.FlowAdapter;
import com.mitetix.mylibrary.base.BaseFragment;

import java.util.List;

/**
 * 选择规格 弹窗 RecylerView
 */

public class Adapter_GOODS_Dialog extends BaseQuickAdapter<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean, BaseViewHolder> {
    BaseFragment baseFragment;
    Adapter_GOODS_Dialog2_grid.onGoods_DialogListener mListener;
    boolean mIsYangpin = false;//记录是 试喝 还是 购买
    public Adapter_GOODS_Dialog(@Nullable List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean> data, boolean isYangpin, BaseFragment baseFragment, Adapter_GOODS_Dialog2_grid.onGoods_DialogListener listener) {
        super(R.layout.item_gooods_dialog, data);
        this.baseFragment = baseFragment;
        mListener = listener;
        mIsYangpin = isYangpin;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean info) {
        holder.setText(R.id.tv_item_goods_dialog,info.getSpec_name());
        setFlayAdapter(holder.getView(R.id.afl_vp3),info.getValue());
    }

    private void setFlayAdapter(AutoFlowLayout_radio afl_vp3,final List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean> datas) {
        // Rows are recycled, so the previous group's views are cleared before the new adapter is
        // set; single check keeps at most one value chosen per group.
        afl_vp3.clearViews();
        afl_vp3.setSingleCheck(true);
        afl_vp3.setAdapter(new FlowAdapter<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean>(datas) {
            @Override
            public View getView(int position) {
                View view = mLayoutInflater.inflate(R.layout.item_gooods_dialog2,null);
                TextView textView = view.findViewById(R.id.tv_item_goods_dialog2);
                textView.setText(datas.get(position).getSpec_value_name());
                // With mIsYangpin set, the first value is drawn selected and that call attaches no
                // click listener. Every other call replaces the flow layout's item click listener
                // with one that reports the value and spec id at the clicked position.
                if (mIsYangpin && position == 0) {
                    textView.setSelected(true);
                } else {
                    afl_vp3.setOnItemClickListener((postion, flowLayout) -> mListener.onSelect(datas.get(postion), datas.get(postion).getSpec_id()));
                }
                return view;
            }
        });
    }
}

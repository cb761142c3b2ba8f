/*
 * Grid of company culture images with captions. Tapping a caption posts a bus event that opens a
 * web view fragment for the bean's url. Tapping an image opens an external full-screen preview of
 * every image in the adapter's data, starting at the tapped position.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Qiyewenhua;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Company_Vp2_Grid1 extends BaseQuickAdapter<Bean_Qiyewenhua.ResultBean.SelectImageBean, BaseViewHolder> {


    public Adapter_Company_Vp2_Grid1(@Nullable List<Bean_Qiyewenhua.ResultBean.SelectImageBean> data) {
        super(R.layout.item_company_vp2_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Qiyewenhua.ResultBean.SelectImageBean bean) {
        // The background is set on every bind so recycled cells keep the selector drawable.
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        holder.setText(R.id.iv_item_company_vp2_text, bean.getIntroduce());
        ImageUtil.loadImage(bean.getImage(), holder.getView(R.id.iv_item_company_vp2_grid), true, false);

        holder.getView(R.id.iv_item_company_vp2_text).setOnClickListener(v -> {
            // The OTHER type and a null third argument are passed along with the bean's url.
            BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, bean.getUrl(), null)));
        });

        holder.getView(R.id.iv_item_company_vp2_grid).setOnClickListener(v -> {
            // The preview list is rebuilt from the whole of mData at tap time so that the tapped
            // layout position indexes into it; a tap on the third cell starts the preview at index
            // 2. mContext is cast to Activity, so a non-Activity context fails with
            // ClassCastException.
            List<LocalMedia> imgs_filter = new ArrayList<>();
            for (Bean_Qiyewenhua.ResultBean.SelectImageBean image : mData) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(image.getImage());
                imgs_filter.add(localMedia);
            }
            //直接调用第三方外部预览
            PictureSelector.create((Activity) mContext)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(holder.getLayoutPosition(), imgs_filter);
        });

    }


}

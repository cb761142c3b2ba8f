/*
 * Grid of company videos that all share one GSYVideoHelper and builder supplied by the caller.
 * Each real row makes a fresh cover ImageView and registers it with the helper under its layout
 * position and mtag, together with its frame and play button. A play tap sets the helper's
 * position and tag, puts title and url on the builder, then starts playback. Placeholder beans and
 * beans with neither image nor video skip registration.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Qiyewenhua;
import com.cy.tea_demo.helper.Common_Helper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

public class Adapter_Company_Vp2_Grid2 extends BaseQuickAdapter<Bean_Qiyewenhua.ResultBean.SelectVideoBean, BaseViewHolder> {


    /**
     * Tag passed with the position to both addVideoPlayer and setPlayPositionAndTag, so
     * registration and playback refer to the same entry.
     */
    public String mtag = "csa";
    private GSYVideoHelper smallVideoHelper;                             //设置播放 器

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder; //设置控制器

    public Adapter_Company_Vp2_Grid2(@Nullable List<Bean_Qiyewenhua.ResultBean.SelectVideoBean> data
            , GSYVideoHelper smallVideoHelper
            , GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder
    ) {
        super(R.layout.item_company_vp2_grid2, data);
        // Both helper objects are shared with the caller, so settings made here affect its
        // playback too.
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }


    @Override
    protected void convert(BaseViewHolder holder, Bean_Qiyewenhua.ResultBean.SelectVideoBean bean) {

        // Placeholder rows are made invisible rather than gone, so they still take up their slot
        // in the layout; a recycled row shows again for a real bean.
        if (bean.isEmpty()){
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // A new cover view is created on every bind rather than reusing one from the recycled row.
        ImageView syncImageView = new ImageView(mContext);
        syncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // With neither image nor video, the frame is only sized and nothing is registered for
        // playback; a recycled row's play tap is dropped.
        if (bean.getImage()==null&&bean.getVideo()==null) {
            Common_Helper.setImageHeight((FrameLayout) holder.getView(R.id.iv_item_company_vp2_grid2));
            holder.getView(R.id.iv_company_vp2_top_play).setOnClickListener(null);
            return;
        }

        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        Common_Helper.setImageHeight((FrameLayout) holder.getView(R.id.iv_item_company_vp2_grid2));

        // The spacer is visible at even layout positions and gone at odd ones; positions 0 and 2
        // show it, 1 and 3 hide it.
        holder.setGone(R.id.sp_item_company_vp2_grid2, holder.getLayoutPosition() % 2 == 0);

        //加载封面 添加播放列表
        Common_Helper.setPreView(syncImageView, bean.getVideo());

        //增加封面
        smallVideoHelper.addVideoPlayer(holder.getLayoutPosition(), syncImageView, mtag, (ViewGroup) holder.getView(R.id.iv_item_company_vp2_grid2), holder.getView(R.id.iv_company_vp2_top_play));

       // Position is read at tap time, not bind time. The list is refreshed first, then position
       // and tag are set, and the builder gets its title and url before startPlay is called.
       holder.getView(R.id.iv_company_vp2_top_play).setOnClickListener(v -> {
            ALog.i(holder.getLayoutPosition());
            notifyDataSetChanged();
            smallVideoHelper.setPlayPositionAndTag(holder.getLayoutPosition(), mtag);
            gsySmallVideoHelperBuilder.setVideoTitle("精选视频")
                    .setUrl(bean.getVideo());
            smallVideoHelper.startPlay();
        });


    }


}

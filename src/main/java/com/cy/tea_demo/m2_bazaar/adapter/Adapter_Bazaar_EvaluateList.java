/*
 * Shows product reviews: star score, reviewer name, avatar and text, up to three photos, the
 * store's reply, and an optional follow-up review with its own photos and reply. Every photo slot
 * opens a full-screen preview of that photo list, starting at the tapped index, through the
 * picture selector library.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Evaluate;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.MyStarBar;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Bazaar_EvaluateList extends BaseQuickAdapter<Bean_Evaluate.ResultBean.ListBean, BaseViewHolder> {

    BaseFragment mBaseFragment;

    public Adapter_Bazaar_EvaluateList(@Nullable List<Bean_Evaluate.ResultBean.ListBean> data, BaseFragment base) {
        super(R.layout.item_evaluatelist, data);
        mBaseFragment = base;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Evaluate.ResultBean.ListBean item) {

        MyStarBar star = holder.getView(R.id.star_item_evaluatelist);
        // Setting the bar as an indicator makes the stars display the score only, with no user
        // input.
        star.setIsIndicator(true);
        star.setStarRating(item.getScores());

        // The divider shows on every row except the last.
        holder.setGone(R.id.v_item_evaluatelist, holder.getLayoutPosition() + 1 != mData.size());
        holder.setText(R.id.tv_item_evaluatelist_name, item.getUser_name())
                .setText(R.id.tv_item_evaluatelist_text, item.getContent());

        ImageUtil.loadImage(item.getUser_headimg(), (ImageView) holder.getView(R.id.iv_item_evaluatelist_head), true, false);

        holder.setVisible(R.id.ll_dsad2, item.getImages().size() != 0);

        if (item.getImages().size() > 0) {//有图片
            holder.setVisible(R.id.ll_dsad2, true);
            // Only sizes 1 to 3 are handled; each case shows that many slots, loads them in order
            // and hides the rest with setVisible(false), which leaves them as INVISIBLE rather
            // than GONE.
            switch (item.getImages().size()) {
                case 3:
                    holder.setVisible(R.id.iv_item_evaluatelist_1, true)
                            .setVisible(R.id.iv_item_evaluatelist_2, true)
                            .setVisible(R.id.iv_item_evaluatelist_3, true);
                    ImageUtil.loadImage(item.getImages().get(0), (ImageView) holder.getView(R.id.iv_item_evaluatelist_1), false, false);
                    ImageUtil.loadImage(item.getImages().get(1), (ImageView) holder.getView(R.id.iv_item_evaluatelist_2), false, false);
                    ImageUtil.loadImage(item.getImages().get(2), (ImageView) holder.getView(R.id.iv_item_evaluatelist_3), false, false);
                    break;
                case 2:
                    holder.setVisible(R.id.iv_item_evaluatelist_1, true)
                            .setVisible(R.id.iv_item_evaluatelist_2, true)
                            .setVisible(R.id.iv_item_evaluatelist_3, false);
                    ImageUtil.loadImage(item.getImages().get(0), (ImageView) holder.getView(R.id.iv_item_evaluatelist_1), false, false);
                    ImageUtil.loadImage(item.getImages().get(1), (ImageView) holder.getView(R.id.iv_item_evaluatelist_2), false, false);
                    break;
                case 1:
                    holder.setVisible(R.id.iv_item_evaluatelist_1, true)
                            .setVisible(R.id.iv_item_evaluatelist_2, false)
                            .setVisible(R.id.iv_item_evaluatelist_3, false);
                    ImageUtil.loadImage(item.getImages().get(0), (ImageView) holder.getView(R.id.iv_item_evaluatelist_1), false, false);
                    break;
                default:
                    break;
            }
        } else {
            holder.setGone(R.id.ll_dsad2, false);
        }

        // Listeners are set on all three slots whatever the photo count, and each passes its own
        // fixed index into the full list.
        holder.getView(R.id.iv_item_evaluatelist_1).setOnClickListener(v -> {
            toLook(item.getImages(), 0);
        });
        holder.getView(R.id.iv_item_evaluatelist_2).setOnClickListener(v -> {
            toLook(item.getImages(), 1);
        });
        holder.getView(R.id.iv_item_evaluatelist_3).setOnClickListener(v -> {
            toLook(item.getImages(), 2);
        });

        // 商家回复
        if(!StringUtil.isEmpty(item.getExplain_first())){
            holder.setVisible(R.id.store_reply_0, true)
                    .setText(R.id.tv_store_reply, item.getExplain_first());
        }else {
            holder.setGone(R.id.store_reply_0, false);
        }

        // 追加评论
        if(item.getAgain_status().equals("1")){// 1 评论了
            holder.setVisible(R.id.user_again, true);

            // 追加评论文字
            if(!StringUtil.isEmpty(item.getAgain_content())){
                holder.setText(R.id.tv_user_again,item.getAgain_content());
            }else {
                holder.setText(R.id.tv_user_again,"");
            }

            // 追评图片
            if(item.getAgain_images().size() > 0){
                holder.setVisible(R.id.again_images, true);
                switch (item.getAgain_images().size()){
                    case 3:
                        holder.setVisible(R.id.again_image_0, true)
                                .setVisible(R.id.again_image_1, true)
                                .setVisible(R.id.again_image_2, true);
                        ImageUtil.loadImage(item.getAgain_images().get(0), (ImageView) holder.getView(R.id.again_image_0), false, false);
                        ImageUtil.loadImage(item.getAgain_images().get(1), (ImageView) holder.getView(R.id.again_image_1), false, false);
                        ImageUtil.loadImage(item.getAgain_images().get(2), (ImageView) holder.getView(R.id.again_image_2), false, false);
                        break;
                    case 2:
                        holder.setVisible(R.id.again_image_0, true)
                                .setVisible(R.id.again_image_1, true)
                                .setVisible(R.id.again_image_2, false);
                        ImageUtil.loadImage(item.getAgain_images().get(0), (ImageView) holder.getView(R.id.again_image_0), false, false);
                        ImageUtil.loadImage(item.getAgain_images().get(1), (ImageView) holder.getView(R.id.again_image_1), false, false);
                        break;
                    case 1:
                        holder.setVisible(R.id.again_image_0, true)
                                .setVisible(R.id.again_image_1, false)
                                .setVisible(R.id.again_image_2, false);
                        ImageUtil.loadImage(item.getAgain_images().get(0), (ImageView) holder.getView(R.id.again_image_0), false, false);
                        break;
                    default:
                        break;

                }
            }else{
                holder.setGone(R.id.again_images, false);
            }

            // 商家回复
            if(!StringUtil.isEmpty(item.getAgain_explain())){
                holder.setVisible(R.id.store_reply_1,true);
                holder.setText(R.id.tv_store_again, item.getAgain_explain());
            }else {
                holder.setGone(R.id.store_reply_1, false);
            }
        }else {// 追加评论
            holder.setGone(R.id.user_again, false);
            holder.setGone(R.id.store_reply_1, false);
        }

        // 点击评论图片
        holder.getView(R.id.again_image_0).setOnClickListener(v -> {
            toLook(item.getAgain_images(), 0);
        });
        holder.getView(R.id.again_image_1).setOnClickListener(v -> {
            toLook(item.getAgain_images(), 1);
        });
        holder.getView(R.id.again_image_2).setOnClickListener(v -> {
            toLook(item.getAgain_images(), 2);
        });

    }

    /**
     * Wraps each URL in a LocalMedia path and opens an external preview at the given index. The
     * cast needs the adapter's context to be an Activity.
     */
    private void toLook(List<String> list, int position) {
        List<LocalMedia> selectListPic = new ArrayList<>();
        for (String s : list) {
            LocalMedia media = new LocalMedia();
            media.setPath(s);
            selectListPic.add(media);
        }
        // 预览图片
        PictureSelector.create((Activity) mContext).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectListPic);
    }

}

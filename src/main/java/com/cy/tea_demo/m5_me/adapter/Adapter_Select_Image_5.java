/*
 * Works like the three-image grid adapter but caps the grid at five cells. An entry with an empty
 * path is the "add" cell shown with a plus icon. Tapping a cell calls ShowBottom with that
 * position only on three host screen types: refund, order evaluation and feedback. Long-pressing a
 * real image deletes it after confirmation and then calls calculate, which adds an add cell back
 * at the end when there is room.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m5_me.Fragment_Feedback;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_Evaluation;
import com.cy.tea_demo.m5_me.order.Fragment_Me_toRefund;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class Adapter_Select_Image_5 extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private Map<Integer, String> mIntegerStringMap = new HashMap<>();
    private final SupportFragment mFragment;

    public Adapter_Select_Image_5(@Nullable List<LocalMedia> data, SupportFragment fragment) {
        super(R.layout.item_select_image, data);
        this.mFragment = fragment;
    }

    /**
     * The add cell is drawn from a drawable. Real images load from their compressed path.
     */
    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {

        //上传图片处理
        if (TextUtils.isEmpty(item.getPath())) {
            ImageUtil.loadImage(R.drawable.wdpf_add, (ImageView) holder.getView(R.id.iv_select_image),
                    true, false);
        } else {
            ImageUtil.loadImage(item.getCompressPath(), (ImageView) holder.getView(R.id.iv_select_image),
                    true, false);
        }
        // The callback gets the layout position at tap time. Any other host type ignores the tap.
        holder.itemView.setOnClickListener(v -> {
            if (mFragment instanceof Fragment_Me_toRefund) {
                ((Fragment_Me_toRefund) mFragment).ShowBottom(holder.getLayoutPosition());
            }
            if (mFragment instanceof Fragment_Me_Order_Evaluation) {
                ((Fragment_Me_Order_Evaluation) mFragment).ShowBottom(holder.getLayoutPosition());
            }
            if (mFragment instanceof Fragment_Feedback) {
                ((Fragment_Feedback) mFragment).ShowBottom(holder.getLayoutPosition());
            }
        });
        // Long-pressing the add cell is consumed without asking, so the add cell can't be deleted.
        holder.itemView.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(item.getPath())) {
                return true;
            }
            PopUp_Helper.show2ButtonSimple(true, (Activity) mContext, "是否删除此图片?", confirm -> {
                if (!confirm) {
                    return;
                }
                // The position is read again when the user confirms, so it points at the item's
                // current slot.
                remove(holder.getLayoutPosition());
                calculate(true);
            });
            return true;
        });
    }

    /**
     * Adds one add cell unless the list is full at five, or its last item already has an empty
     * path. Sizes 1 to 4 each check only the last index. Example: three images and no add cell
     * give size 3 with a non-empty last path, so an add cell is appended and the size becomes 4.
     * An empty list gets a single add cell.
     */
    public void calculate(boolean isFromOnLongClickListener) {
        //计算对象
        if (mData.size() == 5) {
            return;
        }
        if (mData.size() == 4) {
            //还没到顶的情况下,看最后一个是不是加号,如果是,退出
            LocalMedia lastLocalMedia = mData.get(3);
            if (TextUtils.isEmpty(lastLocalMedia.getPath())) {
                return;
            }
        }
        if (mData.size() == 3) {
            //还没到顶的情况下,看最后一个是不是加号,如果是,退出
            LocalMedia lastLocalMedia = mData.get(2);
            if (TextUtils.isEmpty(lastLocalMedia.getPath())) {
                return;
            }
        }
        if (mData.size() == 2) {
            //还没到顶的情况下,看最后一个是不是加号,如果是,退出
            LocalMedia lastLocalMedia = mData.get(1);
            if (TextUtils.isEmpty(lastLocalMedia.getPath())) {
                return;
            }
        }
        if (mData.size() == 1) {
            //只有一个的情况下也看是不是加号,是加号退出
            LocalMedia lastLocalMedia = mData.get(0);
            if (TextUtils.isEmpty(lastLocalMedia.getPath())) {
                return;
            }
        }
        // The null path makes this entry the add cell. Every row is redrawn afterwards.
        mData.add(new LocalMedia(null, 0, 0, null));
        this.notifyDataSetChanged();
    }

}

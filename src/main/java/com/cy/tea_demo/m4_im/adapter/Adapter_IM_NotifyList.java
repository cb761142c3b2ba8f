/*
 * Binds notices to rows with a title, time, unread dot, arrow and text that can be opened and
 * closed. A tap on the content flips the row's open flag. For an unread notice it also tells the
 * server the notice was read, and redraws the row once the server accepts. The delete button asks
 * for confirmation, sends the delete request, and removes the row only after the server replies
 * with success.
 */
package com.cy.tea_demo.m4_im.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_NotifyList;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class Adapter_IM_NotifyList extends BaseQuickAdapter<Bean_NotifyList.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Passed to every HttpUtil.PostMap call made from a row.
     */
    private final SupportFragment mFragment;

    public Adapter_IM_NotifyList(@Nullable List<Bean_NotifyList.ResultBean.ListBean> data, SupportFragment fragment) {
        super(R.layout.item_im_notify, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_NotifyList.ResultBean.ListBean info) {
        // When open, the full text is shown. When closed, "..." is always appended: a 20-character
        // text shows its first 15 characters plus "...", while a 10-character one shows all 10
        // characters plus "...".
        String text = info.isOpen() ? info.getContent() :
                (info.getContent().length() < 15 ? info.getContent() :
                        info.getContent().substring(0, 15)) + "...";
        holder.setText(R.id.tv_item_notify_title, "通知")
                .setText(R.id.tv_item_notify_time, info.getCreate_time())
                .setText(R.id.tv_item_notify_text, text);
        ((ImageView) holder.getView(R.id.iv_item_notify_arrow)).setImageResource(
                info.isOpen() ? R.drawable.csj_up_gray : R.drawable.csj_down_gray);
        // The dot is visible for any is_read value other than 1.
        holder.setGone(R.id.tv_item_notify_oval, info.getIs_read() != 1);

        // Set again on each bind, so the lambda captures this row's notice rather than one from a
        // recycled holder.
        holder.getView(R.id.right_delete).setOnClickListener(view -> {
            PopUp_Helper.show2ButtonSimple(true, (Activity) mContext, "是否删除此条通知?", (delete) -> {
                // Cancelling closes the prompt without any request.
                if (!delete) return;
                Map<String, Object> map = new HashMap<>();
                map.put("id", info.getId());
                HttpUtil.PostMap(mFragment, true, true, Url_Final.user.delNotice, map,
                        BaseBean.class, new callBackListener<BaseBean>() {
                            @Override
                            protected void onState10000(int what, Response<BaseBean> response, BaseBean result) {
                                // The position is looked up when the server replies, so it is the
                                // notice's own row even if the holder now shows another one.
                                int position = getData().indexOf(info);
                                if (position >= 0) Adapter_IM_NotifyList.this.remove(position);
                            }
                        });

            });
        });

        holder.getView(R.id.content).setOnClickListener(view -> {
            info.setOpen(!info.isOpen());
            // Only an unread notice (is_read 0) triggers the read request. In that case the
            // flipped open state is drawn only when the server succeeds; otherwise it shows at the
            // row's next bind.
            if (info.getIs_read() == 0){
                Map<String, Object> map = new HashMap<>();
                map.put("id", info.getId());
                HttpUtil.PostMap(mFragment, false, true, Url_Final.user.readNotice, map,
                        BaseBean.class, new callBackListener<BaseBean>() {
                            @Override
                            protected void onState10000(int what, Response<BaseBean> response, BaseBean result) {
                                info.setIs_read(1);
                                // The holder's position is read when the reply arrives, so a row
                                // that moved in the meantime is still the one redrawn.
                                Adapter_IM_NotifyList.this.notifyItemChanged(holder.getLayoutPosition());
                            }
                        });
            }else
                Adapter_IM_NotifyList.this.notifyItemChanged(holder.getLayoutPosition());
        });
    }
}

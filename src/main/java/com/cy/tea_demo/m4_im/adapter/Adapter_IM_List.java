/*
 * Binds recent IM conversations to rows showing the contact's avatar, name, last message, time and
 * unread count. Contact details come from the NimUIKit user-info provider. When those details are
 * missing, the row is blanked and a fetch is started. A tap opens a one-to-one chat, and a long
 * press asks for confirmation before deleting the conversation from the recent list through
 * MsgService.
 */
package com.cy.tea_demo.m4_im.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m4_im.custom.GoodsAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.popup.PopUp_Helper;

import java.util.ArrayList;
import java.util.List;

public class Adapter_IM_List extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    /**
     * data may be null; each row is inflated from item_im_list.
     */
    public Adapter_IM_List(@Nullable List<RecentContact> data) {
        super(R.layout.item_im_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact recent) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
        // With no cached info, the row is emptied (a recycled row keeps nothing of the contact it
        // showed) and the info is fetched. When it arrives, the whole list is redrawn and this
        // method runs again for the row.
        if (userInfo == null) {
            toGetUserMessage(recent.getContactId());
            helper.setText(R.id.tv_item_imlist_title, "").setText(R.id.tv_item_imlist_text, "")
                    .setText(R.id.tv_item_imlist_ttime, "").setGone(R.id.tv_item_imlist_size, false);
            ((HeadImageView) helper.getView(R.id.iv_item_imlist)).loadBuddyAvatarUrl(null);
            helper.itemView.setOnClickListener(null);
            helper.itemView.setOnLongClickListener(null);
            return;
        } else {
            helper.itemView.setBackgroundResource(R.drawable.selector_white);
        }

        // The avatar is loaded only on the filled path; the empty path loads a null URL instead.
        HeadImageView iv = helper.getView(R.id.iv_item_imlist);
        iv.loadBuddyAvatarUrl(userInfo.getAvatar());
        // Formats the last message's time with the NIM UI kit's own helper.
        String time = TimeUtil.getTimeShowString(recent.getTime(), true);

        int size = recent.getUnreadCount();
        String cont = recent.getContent();

        // A goods attachment replaces the text shown. For example, a goods name "Tea" is shown as
        // "[商品]Tea" instead of the recent content.
        if (recent.getAttachment() != null && recent.getAttachment() instanceof GoodsAttachment)
            cont = "[商品]" + ((GoodsAttachment) recent.getAttachment()).getGoods().getGoods_name();

        // The unread count is always written as text, e.g. "3". The next line then shows the badge
        // only when the count is not 0.
        helper.setText(R.id.tv_item_imlist_title, userInfo.getName())
                .setText(R.id.tv_item_imlist_text, cont)
                .setText(R.id.tv_item_imlist_size, "" + size)
                .setText(R.id.tv_item_imlist_ttime, time);
        helper.setGone(R.id.tv_item_imlist_size, size != 0);

        // Listeners are set again on every bind because rows are recycled. Each lambda captures
        // this row's RecentContact, so a tap acts on the contact now shown.
        helper.itemView.setOnClickListener(view ->
                startP2PSession(mContext, recent.getContactId()));

        // Returning true consumes the long press, so a click is not also delivered. Only the
        // confirming button deletes, and it always deletes as a P2P session.
        helper.itemView.setOnLongClickListener(view -> {
            PopUp_Helper.show2Button(true, (Activity) mContext, "温馨提示", "是否将此会话从聊天列表中删除?",
                    "取消", "确定", new PopUp_Helper.pupUpListener() {
                        @Override
                        public void isRight(boolean confirmed) {
                            if (confirmed) {
                                NIMClient.getService(MsgService.class).deleteRecentContact2(recent.getContactId(), SessionTypeEnum.P2P);
                            }
                        }
                    });
            return true;
        });
    }

    /**
     * Fetches one account at a time. A null or empty result, a failure or an exception changes
     * nothing, so the row stays empty until the next successful fetch.
     */
    private synchronized void toGetUserMessage(String account) {
        // fetchUserInfo takes a list, so the single account is wrapped in one.
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                if (users == null || users.size() == 0) {
                    return;
                }
                // The callback does not know the row's position, so every row is redrawn rather
                // than just the fetched one.
                Adapter_IM_List.this.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    /**
     * Static, so it can be called without an adapter instance. The check uses equals, so it is
     * case-sensitive against the stored IM name.
     */
    public static void startP2PSession(Context context, String account) {
        // Never open a session with the logged-in account itself
        if (!Tea_Const.getSP_ImName().equals(account)) {
            NimUIKit.startP2PSession(context, account, null);
        }
    }

}

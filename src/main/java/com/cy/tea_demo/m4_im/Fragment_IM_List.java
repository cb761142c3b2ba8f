/*
 * Fills the message tab from the NIM SDK. The list is filled by show, which is reached in two
 * ways: from the one-off query in refresh, and from the recent-contact observer registered in
 * initView and removed in onDestroyView. Other code drives the notices count and the car badge
 * through the public setters, and setQuitUser empties everything after logout.
 */
package com.cy.tea_demo.m4_im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m4_im.adapter.Adapter_IM_List;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 消息: the notices entry and the recent chats. The chats' unread total goes to the tab badge.
 */
@BindLayout(R.layout.fragment_im_list)
public class Fragment_IM_List extends BaseFragment {
    private Adapter_IM_List mAdapter;
    private TextView mTvNotifySize;
    private QBadgeView mBadgeView;

    /**
     * One observer object for the fragment's whole life, so the instance passed when registering
     * is the same one passed when unregistering.
     */
    private final Observer<List<RecentContact>> mContactObserver = this::show;

    public static Fragment_IM_List newInstance() {
        Fragment_IM_List fragment = new Fragment_IM_List();
        // The page takes no parameters; its arguments are an empty Bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackGone(true);
        settitleText("消息", "");
        setTitle2Image(R.drawable.index_shop, 0);
        mToolbarTitle2.setOnClickListener(view -> baseStart(Fragment_ShopCar.newInstance()));

        mTvNotifySize = mView.findViewById(R.id.tv_im_notify_size);
        mView.findViewById(R.id.ll_im_notify).setOnClickListener(view -> baseStart(Fragment_IM_Notify.newInstance()));

        // Starts with no data; show replaces the list through setNewData.
        mAdapter = new Adapter_IM_List(null);
        bindRecycleview(mView.findViewById(R.id.inc_rcv), mAdapter);
        // Paired with observe(false) in onDestroyView.
        observe(true);
    }

    @Override
    public void getData() {
        refresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list is queried again each time the page becomes visible, on top of the first load
        // from getData.
        refresh();
    }

    @Override
    public void onDestroyView() {
        observe(false);
        super.onDestroyView();
    }

    private void observe(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mContactObserver, register);
    }

    private void refresh() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                show(contacts);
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
     * Shows the recent chats and hands their unread total to the main screen; answers that come
     * after the page is gone are dropped.
     */
    private void show(List<RecentContact> contacts) {
        // A non-null parent is cast to MainFragment below, so the page must sit as a child of
        // MainFragment. The total is the SDK's own unread count, not a sum over the list.
        if (getParentFragment() == null) return;
        mAdapter.setNewData(contacts);
        ((MainFragment) getParentFragment()).setSize(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    public List<RecentContact> getAdapterItem() {
        return mAdapter.getData();
    }

    public void setNotifySzie(int size) {
        // 0 hides the count; any other value, e.g. 5, shows the text "5".
        mTvNotifySize.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mTvNotifySize.setText(size + "");
    }

    public void setShopCarSzie(int size) {
        // The badge is built on the first call, bound to the toolbar's second title image, and
        // reused by later calls.
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(mActivity);
            mBadgeView.bindTarget(mToolbarTitle2);
        }
        mBadgeView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mBadgeView.setBadgeText(size + "");
    }

    /**
     * After logout: no chats, no notices, no unread count.
     */
    public void setQuitUser() {
        // Needs initView to have run, since mAdapter is created there. There is no parent check
        // here, so it also needs a MainFragment parent.
        mAdapter.setNewData(null);
        setNotifySzie(0);
        ((MainFragment) getParentFragment()).setSize(0);
    }
}

/*
 * Picker for complaint targets. getData posts to the complaint-object endpoint, turns each result
 * entry into an expandable group whose sub items are its goods, keeps only groups that have goods,
 * and shows them fully expanded. The confirm button in the toolbar reads the adapter's checked
 * list and returns it under the key "list" with result code 101 before popping back.
 */
package com.cy.tea_demo.m5_me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_FeedBack2_List;
import com.cy.tea_demo.entity.PostBean_Feedback2;
import com.cy.tea_demo.m5_me.adapter.Adapter_FeedBack2_List;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 投诉-对象选择
 * */
@BindLayout(R.layout.fragment_shopcar)
public class Fragment_FeedBack2_List extends BaseFragment {
    @BindView(R.id.inc_rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private List<MultiItemEntity> mData = new ArrayList<>();
    Adapter_FeedBack2_List mAdapter;


    public static Fragment_FeedBack2_List newInstance() {
        Fragment_FeedBack2_List fragment = new Fragment_FeedBack2_List();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("投诉对象选择", "确定");
        // This screen reuses the shopping-cart layout, and that layout's bottom bar is hidden
        // here.
        mView.findViewById(R.id.ll_shopcar_bottom).setVisibility(View.GONE);
        // The adapter receives this fragment and starts with no data; rows arrive later from
        // getData.
        mAdapter = new Adapter_FeedBack2_List(null, this);
        bindRecycleview(mRcv, mAdapter);
        // Load-more is turned off, so the whole list comes from a single request.
        mRefreshLayout.setEnableLoadMore(false);
        //确定 监听
        mToolbarTitle2.setOnClickListener(v -> {
            ArrayList<PostBean_Feedback2> checkList = mAdapter.getCheckList();
            // An empty selection shows a toast and keeps the page open, so an empty list is never
            // returned.
            if (checkList.size() == 0) {
                ToastUtil.Short("您还未选择");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", checkList);
            setFragmentResult(101, bundle);
            pop();
        });
    }
    @Override
    public void getData() {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.complaintObject, param, Bean_FeedBack2_List.class, new callBackListener<Bean_FeedBack2_List>() {
            @Override
            protected void onState10000(int state, Response response, Bean_FeedBack2_List entity) {
                // Goods are added as sub items before the filter. A result whose goods list is
                // null or empty is skipped entirely and never shows as an empty group.
                for (int i = 0; i < entity.getResult().size(); i++) {
                    if (entity.getResult().get(i).getGoods_info() != null) {
                        for (Bean_FeedBack2_List.ResultBean.GoodsInfoBean item : entity.getResult().get(i).getGoods_info()) {
                            entity.getResult().get(i).addSubItem(item);
                        }
                    }
                    if (entity.getResult().get(i).getGoods_info()!=null&&entity.getResult().get(i).getGoods_info().size()>0){
                        mData.add(entity.getResult().get(i));
                    }
                }
                // Calling expandAll after setNewData opens every group, so the goods rows show
                // without a tap.
                mAdapter.setNewData(mData);
                mAdapter.expandAll();
            }
        });
    }
}

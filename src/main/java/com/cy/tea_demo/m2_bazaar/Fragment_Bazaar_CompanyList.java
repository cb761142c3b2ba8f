/*
 * Shows a paged two-column list of shops for the category id passed to newInstance, filtered by
 * one of four tabs. Pull-to-refresh resets mPage to 1 and load-more increments it, and both call
 * getData. getData sends the id, page, tab-derived type and a fixed kind. Page 1 replaces the list
 * and later pages append to it. Tapping a tab resets to page 1, recolours the tabs and reloads.
 * Each time the fragment becomes visible, it fetches the cart count for the badge. getData reads
 * mPage and mPosition, so callers set them before calling it.
 */
package com.cy.tea_demo.m2_bazaar;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_ShopCarSize;
import com.cy.tea_demo.entity.Bean_ShopList;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_CompanyList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * 茶企列表
 */
@BindLayout(R.layout.fragment_bazaar_companylist)
public class Fragment_Bazaar_CompanyList extends BaseFragment {

    @BindView(R.id.tv_bazaar_companylist1)
    TextView mTvBazaarCompanylist1;
    @BindView(R.id.tv_bazaar_companylist2)
    TextView mTvBazaarCompanylist2;
    @BindView(R.id.tv_bazaar_companylist3)
    TextView mTvBazaarCompanylist3;
    @BindView(R.id.tv_bazaar_companylist4)
    TextView mTvBazaarCompanylist4;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Adapter_Bazaar_CompanyList mAdapter;

    private QBadgeView mBadgeView;
    int mPosition = 1;//1-based index of the selected tab
    /**
     * Order matches tab positions 1 to 4, so mPosition - 1 indexes it; filled in initView before
     * changeColor can run.
     */
    List<TextView> textViews = new ArrayList<>();

    /**
     * Page sent with the next request; starts at 1.
     */
    private int mPage = 1;

    /**
     * The id is stored under "id" and read back on every getData call.
     */
    public static Fragment_Bazaar_CompanyList newInstance(int id){
        Fragment_Bazaar_CompanyList fragment_companyList = new Fragment_Bazaar_CompanyList();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment_companyList.setArguments(bundle);
        return fragment_companyList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        settitleText("茶企列表", "");
        setTitle2Image(R.drawable.index_shop,0);
        textViews.add(mTvBazaarCompanylist1);
        textViews.add(mTvBazaarCompanylist2);
        textViews.add(mTvBazaarCompanylist3);
        textViews.add(mTvBazaarCompanylist4);

        mToolbarTitle2.setOnClickListener(view ->{
            baseStart(Fragment_ShopCar.newInstance());
        });

        mAdapter = new Adapter_Bazaar_CompanyList(null,this);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        bindRecycleview(mIncRcv,mAdapter,layoutManager);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failure rolls it back.
                mPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list rather than appending.
                mPage = 1;
                getData();
            }
        });
    }

    public void setShopCarSzie(int size) {
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(mActivity);
            mBadgeView.bindTarget(mToolbarTitle2);
        }
        mBadgeView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mBadgeView.setBadgeText(size + "");
    }

    @Override
    public void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("cateogryId",getArguments().getInt("id"));
        map.put("page",mPage);
        // Tabs 1 to 4 are sent as type 0 to 3, e.g. the third tab sends 2; kind is always 2.
        map.put("type",mPosition-1);
        map.put("kind",2);
        HttpUtil.PostMap(this, false, true, Url_Final.mall.shopList, map, Bean_ShopList.class, new callBackListener<Bean_ShopList>() {
            @Override
            protected void onState10000(int b, Response response, Bean_ShopList o) {
                // Page 1 replaces, e.g. a refresh after scrolling to page 3 discards the appended
                // pages.
                if (mPage == 1){
                    mAdapter.setNewData(o.getResult());
                }else {
                    mAdapter.addData(o.getResult());
                }
            }

            // A failed page-1 request leaves the current list untouched.
            @Override
            protected void onDefeated(int what, Response<Bean_ShopList> response) {
                // A failed load-more asks for the same page again the next time.
                if (mPage > 1) mPage--;
            }

            // Stops both the refresh and the load-more indicator, whichever one started this
            // request.
            @Override
            public void onFinish(int what) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Refreshes the cart badge every time this fragment becomes visible, e.g. after returning from
     * the cart.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.company.grtCartNum, hashMap, Bean_ShopCarSize.class, new callBackListener<Bean_ShopCarSize>() {
            @Override
            protected void onState10000(int b, Response response, Bean_ShopCarSize o) {
                setShopCarSzie(o.getResult());
            }
        });
    }

    /**
     * All four tabs share this handler; any of them sets mPosition and reloads from page 1.
     */
    @OnClick({R.id.tv_bazaar_companylist1, R.id.tv_bazaar_companylist2, R.id.tv_bazaar_companylist3, R.id.tv_bazaar_companylist4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bazaar_companylist1:
                mPosition = 1;
                break;
            case R.id.tv_bazaar_companylist2:
                mPosition = 2;
                break;
            case R.id.tv_bazaar_companylist3:
                mPosition = 3;
                break;
            case R.id.tv_bazaar_companylist4:
                mPosition = 4;
                break;
        }
        // A new tab starts at page 1 so its results replace the previous tab's list.
        mPage = 1;
        changeColor();
        getData();
    }

    /**
     * Every tab is reset to black and then the selected one turns blue, e.g. mPosition 2 colours
     * index 1.
     */
    private void changeColor(){
        int colorBlue = ContextCompat.getColor(mActivity, R.color.title_color);
        int colorBlack = ContextCompat.getColor(mActivity, R.color.textcolor_black);
        for (TextView textView : textViews){
            textView.setTextColor(colorBlack);
        }
        this.textViews.get(mPosition- 1).setTextColor(colorBlue);
    }

}

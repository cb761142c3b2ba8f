/*
 * Lists the user's favorite shops with four sort options. A tap on an option sets mPosition to 1
 * through 4. changeColor then highlights that option and calls getData, which posts mPosition as
 * "sort" to favoriteList2Shop and replaces the adapter's list on success. The title's second item
 * opens the shopping cart instead.
 */
package com.cy.tea_demo.m5_me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Favorite_Shops;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Favorite_Shop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

/**
 * 我的收藏--店铺
 */
@BindLayout(R.layout.fragment_bazaar_companylist)
public class Fragment_Me_Favorite_Shop extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.tv_bazaar_companylist1)
    TextView mTvBazaarCompanylist1;
    @BindView(R.id.tv_bazaar_companylist2)
    TextView mTvBazaarCompanylist2;
    @BindView(R.id.tv_bazaar_companylist3)
    TextView mTvBazaarCompanylist3;
    @BindView(R.id.tv_bazaar_companylist4)
    TextView mTvBazaarCompanylist4;
    //适配器
    Adapter_Me_Favorite_Shop mAdapter;
    // 当前排序方式，1 到 4
    int mPosition=1;
    // 排序选项
    List<TextView> textViews =new ArrayList<>();

    public static Fragment_Me_Favorite_Shop newInstance() {
        Fragment_Me_Favorite_Shop fragment = new Fragment_Me_Favorite_Shop();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("店铺收藏","");
        // Filled in option order, 1 through 4, which gives the index mapping that changeColor
        // relies on.
        textViews.add(mTvBazaarCompanylist1);
        textViews.add(mTvBazaarCompanylist2);
        textViews.add(mTvBazaarCompanylist3);
        textViews.add(mTvBazaarCompanylist4);
        mToolbarTitle2.setOnClickListener(view ->
                baseStart(Fragment_ShopCar.newInstance()));

        // The adapter starts with no data; the getData callback fills it.
        mAdapter = new Adapter_Me_Favorite_Shop(null,this);
        bindRecycleview(mIncRcv,mAdapter);
    }

    @Override
    public void getData() {
        Map<String,Object> map =new HashMap<>();
        // The first load uses sort 1, because mPosition starts at 1 and no option has been tapped
        // yet.
        map.put("sort",mPosition);
        HttpUtil.PostMap(this,false,true, Url_Final.user.favoriteList2Shop,map, Bean_Favorite_Shops.class,new callBackListener<Bean_Favorite_Shops>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Favorite_Shops data) {
                mAdapter.setNewData(data.getResult());
            }
        });

    }

    /**
     * Sets every option to the normal color first, then gives only the current one the title
     * color, so the previous highlight is cleared. It then reloads the list with the new sort.
     */
    private void changeColor() {
        int chosenColor = ContextCompat.getColor(mActivity, R.color.title_color);
        int normalColor = ContextCompat.getColor(mActivity, R.color.textcolor_black);

        for (TextView textView:textViews) {
            textView.setTextColor(normalColor); }
        // Example: a tap on option 3 sets mPosition to 3, index 2 gets title_color, and getData
        // sends sort=3.
        textViews.get(mPosition-1).setTextColor(chosenColor);
        getData();
    }

    @OnClick({R.id.tv_bazaar_companylist1, R.id.tv_bazaar_companylist2, R.id.tv_bazaar_companylist3, R.id.tv_bazaar_companylist4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bazaar_companylist1:
                mPosition=1;
                break;
            case R.id.tv_bazaar_companylist2:
                mPosition=2;
                break;
            case R.id.tv_bazaar_companylist3:
                mPosition=3;
                break;
            case R.id.tv_bazaar_companylist4:
                mPosition=4;
                break;
            default:
                break;
        }
        // Runs after any branch, even when the same option is tapped again, so a repeat tap
        // reloads the list with the same sort.
        changeColor();
    }
}

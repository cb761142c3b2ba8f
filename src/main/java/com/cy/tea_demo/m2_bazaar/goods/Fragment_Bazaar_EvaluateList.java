/*
 * Shows a product's reviews in a list and filters them with three radio buttons. newInstance
 * stores the goods id in the arguments. getData posts that id, page 1 and the current filter type
 * mType, then fills the adapter from the response. The response also supplies the labels of the
 * second and third buttons. A click on a button sets mType to 0, 1 or 2 and fetches again. The
 * toolbar back button hides the parent fragment's mFlPingjia panel instead of leaving the screen.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Evaluate;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_EvaluateList;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.fragment_evaluatelist)
public class Fragment_Bazaar_EvaluateList extends BaseFragment {

    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.rb_evaluate_1)
    RadioButton mRbEvaluate1;
    @BindView(R.id.rb_evaluate_2)
    RadioButton mRbEvaluate2;
    @BindView(R.id.rb_evaluate_3)
    RadioButton mRbEvaluate3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as "type" on every request; 0 for the first button, 1 and 2 for the buttons labelled
     * from the response.
     */
    private int mType = 0;
    private Adapter_Bazaar_EvaluateList mAdapter;
    /**
     * Set in initView from getParentFragment; null when this fragment is not nested.
     */
    private Fragment_Bazaar_Goods_Detail mFatherFragment;

    /**
     * The only place the "id" argument is set; creating the fragment any other way makes getData
     * send goodsId 0, the default getInt returns for a missing key.
     */
    public static Fragment_Bazaar_EvaluateList newInstance(int id) {
        Fragment_Bazaar_EvaluateList fragment = new Fragment_Bazaar_EvaluateList();

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("评价", "");
        setTitle2Image(R.drawable.index_shop, 0);
        // Starts with no data; the list is filled only by setNewData in the getData callback.
        mAdapter = new Adapter_Bazaar_EvaluateList(null, this);
        bindRecycleview(mIncRcv, mAdapter);
        // Pull-to-refresh is turned off, so loading happens only through getData.
        mRefreshLayout.setEnableRefresh(false);
        // Throws ClassCastException if the parent is any other fragment type.
        mFatherFragment = (Fragment_Bazaar_Goods_Detail) getParentFragment();
        // Back only hides the parent's panel and does nothing if there is no parent.
        mToolbarback.setOnClickListener(v -> {
            if (mFatherFragment != null) mFatherFragment.mFlPingjia.setVisibility(View.GONE);
        });
    }


    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", getArguments().getInt("id"));
        // Always page 1, so only the first page of each filter is ever requested.
        map.put("page", 1);
        map.put("type", mType);

        HttpUtil.PostMap(
                this, false, true, Url_Final_V2.mall_v2.goodsEvaluate, map,
                Bean_Evaluate.class, new callBackListener<Bean_Evaluate>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_Evaluate bean) {
                        // evaluateList drives the filter labels, while getList() supplies the rows
                        // shown; e.g. with 1 entry, button 2 shows that entry's name and button 3
                        // is hidden, with 0 entries both are hidden, and with 2 or more both are
                        // labelled.
                        List<Bean_Evaluate.ResultBean.EvaluateListBean> bean_evaluates = bean.getResult().getEvaluateList();
                        if (bean_evaluates.size() == 0) {
                            // Visibility is only ever set to GONE here, so a button hidden by one
                            // response stays hidden after later fetches.
                            mRbEvaluate2.setVisibility(View.GONE);
                            mRbEvaluate3.setVisibility(View.GONE);
                        }
                        if (bean_evaluates.size() == 1) {
                            mRbEvaluate3.setVisibility(View.GONE);
                        }
                        if (bean_evaluates.size() > 0) {
                            mRbEvaluate2.setText(bean_evaluates.get(0).getName());
                        }
                        if (bean_evaluates.size() > 1) {
                            mRbEvaluate3.setText(bean_evaluates.get(1).getName());
                        }
                        mAdapter.setNewData(bean.getResult().getList());
                    }
                });

    }


    /**
     * Reached through the debouncing listeners set up by the view binding; each button maps to a
     * fixed mType and refetches page 1 with it.
     */
    @OnClick({R.id.rb_evaluate_1, R.id.rb_evaluate_2, R.id.rb_evaluate_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_evaluate_1:
                mType = 0;
                getData();
                break;
            case R.id.rb_evaluate_2:
                mType = 1;
                getData();
                break;
            case R.id.rb_evaluate_3:
                mType = 2;
                getData();
                break;
            default:
                break;
        }
    }


}

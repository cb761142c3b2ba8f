/*
 * Runs a keyword search against the shop-list endpoint and shows the paged results, with the
 * history of past keywords shown inside the list's empty view. Several actions end in search(): a
 * keyboard submit, a tap on a history entry, a tab switch, one of four ordering labels, and
 * pull-to-refresh or load-more. search() reads the current tab, page and label from fields and
 * posts them, and its callback either replaces or appends the adapter data depending on whether
 * the page is 1. Each tab keeps its own page counter, so each path sets the right counter before
 * calling search(). setListener needs emptyView, which initView inflates.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_ShopList;
import com.cy.tea_demo.m1_home.adapter.Adapter_Search_2;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_CompanyList;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.This_Key;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.SPUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search screen for goods (mSelectType 1) or shops (mSelectType 2). Both result lists share one
 * RecyclerView, and the search history is kept as a JSON string list in preferences under
 * This_Key.KEY_SEARCH_CUSTOMER.
 */
@BindLayout(R.layout.activity_home_search)
public class Fragment_Home_Search extends BaseFragment {
    /**
     * Inflated once and attached by bindRecycleview to whichever adapter is shown; it holds the
     * history flow layout and its clear button, so the history appears whenever the shown list is
     * empty.
     */
    private View emptyView;
    /**
     * Search history, newest first; replaced in getData by the list read from preferences and
     * written back after each successful response or when cleared.
     */
    List<String> mData = new ArrayList<>();
    private Adapter_Bazaar_CompanyList mAdapter;
    private Adapter_Search_2 mAdapter_Goods;
    /**
     * One two-column manager shared by both adapters, since only one of them is bound at a time.
     */
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.et_search_title1)
    ClearEditText mEtTitle1;
    @BindView(R.id.inc_rcv)
    RecyclerView mRcvHomeSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rg_search_type)
    RadioGroup mRG;
    @BindView(R.id.ll_dasxz1)
    LinearLayout mLL4Btn;

    private TextView mTvDelete;
    LayoutInflater mLayoutInflater;
    private int mSelectType = 1; // 1 代表商品，2 代表店铺
    AutoFlowLayout mFlowLayout;

    @BindView(R.id.tv_bazaar_companylist1)
    TextView mTvBazaarCompanylist1;
    @BindView(R.id.tv_bazaar_companylist2)
    TextView mTvBazaarCompanylist2;
    @BindView(R.id.tv_bazaar_companylist3)
    TextView mTvBazaarCompanylist3;
    @BindView(R.id.tv_bazaar_companylist4)
    TextView mTvBazaarCompanylist4;
    @BindView(R.id.rb_search_left)
    RadioButton mRbSearchLeft;
    @BindView(R.id.rb_search_right)
    RadioButton mRbSearchRight;

    /**
     * An id of 0 means no shop filter, because search() only sends shop_id when the stored id
     * is non-zero.
     */
    public static Fragment_Home_Search newInstance(boolean hide,int id) {
        Fragment_Home_Search fragment_home_search = new Fragment_Home_Search();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putBoolean("hide",hide);
        fragment_home_search.setArguments(bundle);
        return fragment_home_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The loading dialog shown here is cancelled at the end of getData.
        mDialog.show(mActivity);
        if (savedInstanceState.getBoolean("hide")){
            mRG.setVisibility(View.GONE);
        }
        mToolbarTitle2.setText("取消");
        mToolbarTitle2.setTextColor(ContextCompat.getColor(mActivity, R.color.textcolor_black));
        mLayoutInflater = LayoutInflater.from(mActivity);
        //重写空布局，以在上方动态添加布局，去掉默认的布局
        emptyView = mLayoutInflater.inflate(R.layout.empty_search, null);
        setBackGone(true);
        // Both adapters are bound to the same RecyclerView; the bindRecycleview call after them
        // makes the goods adapter the shown one, matching the default mSelectType of 1.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mAdapter = new Adapter_Bazaar_CompanyList(null, this);
        mAdapter_Goods = new Adapter_Search_2(null);
        mAdapter.bindToRecyclerView(mRcvHomeSearch);
        mAdapter_Goods.bindToRecyclerView(mRcvHomeSearch);
        bindRecycleview(mRcvHomeSearch, mAdapter_Goods, gridLayoutManager);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Refresh and load-more stay off until a keyword is submitted.
        ableRefresh(false);
        onLoadMore();

        textViews.add(mTvBazaarCompanylist1);
        textViews.add(mTvBazaarCompanylist2);
        textViews.add(mTvBazaarCompanylist3);
        textViews.add(mTvBazaarCompanylist4);
    }

    /**
     * Enables or disables pull-to-refresh and load-more together, so both gestures are available
     * only while a search is in effect.
     */
    final void ableRefresh(boolean able) {
        //当able为true时，也要判断当前是否并未输入搜索信息
        able = able && !TextUtils.isEmpty(mEtTitle1.getText());
        mRefreshLayout.setEnableLoadMore(able);
        mRefreshLayout.setEnableRefresh(able);
        Log.d("搜索页", "ableRefresh: " + able);
    }

    /**
     * Registers one listener for both gestures. Load-more adds one to the current tab's page and
     * refresh sets it to 1, then both call search(), which reads that counter; e.g. on the goods
     * tab at page 2, load-more sets mGoodsPage to 3 and requests page 3.
     */
    private void onLoadMore() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("搜索页", "onLoadMore: " + mSelectType + "," + mGoodsPage + "," + mShopPage);
                if (mSelectType == 1) {
                    mGoodsPage++;
                } else if (mSelectType == 2) {
                    mShopPage++;
                }
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mSelectType == 1) {
                    mGoodsPage = 1;
                } else if (mSelectType == 2) {
                    mShopPage = 1;
                }
                search();
                Log.d("搜索页", "onRefresh: " + mSelectType + "," + mGoodsPage + "," + mShopPage);
            }
        });
    }

    @Override
    public void getData() {
        // An empty string is the default when no history has been saved.
        String jsonString = SPUtil.getPrefString(mActivity, This_Key.KEY_SEARCH_CUSTOMER, "");
        mData = JsonMananger.jsonToList(jsonString, String.class);
        setListener();
        mDialog.cancel();
        mEtTitle1.postDelayed(() -> showSoftInput(mEtTitle1), 500);
    }

    /**
     * Handles the cancel button and the two tabs. A tab switch sets mSelectType, shows the
     * ordering row only for shops and rebinds the RecyclerView to that tab's adapter. It searches
     * only when that adapter is empty and a keyword is present, so returning to a tab that already
     * has results keeps them without a new request.
     */
    @OnClick({R.id.tv_title2, R.id.rb_search_left, R.id.rb_search_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title2:
                pop();
                break;
            case R.id.rb_search_left:
                ableRefresh(true);
                mLL4Btn.setVisibility(View.GONE);
                mEtTitle1.setHint("请输入要搜索的商品");
                mSelectType = 1;
                // The adapter being hidden gets its own empty layout, so the shared emptyView
                // holding the history belongs only to the adapter bound next.
                mAdapter.setEmptyView(R.layout.empty_view);
                bindRecycleview(mRcvHomeSearch, mAdapter_Goods, gridLayoutManager);
                if (mAdapter_Goods.getData().size()==0&&mEtTitle1.getText().toString().length()!=0) {
                    search();
                }
                break;
            case R.id.rb_search_right:
                ableRefresh(true);
                mLL4Btn.setVisibility(View.VISIBLE);
                mEtTitle1.setHint("请输入要搜索的店铺");
                mSelectType = 2;
                mAdapter_Goods.setEmptyView(R.layout.empty_view);
                bindRecycleview(mRcvHomeSearch, mAdapter, gridLayoutManager);
                if (mAdapter.getData().size()==0&&mEtTitle1.getText().toString().length()!=0) {
                    search();
                }
                break;
        }
    }

    /**
     * Selects ordering label 1 to 4, highlights it and searches again; the page reset applies to
     * the shop tab, the tab on which this row is made visible.
     */
    @OnClick({R.id.tv_bazaar_companylist1, R.id.tv_bazaar_companylist2, R.id.tv_bazaar_companylist3, R.id.tv_bazaar_companylist4})
    public void onViewClicked2(View view) {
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
        if (mSelectType == 2) {
            mShopPage = 1;
        }
        changeColor();
        search();
    }

    /**
     * The four ordering labels in display order, filled in initView, so index mPosition - 1 picks
     * the chosen label.
     */
    List<TextView> textViews = new ArrayList<>();

    /**
     * Paints every label in the text colour and then the chosen one in the title colour; mPosition
     * must be 1 to 4, e.g. 3 colours index 2.
     */
    private void changeColor() {
        int titleColor = ContextCompat.getColor(mActivity, R.color.title_color);
        int textColor = ContextCompat.getColor(mActivity, R.color.textcolor_black);
        for (TextView textView : textViews) {
            textView.setTextColor(textColor);
        }
        textViews.get(mPosition - 1).setTextColor(titleColor);
    }

    /**
     * Page counters for the goods and shop tabs start at 1; mPosition is the chosen label, 1 to 4,
     * sent as type 0 to 3.
     */
    int mGoodsPage = 1;
    int mShopPage = 1;
    int mPosition = 1;

    @Override
    public void bindRecycleview(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Attaching the shared emptyView here moves the history display to the adapter being
        // shown.
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        mEtTitle1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only a change to empty text acts; typing itself never triggers a search.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    //因为此时是删除完全部文字来刷新的，所以重新请求时需要重置页码，不然会导致请求不到数据
                    if (mSelectType == 1) {
                        mGoodsPage = 1;
                        // Clearing the data empties the list, which brings back the empty view and
                        // so the history.
                        mAdapter_Goods.setNewData(null);
                    } else {
                        mShopPage = 1;
                        mAdapter.setNewData(null);
                    }
                    ableRefresh(false);
                }
            }
        });
        // Keyboard search action. A blank keyword shows a toast and consumes the event. Otherwise
        // the keyword moves to the front of the history after one earlier equal entry is removed,
        // the history is redrawn, the page is reset and search runs; e.g. history [b, a] and
        // keyword a gives [a, b]. Other actions return false so their default handling continues.
        mEtTitle1.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = getText(mEtTitle1);
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.Short("您还未输入搜索内容");
                    return true;
                }
                hideSoftInput();
                ableRefresh(true);
                // Moves focus off the text field once the search starts.
                mToolbarTitle2.requestFocus();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).equals(keyword)) {
                        mData.remove(i);
                        break;
                    }
                }
                mData.add(0, keyword);
                setFlayAdapter();
                // A new search starts from the first page of the current tab.
                if (mSelectType == 1) {
                    mGoodsPage = 1;
                } else {
                    mShopPage = 1;
                }
                search();
                return true;
            }
            return false;
        });
        // These views live in emptyView, not in the fragment layout, so they are looked up there
        // rather than bound.
        mFlowLayout = emptyView.findViewById(R.id.afl_search_cotent);
        mTvDelete = emptyView.findViewById(R.id.tv_empty_search_delete);
        mTvDelete.setOnClickListener((view) -> {
            // Only the confirming button clears anything: both page counters, the shown history,
            // the list and the saved preference string.
            PopUp_Helper.show2Button(true, mActivity, "温馨提示", "是否清空搜索记录", "取消", "确定", new PopUp_Helper.pupUpListener() {
                @Override
                public void isRight(boolean isRight) {
                    if (isRight) {
                        mShopPage = 1;
                        mGoodsPage = 1;
                        mFlowLayout.clearViews();
                        mData.clear();
                        String jsonString = JsonMananger.ListToJson(mData);
                        SPUtil.setPrefString(mActivity, This_Key.KEY_SEARCH_CUSTOMER, jsonString);
                    }
                }
            });
        });

        // First drawing of the history loaded in getData.
        setFlayAdapter();
    }

    /**
     * Builds the request from the current state: shop_id from the arguments if non-zero, the
     * keyword as shopName, the tab as kind, the label as type and the tab's page. E.g. the shop
     * tab with label 3 on page 2 sends kind 2, type 2 and page 2.
     */
    final void search() {
        Map<String, Object> map = new HashMap<>();
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        if (id != 0) {
            map.put("shop_id", id);
        }
        map.put("shopName", mEtTitle1.getText().toString());
        map.put("kind", mSelectType);
        map.put("type", mPosition - 1);

        // The answer goes to the tab it was asked for, even if another tab is chosen meanwhile.
        int type = mSelectType;
        int page = mSelectType == 1 ? mGoodsPage : mShopPage;
        map.put("page", page);
        HttpUtil.PostMap(this, false, true, Url_Final.mall.shopList,
                map,
                Bean_ShopList.class,
                new callBackListener<Bean_ShopList>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_ShopList result) {
                        Log.d("搜索页", "onState10000: ");
                        mAdapter.setmType(mSelectType);
                        // The history is saved on each successful response, so a keyword added to
                        // mData is stored once a request for it succeeds.
                        String jsonString = JsonMananger.ListToJson(mData);
                        SPUtil.setPrefString(mActivity, This_Key.KEY_SEARCH_CUSTOMER, jsonString);
                        //如果是位于第一页且没有数据，那么提醒用户没有查找到数据，
                        // 如果是在其他页，那么就是数据加载完了，没有其他的了
                        if (((type == 1 && mGoodsPage == 1) || (type == 2 && mShopPage == 1)) &&
                                (result.getResult() == null || result.getResult().size() == 0)) {
                            ToastUtil.Short("未查询到相关结果");
                            if (type == 1) {
                                mAdapter_Goods.setNewData(null);
                            } else {
                                mAdapter.setNewData(null);
                            }
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it, e.g. page 3 adds
                        // its results after those of pages 1 and 2.
                        hideSoftInput();
                        if (type == 1) {
                            if (mGoodsPage == 1) {
                                mAdapter_Goods.setNewData(result.getResult());
                            } else {
                                mAdapter_Goods.addData(result.getResult());
                            }
                        } else {
                            if (mShopPage == 1) {
                                mAdapter.setNewData(result.getResult());
                            } else {
                                mAdapter.addData(result.getResult());
                            }
                        }
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        Log.d("搜索页", "onFinish: ");
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Redraws the history entries from mData: it clears the flow layout and sets a new adapter
     * that inflates one view per entry. Tapping an entry puts it in the field and searches from
     * page 1, without moving the entry to the front of the history. Setting the text fires the
     * text watcher, which does nothing because the text is not empty.
     */
    private void setFlayAdapter() {
        mFlowLayout.clearViews();
        FlowAdapter adapter = new FlowAdapter(mData) {
            @Override
            public View getView(int position) {
                View view = mLayoutInflater.inflate(R.layout.item_autoflow_layout, null);
                TextView tvItem = view.findViewById(R.id.tv_auto_layout);
                tvItem.setText(mData.get(position));
                tvItem.setOnClickListener((View v) -> {
                    mEtTitle1.setText(mData.get(position));
                    ableRefresh(true);
                    // Like a submitted search, the entry's search starts from the first page.
                    if (mSelectType == 1) {
                        mGoodsPage = 1;
                    } else {
                        mShopPage = 1;
                    }
                    search();
                });

                return view;
            }
        };
        mFlowLayout.setAdapter(adapter);
    }
}

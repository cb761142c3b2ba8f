/*
 * Shows the goods of one category as a paged, sortable list, with a side panel for picking another
 * category in the same top-level branch. initView reads the category id passed through newInstance
 * and sets up both adapters and the refresh listener. changeMenu then calls autoRefresh, and the
 * listener's onRefresh resets mPage and calls getGoodsList. getData loads the whole category tree
 * and finds the passed id at any of three levels. changeTitle makes that entry current and
 * reloads, and setFilterAdapter fills the panel with the matched top-level branch. getGoodsList
 * builds each request from the shared fields mCurCategoryId, mCurStatus and mPage.
 */
package com.cy.tea_demo.m2_bazaar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category;
import com.cy.tea_demo.entity.Bean_Category_Goods;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Category_Goods_List;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Goods_Filter;
import com.cy.tea_demo.utils.Url_Final_V2;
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

/**
 *  商品列表
 */
@BindLayout(R.layout.fragment_bazzar_goodslist)
public class Fragment_Bazzar_GoodsList extends BaseFragment {
/**
 * Overlay holding the category panel; tapping it hides it and tapping tv_filter shows it. Bound
 * fields stay non-private because Fragment_Bazzar_GoodsList_ViewBinding assigns them directly.
 */
@BindView(R.id.frame_filter)
FrameLayout mFrameFilter;
@BindView(R.id.rcv_goods_filter)
RecyclerView mCategoryFilter;
@BindView(R.id.inc_rcv)
RecyclerView mIncRcv;
@BindView(R.id.refreshLayout)
SmartRefreshLayout mRefreshLayout;
@BindView(R.id.tv_filter)
TextView mFilter;
@BindView(R.id.fl_filter_0)
FrameLayout mFilter0;
@BindView(R.id.fl_filter_1)
FrameLayout mFilter1;
@BindView(R.id.fl_filter_2)
FrameLayout mFilter2;
@BindView(R.id.fl_filter_3)
FrameLayout mFilter3;
/**
 * Background images, one per sort tab; changeMenu makes only the selected tab's image visible.
 */
@BindView(R.id.iv_bg_0)
ImageView mBg0;
@BindView(R.id.iv_bg_1)
ImageView mBg1;
@BindView(R.id.iv_bg_2)
ImageView mBg2;
@BindView(R.id.iv_bg_3)
ImageView mBg3;
@BindView(R.id.tv_label_0)
TextView mLabel0;
@BindView(R.id.tv_label_1)
TextView mLabel1;
@BindView(R.id.tv_label_2)
TextView mLabel2;
@BindView(R.id.tv_label_3)
TextView mLabel3;
/**
 * Direction arrows of the fourth tab; both show unless status 3 or 4 is selected, and then only
 * one shows.
 */
@BindView(R.id.iv_up)
ImageView mUp;
@BindView(R.id.iv_down)
ImageView mDown;
/**
 * Filled by setFilterAdapter; it receives this fragment.
 */
Adapter_Goods_Filter mCategoryAdapter;

private static final String TAG = "商品列表";
/**
 * Values 0 to 4 are sent as "sort"; 3 and 4 both belong to the fourth tab.
 */
private int mCurStatus=0;//当前排序条件
@Override
public void initView(Bundle bundle) {
	// Needs the "id" argument that newInstance stores; with no such key getInt gives 0, and
	// getGoodsList then returns early.
	mCurCategoryId=getArguments().getInt("id");
	settitleText(TAG,"");
	mCategoryAdapter = new Adapter_Goods_Filter(null,Fragment_Bazzar_GoodsList.this);
	bindRecycleview(mCategoryFilter, mCategoryAdapter);
	mGoodsAdapter=new Adapter_Category_Goods_List(null);
	bindRecycleview(mIncRcv,mGoodsAdapter);
	mRefreshLayout.setEnableLoadMore(true);
	mRefreshLayout.setDisableContentWhenRefresh(true);
	// Only registers the refresh/load-more listener, and it must come before changeMenu so that
	// its autoRefresh reaches onRefresh.
	onLoadMore();
	// Highlights the first tab and starts the first load.
	changeMenu(mCurStatus);
}

/**
 * Zero or below means no category, and no goods request is sent.
 */
private int mCurCategoryId=0;//当前类别id
@Override
public void getData() {
	getCategory();
}

/**
 * 1-based page of the goods request.
 */
private int mPage=1;
private void onLoadMore(){
	mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
		@Override
		public void onLoadMore(RefreshLayout refreshLayout) {
			// The page is raised before the request, and onState10000 appends results for any page
			// other than 1.
			mPage++;
			getGoodsList();
		}
		@Override
		public void onRefresh(RefreshLayout refreshLayout) {
			mPage=1;
			getGoodsList();
		}
	});
}

private void getCategory() {
	// Reads the argument again rather than mCurCategoryId, so the search always looks for the id
	// the fragment was opened with.
	final int categoryId=getArguments().getInt("id");
	// 在一、二、三级分类中查找传入的id，找到后取其所属的一级分类
	final HashMap<String, Object> map = new HashMap<>();
	HttpUtil.PostMap(Fragment_Bazzar_GoodsList.this, false, false,
			Url_Final.mall.category,
			map, Bean_Category.class, new callBackListener<Bean_Category>() {
				@Override
				protected void onState10000(int _what, Response response, Bean_Category bean_category) {
					// Search order is each top-level entry, then its level-2 entries, then each
					// level-2 entry's level-3 entries; the first match wins. resultBean is always
					// the top-level entry at index i, e.g. a level-3 match under result.get(2)
					// sets resultBean to result.get(2) and the title to the level-3 name.
					try {
						Bean_Category.ResultBean resultBean = null;
						List<Bean_Category.ResultBean> result = bean_category.getResult();
						for (int i = 0,iSize=result.size(); i < iSize; i++) {
							// An inner break leaves only its own loop; these null checks stop the
							// outer loops once a match is set.
							if(resultBean!=null)break;
							if(result.get(i).getId()==categoryId){
								resultBean=result.get(i);
								changeTitle(result.get(i).getId(),result.get(i).getName());
								break;
							}
							List<Bean_Category.ResultBean.Category2Bean> result2 = result.get(i).getCategory2();
							for (int j = 0,jSize=result2.size(); j < jSize; j++) {
								if(resultBean!=null)break;
								if(result2.get(j).getId()==categoryId){
									resultBean=result.get(i);
									changeTitle(result2.get(j).getId(),result2.get(j).getName());
									break;
								}
								List<Bean_Category.ResultBean.Category2Bean.Category3Bean> result3 = result2.get(j).getCategory3();
								for (int k = 0,kSize=result3.size(); k < kSize; k++) {
									if(resultBean!=null)break;
									if(result3.get(k).getId()==categoryId){
										resultBean=result.get(i);
										changeTitle(result3.get(k).getId(),result3.get(k).getName());
										break;
									}
								}
							}
						}
						// With no match resultBean is null, setFilterAdapter throws on
						// getCategory2, and the catch below leaves the panel empty.
						setFilterAdapter(resultBean);
					} catch (Exception e) {
					}
				}
			});
	
}
private List<MultiItemEntity> mData = new ArrayList<>();

private void getGoodsList() {
	Log.d(TAG, "getGoodsList: "+mCurCategoryId);
	// Also guards calls from the refresh listener made before a category id is known.
	if(mCurCategoryId<=0)return;
	HashMap<String, Object> map = new HashMap<>();
	map.put("sort",mCurStatus);
	map.put("page",mPage);
	map.put("category_id",mCurCategoryId);
	HttpUtil.PostMap(Fragment_Bazzar_GoodsList.this, false, false,
			Url_Final_V2.mall_v2.goodsList,
			map, Bean_Category_Goods.class, new callBackListener<Bean_Category_Goods>() {
				@Override
				protected void onState10000(int _what, Response response, Bean_Category_Goods bean_category_goods) {
					try {
						// Page 1 replaces the list and later pages append to it.
						if (mPage == 1) {
							mGoodsAdapter.setNewData(bean_category_goods.getResult());
						} else {
							mGoodsAdapter.addData(bean_category_goods.getResult());
						}
					} catch (Exception e) {
					
					}
				}
				
				@Override
				public void onFinish(int _what) {
					// Stops both the load-more and refresh indicators whether or not the request
					// succeeded.
					super.onFinish(_what);
					mRefreshLayout.finishLoadMore();
					mRefreshLayout.finishRefresh();
				}
			});
}

public static Fragment_Bazzar_GoodsList newInstance(int id) {
	Fragment_Bazzar_GoodsList fragment_bazzar_goodsList = new Fragment_Bazzar_GoodsList();
	Bundle args = new Bundle();
	args.putInt("id",id);
	fragment_bazzar_goodsList.setArguments(args);
	return fragment_bazzar_goodsList;
}

/**
 * Two ids toggle the category panel and four select a sort tab.
 */
@OnClick({R.id.frame_filter, R.id.tv_filter, R.id.fl_filter_0,R.id.fl_filter_1, R.id.fl_filter_2, R.id.fl_filter_3})
public void onViewClicked(View view) {
	switch (view.getId()) {
		case R.id.frame_filter:
			mFrameFilter.setVisibility(View.GONE);
			break;
		case R.id.tv_filter:
			mFrameFilter.setVisibility(View.VISIBLE);
			break;
		case R.id.fl_filter_0:
			changeMenu(0);
			break;
		case R.id.fl_filter_1:
			changeMenu(1);
			break;
		case R.id.fl_filter_2:
			changeMenu(2);
			break;
		case R.id.fl_filter_3:
			changeMenu(3);
			break;
	}
}
/**
 * Flattens the branch as the top entry, then each level-2 entry followed by its level-3 entries,
 * e.g. top T with A(a1, a2) and B() gives [T, A, a1, a2, B].
 */
private void setFilterAdapter(Bean_Category.ResultBean resultBean) {
	mData.add(resultBean);
	for (int i = 0; i < resultBean.getCategory2().size(); i++) {
		mData.add(resultBean.getCategory2().get(i));
		for (int j = 0; j < resultBean.getCategory2().get(i).getCategory3().size(); j++) {
			mData.add(resultBean.getCategory2().get(i).getCategory3().get(j));
		}
	}
	mCategoryAdapter.setNewData(mData);
	// Marks the current category in the panel when one is set.
	if(mCurCategoryId>0){
		mCategoryAdapter.setmCurId(mCurCategoryId);
	}
}

Adapter_Category_Goods_List mGoodsAdapter;

//切换分类
public void changeTitle(int mCurCategoryId,String titleText) {
	this.mCurCategoryId=mCurCategoryId;
	settitleText(titleText,"");
	mPage=1;
	mRefreshLayout.autoRefresh();
}

/**
 * Repeated taps on the fourth tab alternate between 3 and 4. From 3, a tap gives 4 (up arrow
 * hidden); from 4, i stays 3 and the else branch sets 3 (down arrow hidden). From any other tab, a
 * tap on it gives 3.
 */
private void changeMenu(int i) {
	//再次点击第四项时在3和4之间切换升降序
	if(mCurStatus==3&&i==3){
		mCurStatus=4;
		i=4;
	}else {
		mCurStatus=i;
	}
	// Every tab is reset first so that only the chosen one stays highlighted.
	mLabel0.setTextColor(getResources().getColor(R.color.textcolor_black));
	mLabel1.setTextColor(getResources().getColor(R.color.textcolor_black));
	mLabel2.setTextColor(getResources().getColor(R.color.textcolor_black));
	mLabel3.setTextColor(getResources().getColor(R.color.textcolor_black));
	mLabel0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	mLabel1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	mLabel2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	mLabel3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	mBg0.setVisibility(View.GONE);
	mBg1.setVisibility(View.GONE);
	mBg2.setVisibility(View.GONE);
	mBg3.setVisibility(View.GONE);
	mUp.setVisibility(View.VISIBLE);
	mDown.setVisibility(View.VISIBLE);
	switch (i) {
		case 0:
			mLabel0.setTextColor(Color.rgb(89, 139, 125));
			mLabel0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			mBg0.setVisibility(View.VISIBLE);
			break;
		case 1:
			mLabel1.setTextColor(Color.rgb(89, 139, 125));
			mLabel1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			mBg1.setVisibility(View.VISIBLE);
			break;
		case 2:
			mLabel2.setTextColor(Color.rgb(89, 139, 125));
			mLabel2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			mBg2.setVisibility(View.VISIBLE);
			break;
		case 3:
		case 4:
			mLabel3.setTextColor(Color.rgb(89, 139, 125));
			mLabel3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			mBg3.setVisibility(View.VISIBLE);
			//只显示当前方向的箭头
			if(i==3){
				mDown.setVisibility(View.GONE);
			}else {
				mUp.setVisibility(View.GONE);
			}
			break;
	}
	// Each sort change reloads from page 1 through onRefresh.
	mRefreshLayout.autoRefresh();
}
}

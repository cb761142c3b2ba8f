/*
 * Builds a category browser with three parts: a left list of top-level categories that expand to
 * show their second-level children, a three-column grid on the right of third-level items, and a
 * banner image that opens a web page. initView attaches empty adapters and the cart button. On
 * success, getData rebuilds the category tree and defaults the banner and grid to the first child
 * of the first category. The adapters receive this fragment, and setRightUrl, changeRightData and
 * setId change the banner, the grid or the selection later. mUrl is shared by the banner click and
 * setRightUrl.
 */
package com.cy.tea_demo.m2_bazaar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category;
import com.cy.tea_demo.entity.Entity_Category_lv0;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_Left;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_Right;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 茶市集
 */
@BindLayout(R.layout.fragment_bazaar)
public class Fragment_Bazaar extends BaseFragment {

    @BindView(R.id.iv_bazaar)
    ImageView mIvBazaar;
    @BindView(R.id.rcv_bazaar_left)
    RecyclerView mRcvBazaarLeft;
    @BindView(R.id.rcv_bazaar_right)
    RecyclerView mRcvBazaarRight;

    /**
     * Both adapters are built with this fragment so they can reach its public methods.
     */
    Adapter_Bazaar_Left mAdapterLeft;
    Adapter_Bazaar_Right mAdapterRight;

    QBadgeView mBadgeView;
    /**
     * Level-0 entries, each holding its second-level children as sub-items; the same list instance
     * is handed to the left adapter.
     */
    List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Category to select in the left list after a load; only values above zero have any effect.
     */
    int mId = 0;
    /**
     * Read when the banner is tapped, not when the listener is attached, so the last value set
     * here or by setRightUrl wins.
     */
    String mUrl = "";

    public static Fragment_Bazaar newInstance(){
        Fragment_Bazaar fragment_bazaar = new Fragment_Bazaar();
        Bundle bundle = new Bundle();
        fragment_bazaar.setArguments(bundle);
        return  fragment_bazaar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackGone(true);
        settitleText("茶市集", "");
        setTitle2Image(R.drawable.index_shop, 0);

        // Adapters start with no data; getData fills them.
        mAdapterLeft = new Adapter_Bazaar_Left(null, this);
        bindRecycleview(mRcvBazaarLeft, mAdapterLeft);

        mAdapterRight = new Adapter_Bazaar_Right(null, this);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        bindRecycleview(mRcvBazaarRight, mAdapterRight, layoutManager);

        // The second toolbar slot opens the cart screen.
        mToolbarTitle2.setOnClickListener(view -> {
            baseStart(Fragment_ShopCar.newInstance());
        });
    }

    @Override
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.mall.category, map, Bean_Category.class, new callBackListener<Bean_Category>() {
            @Override
            protected void onState10000(int b, Response response, Bean_Category o) {

                // Re-attached on every successful load; it posts an RXbus_Father_Start event
                // carrying a web view fragment for mUrl instead of starting it directly.
                mIvBazaar.setOnClickListener(view -> {
                    BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER,mUrl, null)));
                });
                // Cleared first so a repeated load does not append duplicate groups.
                mData.clear();
                // A null result list counts as an empty one.
                if (o.getResult() == null) {
                    o.setResult(new ArrayList<>());
                }
                //右侧连接
                if (o.getResult() != null &&
                        o.getResult().size()>0 &&
                        o.getResult().get(0) != null &&
                        o.getResult().get(0).getCategory2().size() > 0) {
                    mUrl = o.getResult().get(0).getCategory2().get(0).getUrl();
                    ImageUtil.loadImage(o.getResult().get(0).getCategory2().get(0).getImage(), mIvBazaar,true,false);
                }

                // Each parent becomes a level-0 node with its name and id, and its children are
                // added as sub-items in server order.
                for (Bean_Category.ResultBean parent : o.getResult()) {
                    Entity_Category_lv0 level0 = new Entity_Category_lv0(parent.getName(), parent.getId());
                    for (Bean_Category.ResultBean.Category2Bean child : parent.getCategory2()) {
                        level0.addSubItem(child);
                    }
                    mData.add(level0);
                }
                mAdapterLeft.setNewData(mData);
                // The first group is expanded only while mIsFirst is set, so later reloads do not
                // force it open again.
                if (mIsFirst){
                    mAdapterLeft.expand(0);
                    mIsFirst = false;
                }
                // If the first category has no child, the right grid keeps whatever it showed
                // before.
                if (o.getResult().size() > 0 &&
                        o.getResult().get(0) != null &&
                        o.getResult().get(0).getCategory2().size() > 0) {
                    mAdapterRight.setNewData(o.getResult().get(0).getCategory2().get(0).getCategory3());
                }

                // Runs after setNewData so the selection applies to the freshly loaded list.
                if (mId > 0){
                    mAdapterLeft.setClick(mId);
                }
            }
        });
    }

    /**
     * 设置购物车数量
     * @param size
     */
    public void setShopCarSzie(int size) {
        // Badge is created on first use and bound to the toolbar cart icon.
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(mActivity);
            mBadgeView.bindTarget(mToolbarTitle2);
        }
        // Zero hides the badge; any other count shows as text, e.g. 3 shows "3".
        mBadgeView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mBadgeView.setBadgeText(size + "");
    }


    /**
     * Replaces the banner target and image; the existing click listener picks up the new url.
     */
    public void setRightUrl(String url,String imageUrl){
        mUrl = url;
        ImageUtil.loadImage(imageUrl, mIvBazaar,true,false);
    }

    public void changeRightData(List<Bean_Category.ResultBean.Category2Bean.Category3Bean> data){
        mAdapterRight.setNewData(data);
    }

    /**
     * A positive id triggers a reload, which ends by selecting that id.
     */
    public void setId(int id){
        this.mId = id;
        if (mId > 0){
            getData();
        }
    }
}

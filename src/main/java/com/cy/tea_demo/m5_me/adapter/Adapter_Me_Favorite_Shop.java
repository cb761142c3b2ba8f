/*
 * Binds favorite-shop rows with name, circular logo and a star score. A tap opens the shop detail
 * for the row's fav_id. The cancel icon asks for confirmation, and then toFavorite posts the id
 * with type 2 to favoriteAdd. Once that request succeeds, the row is removed at the position read
 * when the dialog was confirmed.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Favorite_Shops;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.MyStarBar;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Me_Favorite_Shop extends BaseQuickAdapter<Bean_Favorite_Shops.ResultBean,
        BaseViewHolder> {

    BaseFragment mBaseFragment;

    public Adapter_Me_Favorite_Shop(@Nullable List<Bean_Favorite_Shops.ResultBean> data,
                                    BaseFragment baseFragment) {
        // Each row uses item_me_favorite_shop; mBaseFragment drives navigation and the HTTP calls.
        super(R.layout.item_me_favorite_shop, data);

        this.mBaseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_Favorite_Shops.ResultBean bean) {

        helper.itemView.setBackgroundResource(R.drawable.selector_white);
        //顶部视图仅首项显示
        helper.setGone(R.id.v_fuck_view,helper.getLayoutPosition()==0);

        //数据合成
        MyStarBar starBar = helper.getView(R.id.star_item_favorite_shop);
        starBar.setIsIndicator(true);
        starBar.setStarRating(bean.getShop_score());

        helper.setText(R.id.tv_item_home_1, bean.getShop_name());
        ImageUtil.loadImageCircle(bean.getShop_logo_str(), (ImageView) helper
                .getView(R.id.iv_item_home));

        // Only the cancel icon starts removal; a tap elsewhere on the row opens the shop.
        helper.getView(R.id.iv_item_favorite_cancel)
                .setOnClickListener(v -> {//移除收藏
                    //弹窗
                    PopUp_Helper.show2ButtonSimple(true,
                            (Activity) mContext, "是否把此商店从收藏列表移除?",
                            new PopUp_Helper.pupUpListener() {
                                @Override
                                public void isRight(boolean isRight) {
                                    if (!isRight) {
                                        return;
                                    }
                                    // The position is read at confirmation, not at bind time.
                                    toFavorite(bean.getFav_id(), helper.getLayoutPosition());
                                }
                            });
                });

        //进入店铺详情
        helper.itemView.setOnClickListener(view -> {
            // fav_id is passed as the id the company detail opens with.
            mBaseFragment.start(Fragment_Bazaar_Company_Detail.newInstance(
                    bean.getFav_id(),false));
        });
    }

    /**
     * 移除收藏
     */
    final void toFavorite(int id, final int position) {

        //设置参数
        Map<String, Object> params = new HashMap<>();
        params.put("favoriteId", id);
        // This adapter sends type 2; the goods adapter sends 1 to the same favoriteAdd address.
        params.put("type", 2);

        HttpUtil.PostMap(mBaseFragment, true, true, Url_Final.user.favoriteAdd,
                params, BaseBean.class, new callBackListener<BaseBean>() {
                    // The row is removed only on success, so a failed request leaves the list
                    // unchanged.
                    @Override
                    protected void onState10000(int what, Response<BaseBean> response,
                                                BaseBean baseBean) {
                        //消除对应的店铺
                        remove(position);
                    }
                });
    }
}

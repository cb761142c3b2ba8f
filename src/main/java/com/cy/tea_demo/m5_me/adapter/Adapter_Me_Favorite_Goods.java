/*
 * Binds favorite-goods cards showing name, price and picture. A tap opens the goods detail for the
 * row's fav_id. A long press asks for confirmation, and then toFavorite posts the id with type 1
 * to favoriteAdd. Once that request succeeds, the row is removed at the position read when the
 * dialog was confirmed.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Favorite_Goods;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class Adapter_Me_Favorite_Goods extends BaseQuickAdapter<Bean_Favorite_Goods.ResultBean, BaseViewHolder> {
    private final SupportFragment mFragment;

    public Adapter_Me_Favorite_Goods(@Nullable List<Bean_Favorite_Goods.ResultBean> data,
                                     SupportFragment fragment) {
        super(R.layout.item_me_favorite, data);

        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_Favorite_Goods.ResultBean bean) {

        helper.itemView.setBackgroundResource(R.drawable.selector_white);

        helper.setText(R.id.tv_item_favorite_title, bean.getGoods_name())
                .setText(R.id.tv_item_favorite_text, "¥" + bean.getLog_price());

        // The image view's height is adjusted through Common_Helper before the picture loads into
        // it.
        Common_Helper.setImageHeight((ImageView) helper.getView(R.id.iv_item_favorite_1));
        ImageUtil.loadImage(bean.getGoods_image_str(), (ImageView) helper
                .getView(R.id.iv_item_favorite_1), true, false);

        helper.itemView.setOnClickListener(v -> {
            // fav_id is passed as the id the detail screen opens with.
            mFragment.start(Fragment_Bazaar_Goods_Detail.newInstance(bean.getFav_id(),false));
        });

        helper.itemView.setOnLongClickListener(v -> {
            PopUp_Helper.show2ButtonSimple(true,(Activity) mContext, "是否把此商品从收藏列表移除?",
                    new PopUp_Helper.pupUpListener() {
                        @Override
                        public void isRight(boolean isRight) {
                            if (!isRight) {
                                return;
                            }
                            // The position is read when the dialog is confirmed, not when the row
                            // was bound.
                            toFavorite(bean.getFav_id(),helper.getLayoutPosition());
                        }
                    });
            // Returning true consumes the long press, so the row's click listener doesn't also
            // fire.
            return true;
        });
    }

    /**
     * 移除收藏
     */
    final void toFavorite(int id, final int position) {

        //设置参数
        Map<String, Object> params = new HashMap<>();
        params.put("favoriteId", id);
        // This adapter sends type 1; the shop adapter sends 2 to the same favoriteAdd address.
        params.put("type", 1);

        HttpUtil.PostMap(mFragment, true, true, Url_Final.user.favoriteAdd,
                params, BaseBean.class, new callBackListener<BaseBean>() {
                    // Only the success callback removes the row, so a failed request leaves the
                    // list unchanged.
                    @Override
                    protected void onState10000(int what, Response<BaseBean> response,
                                                BaseBean baseBean) {
                        //消除对应的商品
                        remove(position);
                    }
                });
    }
}

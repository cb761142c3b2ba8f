/*
 * Binds a user's viewed-goods footprint records into rows showing name, price and picture. Tapping
 * a row opens the goods detail page through the hosting fragment. A long press shows a confirm
 * dialog, and a yes posts a delete request through toDelete. The row is removed from the list only
 * inside the request's onState10000 callback. The fragment given to the constructor both starts
 * new pages and owns the HTTP request.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_FootList;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Me_Looked extends BaseQuickAdapter<Bean_FootList.ResultBean, BaseViewHolder> {

    /**
     * Host fragment, used for navigation in the click handler and as the owner of the delete
     * request; both paths dereference it, so it must not be null.
     */
    private BaseFragment mSupportFragment;

    public Adapter_Me_Looked(@Nullable List<Bean_FootList.ResultBean> data, BaseFragment fragment) {
        super(R.layout.item_me_looked, data);
        mSupportFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_FootList.ResultBean item) {
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        holder.setText(R.id.tv_item_home_1, item.getGoods_name()).setText(R.id.tv_item_home_2, "¥" + item.getPromotion_price());
        ImageUtil.loadImage(item.getPicture(),
                (ImageView) holder.getView(R.id.iv_item_home), true, false);
        holder.itemView.setOnClickListener(v -> {
            // Integer.parseInt turns a goods_id such as "12" into 12 and throws
            // NumberFormatException if goods_id is not a decimal integer string.
            mSupportFragment.start(Fragment_Bazaar_Goods_Detail.newInstance(Integer.parseInt(item.getGoods_id()), false));
        });
        holder.itemView.setOnLongClickListener(v -> {
            PopUp_Helper.show2ButtonSimple(true, (Activity) mContext, "是否删除此条记录?", new PopUp_Helper.pupUpListener() {
                @Override
                public void isRight(boolean isRight) {
                    // The row position is read when the user answers the dialog, not when the row
                    // was bound, so it reflects where the row sits at that moment.
                    if (isRight) toDelete(item.getId(), holder.getLayoutPosition());
                }
            });
            // Returning true consumes the long press, so the row's click listener does not also
            // open the detail page.
            return true;
        });
    }

    /**
     * 删除足迹
     *
     * @param id  足迹id
     * @param pos 下标
     */
    final void toDelete(int id, int pos) {
        // Sends the footprint id as the only form field, under the key footprintId.
        Map<String, Object> param = new HashMap<>();
        param.put("footprintId", id);
        HttpUtil.PostMap(mSupportFragment, true, true, Url_Final.user.footprintDel, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean bean) {
                // BaseQuickAdapter.remove drops the item at pos from the adapter's data and
                // notifies the view of the removal.
                remove(pos);
            }
        });
    }
}

/*
 * Lists the user's shipping addresses, one row each with consignee, phone, address and controls to
 * set the default, edit or delete. mDefaultPosition holds the list position of the default row.
 * Binding sets it, and the set-default and delete callbacks keep it in line with mData so the old
 * default can be cleared without a search. When the hosting fragment's isresult argument is true,
 * tapping a row hands that address back and closes the fragment.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_AddressLIst;
import com.cy.tea_demo.m5_me.setting.Fragment_Setting_Add_Address;
import com.cy.tea_demo.m5_me.setting.Fragment_Setting_Address_List;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Me_Address_List extends BaseQuickAdapter<Bean_AddressLIst.ResultBean, BaseViewHolder> {
    /**
     * -1 means no default position is known; it is set only when a default row is bound or made
     * default.
     */
    public int mDefaultPosition = -1;
    Fragment_Setting_Address_List baseFragment;

    public Adapter_Me_Address_List(@Nullable List<Bean_AddressLIst.ResultBean> data,
                                   Fragment_Setting_Address_List baseFragment) {
        super(R.layout.item_setting_address_list, data);

        this.baseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_AddressLIst.ResultBean bean) {
        //数据对应
        helper.setText(R.id.tv_address_list_a1, "收货人："+bean.getConsigner())
                .setText(R.id.tv_address_list_a2, bean.getMobile())
                .setText(R.id.tv_address_list_a3, "收货地址："+bean.getAddress());

        //默认地址合成
        final TextView defaultView = helper.getView(R.id.tv_address_list_b1);
        // Any nonzero is_default counts as default.
        final boolean isDefault = (bean.getIs_default() != 0);
        if (isDefault) {
            // Rebinding the default row refreshes its recorded position; if two rows were flagged
            // default, the last one bound wins.
            mDefaultPosition = helper.getLayoutPosition();
        }
        defaultView.setText(isDefault ? "默认地址" : "设为默认地址");
        defaultView.setTextColor(ContextCompat.getColor(mContext,
                isDefault ? R.color.title_color : R.color.textcolor_black));
        defaultView.setCompoundDrawablesWithIntrinsicBounds(
                isDefault ? R.drawable.gwc_gx : R.drawable.tjshdz_mr, 0, 0, 0);

        //事件监听
        //进行数据返回
        helper.itemView.setOnClickListener(v -> {//item事件
            //获取相关判断
            if (!baseFragment.getArguments().getBoolean("isresult")) {
                // Without isresult set to true in the fragment's arguments, a row tap does
                // nothing.
                return;
            }
            //参数为包裹
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            // The result is set before pop, which closes this fragment and returns to its caller.
            baseFragment.setFragmentResult(Fragment_Setting_Address_List.RESULT_CODE, bundle);  // 设置回传的结果
            baseFragment.pop();
        });

        helper.getView(R.id.tv_address_list_b1).setOnClickListener(view -> {//设为默认事件
            // A row that is already default only shows a toast; no request is sent.
            if (isDefault) {
                ToastUtil.Short("已经是默认地址了!");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("id", bean.getId());
                // The address id is posted to setDefaultAddress; local state changes only in the
                // success callback, so a failed request leaves the list as it was.
                HttpUtil.PostMap(baseFragment, false, true, Url_Final.user.setDefaultAddress, params, BaseBean.class,
                        new callBackListener<BaseBean>() {
                            @Override
                            protected void onState10000(int what, Response<BaseBean> response, BaseBean baseBean) {
                                // The previous default, if known, is cleared in mData so only one
                                // row stays flagged.
                                if (mDefaultPosition >= 0) {
                                    mData.get(mDefaultPosition).setIs_default(0);
                                }
                                // The position is that of the tapped address when the response
                                // arrives, even if its holder now shows another row.
                                mDefaultPosition = mData.indexOf(bean);
                                bean.setIs_default(1);
                                // A full redraw repaints both the old and the new default rows.
                                notifyDataSetChanged();
                            }
                        });
            }
        });

        helper.getView(R.id.tv_address_list_b3).setOnClickListener(view -> {
            //删除地址
            PopUp_Helper.show2ButtonSimple(true, baseFragment.getActivity(), "是否删除此地址?", new PopUp_Helper.pupUpListener() {
                @Override
                public void isRight(boolean isRight) {
                    // The delete request is sent only after the confirm dialog reports true.
                    if (isRight) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("id", bean.getId());
                        HttpUtil.PostMap(baseFragment, false, true, Url_Final.user.deleteAddress,
                                params, BaseBean.class, new callBackListener<BaseBean>() {
                                    @Override
                                    protected void onState10000(int what, Response<BaseBean> response, BaseBean baseBean) {
                                        // If the deleted row was the default, its position is
                                        // forgotten; if it was above, the default's position
                                        // follows. The row is found by its address, not by the
                                        // holder, which may show another row by now.
                                        int position = mData.indexOf(bean);
                                        // For example, with the default at 3, deleting row 1 moves
                                        // it to 2, deleting row 3 clears it, and deleting row 5
                                        // leaves it at 3.
                                        if (mDefaultPosition == position) {
                                            mDefaultPosition = -1;
                                        } else if (position < mDefaultPosition) {
                                            mDefaultPosition--;
                                        }
                                        // remove drops the row from mData and notifies the list of
                                        // the removal.
                                        remove(position);
                                        notifyItemChanged(helper.getLayoutPosition());
                                    }
                                });
                    }
                }
            });
        });

        helper.getView(R.id.tv_address_list_b2).setOnClickListener(view -> {
            // Opens the edit screen for this address id with request code 291.
            baseFragment.startForResult(Fragment_Setting_Add_Address.newInstance(
                    bean.getId()), 291);
        });
    }
}

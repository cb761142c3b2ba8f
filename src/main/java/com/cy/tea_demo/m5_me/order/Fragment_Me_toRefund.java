/*
 * Runs the screen that files either a refund or a return request for one order, chosen by the "is"
 * flag that newInstance stores with the order id. initView sets the titles, labels and visible
 * section for that mode, and getData loads the order detail plus the reason and goods-status lists
 * that the pick dialogs use. Picks from those dialogs land in mSelectType and mSelectShodao, which
 * the submit click checks before asking for confirmation. Picked images are uploaded one by one
 * and their URLs gathered in mUploadedUrls. The final upload success calls toCommit, which posts
 * the request, reports the result to the previous screen and the bus, and closes the screen.
 */
package com.cy.tea_demo.m5_me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Order_Detail;
import com.cy.tea_demo.m5_me.adapter.Adapter_Select_Image_5;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.Bean_Refund_Type;
import com.mitetix.mylibrary.entity.rx.Rxbus_update;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.mitetix.mylibrary.weidgt.dialog.Dialog_Bottom_Refund;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请退款
 * A simple {@link Fragment} subclass.
 */
@BindLayout(R.layout.fragment_order_torefund)
public class Fragment_Me_toRefund extends BaseFragment {

    @BindView(R.id.rcv_torefund_1)
    RecyclerView mRcvTorefund1;
    @BindView(R.id.tv_torefund_yuanyin)
    TextView mTvTorefundYuanyin;
    @BindView(R.id.tv_torefund_money)
    TextView mTvTorefundMoney;
    @BindView(R.id.et_torefund_shuoming)
    ClearEditText mEtTorefundShuoming;
    @BindView(R.id.tv_ordfer_torefund_time)
    TextView mTvOrdferTorefundTime;
    @BindView(R.id.rcv_torefund_2)
    RecyclerView mRcvTorefund2;
    @BindView(R.id.bt_torefund)
    StateButton mBtTorefund;
    @BindView(R.id.tv_torefund_huowuzhuangtai)
    TextView mTvShoudao;
    @BindView(R.id.tv_tdyasui12)
    TextView 退款退货;
    @BindView(R.id.et_torefund_kuaidino)
    ClearEditText 快递单号;
    @BindView(R.id.et_torefund_kuaidiming)
    ClearEditText 快递名称;
    @BindView(R.id.tv_torefund_say)
    TextView mTvtoSay;

    private Dialog_Bottom_Refund mBottomDialog;
    /**
     * True for a return request and false for a refund. It is read once in initView and then
     * steers the validation, the reason filtering and the fields toCommit sends.
     */
    private boolean mIsTuiHuo;

    /**
     * Stores the order id under "id" and the mode under "is". getData and toCommit read "id" back
     * from the arguments.
     */
    public static Fragment_Me_toRefund newInstance(boolean isTuiHuo,String orderId) {
        Fragment_Me_toRefund fragment = new Fragment_Me_toRefund();
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putBoolean("is", isTuiHuo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Adapter_Me_Order_Detail mAdapter;
    private Adapter_Select_Image_5 mAdapter_image;

    /**
     * Reads the mode from the given bundle under the "is" key. The image adapter starts with no
     * data, and calculate(false) runs again whenever the selection is replaced. Nested scrolling
     * is turned off on both lists.
     */
    @Override
    public void initView(Bundle state) {
        mIsTuiHuo = state.getBoolean("is");
        settitleText(mIsTuiHuo?"申请退货":"申请退款","");
        mAdapter = new Adapter_Me_Order_Detail(null);
        bindRecycleview(mRcvTorefund1, mAdapter);
        mAdapter_image = new Adapter_Select_Image_5(null, this);
        bindRecycleview(mRcvTorefund2, mAdapter_image, new GridLayoutManager(mActivity, 3));
        mRcvTorefund1.setHasFixedSize(true);
        mRcvTorefund1.setNestedScrollingEnabled(false);
        mRcvTorefund2.setHasFixedSize(true);
        mRcvTorefund2.setNestedScrollingEnabled(false);
        mAdapter_image.calculate(false);
        退款退货.setText(mIsTuiHuo?"退货原因":"退款原因");
        mTvtoSay.setText(mIsTuiHuo?"退货说明":"退款说明");
        mEtTorefundShuoming.setHint(mIsTuiHuo?"点击填写退货说明":"点击填写退款说明");
        // Return mode hides ll_k2 and refund mode hides ll_k1, so only one of the two sections is
        // shown.
        if(mIsTuiHuo){
            mView.findViewById(R.id.ll_k2).setVisibility(View.GONE);
        }else{
            mView.findViewById(R.id.ll_k1).setVisibility(View.GONE);
        }
    }

    /**
     * Both stay null until their getData responses arrive. They are the lists handed to the bottom
     * dialogs.
     */
    private List<Bean_Refund_Type.ResultBean> mReasonTypes;
    private List<Bean_Refund_Type.ResultBean> mGoodsStatusTypes;

    /**
     * Sends three requests that share the same orderId map. Only the success callbacks are
     * overridden, and each fills separate state, so they may complete in any order.
     */
    @Override
    public void getData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("orderId", getArguments().getString("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.order.orderDetail, map, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            protected void onState10000(int what, Response<Bean_OrderDetail> response, Bean_OrderDetail data) {
                mAdapter.setmShopName(data.getResult().getShop_name());
                mAdapter.setNewData(data.getResult().getGoods_info());
                mTvTorefundMoney.setText("¥" + data.getResult().getOrder_money());
            }
        });
        //退款退款原因
        HttpUtil.PostMap(this, false, true, Url_Final.order.refundReason, map, Bean_Refund_Type.class, new callBackListener<Bean_Refund_Type>() {
            @Override
            protected void onState10000(int what, Response<Bean_Refund_Type> response, Bean_Refund_Type data) {
                // Walks backwards so that removing index i leaves the indices still to visit
                // unchanged. Return mode keeps types up to 8 and refund mode keeps those above 8.
                // For types "3" and "9", return mode keeps "3" and refund mode keeps "9".
                for (int i = data.getResult().size()-1; i >=0; i--) {
                    if (mIsTuiHuo) {
                        if (Common_Helper.string2Int(data.getResult().get(i).getType()) > 8) {
                            data.getResult().remove(i);
                        }
                    }else{
                        if (Common_Helper.string2Int(data.getResult().get(i).getType()) <= 8) {
                            data.getResult().remove(i);
                        }
                    }
                }
                mReasonTypes = data.getResult();
            }
        });
        //收货状态
        HttpUtil.PostMap(this, false, true, Url_Final.order.refundGoodsStatus, map, Bean_Refund_Type.class, new callBackListener<Bean_Refund_Type>() {
            @Override
            protected void onState10000(int what, Response<Bean_Refund_Type> response, Bean_Refund_Type data) {
                mGoodsStatusTypes = data.getResult();
            }
        });
    }

    /**
     * Ids picked in the dialogs. Null means nothing has been chosen yet, which blocks submit.
     */
    private String mSelectType = null;
    private String mSelectShodao = null;

    /**
     * Each of the two label clicks opens a fresh bottom dialog over its stored list and writes the
     * picked id and name back. The submit click validates the form and then asks for confirmation.
     */
    @OnClick({R.id.tv_torefund_yuanyin, R.id.bt_torefund, R.id.tv_torefund_huowuzhuangtai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_torefund_yuanyin:
                mBottomDialog = new Dialog_Bottom_Refund(this, mReasonTypes, new Dialog_Bottom_Refund.ImageListener() {
                    @Override
                    public void onClick(String id, String name) {
                        mSelectType = id;
                        mTvTorefundYuanyin.setText(name);
                    }
                });
                mBottomDialog.show();
                break;
            case R.id.tv_torefund_huowuzhuangtai:
                mBottomDialog = new Dialog_Bottom_Refund(this, mGoodsStatusTypes, new Dialog_Bottom_Refund.ImageListener() {
                    @Override
                    public void onClick(String id, String name) {
                        mSelectShodao = id;
                        mTvShoudao.setText(name);
                    }
                });
                mBottomDialog.show();
                break;
            case R.id.bt_torefund:
                // The checks run in this order, and the first failure shows a toast and stops:
                // reason, then goods status in refund mode only, then the explanation, then both
                // courier fields in return mode only.
                if (mSelectType == null) {
                    ToastUtil.Short("您还未选择原因");
                    return;
                }
                if (!mIsTuiHuo) {
                    if (mSelectShodao == null) {
                        ToastUtil.Short("您还未选择收货状态");
                        return;
                    }
                }
                if (TextUtils.isEmpty(getText(mEtTorefundShuoming))) {
                    ToastUtil.Short("您还未填写说明");
                    return;
                }
                if(mIsTuiHuo){
                    if(getText(快递单号).length()==0 || getText(快递名称).length()==0){
                        ToastUtil.Short("快递单号和快递名称不能为空");
                        return;
                    }
                }
                // In return mode the prompt string has its refund wording replaced with the return
                // wording before it is shown.
                PopUp_Helper.show2ButtonSimple(true,mActivity, "确定进行退款操作?".replace("退款", mIsTuiHuo?"退货":"退款"), new PopUp_Helper.pupUpListener() {
                    @Override
                    public void isRight(boolean confirmed) {
                        if(!confirmed){
                            return;
                        }
                        // Clears URLs left from an earlier attempt, so a resubmit after a failed
                        // upload starts from an empty list.
                        mUploadedUrls.clear();
                        final List<LocalMedia> data = mAdapter_image.getData();
                        // A list whose only entry has an empty path holds no picked image, so the
                        // request is sent at once with an empty JSON array.
                        if(data.size()==1&& TextUtils.isEmpty(data.get(0).getPath())){
                            toCommit("[]");
                        }else {
                            // A trailing entry with an empty path is not a picked image and is
                            // left out of the count. For [a, b, empty] the count is 2, and for
                            // five picked images with no empty entry it is 5.
                            mUploadSize = TextUtils.isEmpty(data.get(data.size() - 1).getPath()) ? data.size() - 1 : data.size();
                            if(mUploadSize>0) mDialog.show(mActivity, "正在上传");
                            for (int i = 0; i < mUploadSize; i++) {
                                // Uploads the compressed file when one exists and otherwise the
                                // original path. All uploads start together, and their callbacks
                                // count down mUploadSize.
                                toUpload(data.get(i).isCompressed() ? data.get(i).getCompressPath() : data.get(i).getPath());
                            }
                        }
                    }
                });


                break;
        }
    }

    /**
     * A cancelled pick changes nothing. A non-empty pick replaces the image list, and
     * calculate(false) runs again as in initView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {//点击取消
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            mAdapter_image.setNewData(selectList);
            mAdapter_image.calculate(false);
        }
    }

    /**
     * The position argument is not read. The call passes this fragment, the limit 5 and the
     * adapter's current list to ImageUtil.initPhoto.
     */
    public void ShowBottom(int position) {
        ImageUtil.initPhoto(this, false, 5, false, mAdapter_image.getData());
    }

    /**
     * Number of upload results still awaited. The submit step sets it, and the upload success
     * callback counts it down.
     */
    private volatile int mUploadSize = 0;

    /**
     * Takes the images as a JSON array string and builds the request from the current picks and
     * text fields. refundPath is 2 for a return and 1 for a refund. Refund mode adds the
     * goods-status id as refundKind, while return mode adds the tracking number and courier name
     * instead.
     */
    private void toCommit(String images) {
        final Map<String, Object> map = new HashMap<>();
        map.put("orderId", getArguments().getString("id"));
        map.put("refundType", mSelectType);
        map.put("refundReason", getText(mEtTorefundShuoming));
        map.put("images", images);
        map.put("refundPath", mIsTuiHuo?2:1);
        if(!mIsTuiHuo) {
            map.put("refundKind", mSelectShodao);
        }else{
            map.put("logisticsCode", getText(快递单号));
            map.put("refund_shipping_company", getText(快递名称));
        }
        HttpUtil.PostMap(this, false, true, Url_Final.order.applyRefund, map, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            protected void onState10000(int what, Response<Bean_OrderDetail> response, Bean_OrderDetail data) {
                ToastUtil.Long("提交成功");
                Bundle bundle = new Bundle();
                bundle.putString("update","123");
                setFragmentResult(100,bundle);
                bus.post(new Rxbus_update(getClass().getSimpleName(), 1));
                pop();
            }
        });
    }

    /**
     * URLs from successful uploads, kept in the order the uploads finish rather than the order of
     * the images.
     */
    private List<String> mUploadedUrls = new ArrayList<String>();

    /**
     * Uploads one file with request code 127. Each success seen while the count is above 1 lowers
     * mUploadSize and keeps its URL. The success seen at count 1 adds the last URL, closes the
     * dialog and commits them all. With 3 images the count goes 3, 2, 1, and the third success
     * sends all three URLs.
     */
    private void toUpload(String path) {
        mDialog.show(mActivity, "正在上传");
        HttpUtil.upLoad(127, Url_Final.index.uploadImage, path, new HttpUtil.upLoadListener() {
            @Override
            public void uploadSuccess(String url) {
                if (mUploadSize == 1) {
                    mUploadedUrls.add(url);
                    mDialog.cancel();
                    toCommit(JsonMananger.ListToJson(mUploadedUrls));
                } else {
                    mUploadSize--;
                    mUploadedUrls.add(url);
                }
            }

            @Override
            public void upLoadFail(String msg) {
                ToastUtil.Short("部分图片上传失败,请重新提交");
                mDialog.cancel();
            }

            @Override
            public void finish() {

            }
        });
    }
}

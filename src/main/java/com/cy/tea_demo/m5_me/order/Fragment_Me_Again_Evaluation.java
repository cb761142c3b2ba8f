/*
 * Lets the user add a follow-up review to an order. It shows the order's first product, a
 * description field and a grid of up to three images. Tapping a grid cell calls ShowBottom, which
 * opens the picker; the result comes back in onActivityResult and replaces the grid. On a
 * confirmed submit, each real image is uploaded through toUpload. mUploadSize counts down the
 * uploads still waiting, and the success that finds it at 1 calls toCommit. toCommit posts the
 * text with the collected URLs, then reports result 100, sends a bus event and pops the screen.
 */
package com.cy.tea_demo.m5_me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Order_Evaluation;
import com.cy.tea_demo.m5_me.adapter.Adapter_Select_Image;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.rx.Rxbus_update;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.fragment_order_again_evaluation)
public class Fragment_Me_Again_Evaluation extends BaseFragment {
    @BindView(R.id.rcv_to_evaluation_1)
    RecyclerView mRcvToEvaluation1;
    @BindView(R.id.et_to_evaluation_shuoming)
    ClearEditText mEtToEvaluationShuoming;
    @BindView(R.id.rcv_to_evaluation_2)
    RecyclerView mRcvToEvaluation2;
    @BindView(R.id.bt_to_evaluation)
    StateButton mBtToEvaluation;
    private Adapter_Me_Order_Evaluation mAdapter;
    private Adapter_Select_Image mAdapter_image;
    /**
     * Holds the URLs returned by successful uploads, in the order they come back. It is cleared at
     * the start of each confirmed submit.
     */
    private List<String> mUploadedUrls = new ArrayList<>();
    /**
     * The number of uploads not yet reported as successful. It is set before the uploads start and
     * decremented in uploadSuccess.
     */
    private volatile int mUploadSize = 0;

    /**
     * The order id is stored under "id", which getData and toCommit read back.
     */
    public static Fragment_Me_Again_Evaluation newInstance(String id) {
        Fragment_Me_Again_Evaluation fragment = new Fragment_Me_Again_Evaluation();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("追加评价", "");
        mAdapter = new Adapter_Me_Order_Evaluation(null, false);
        bindRecycleview(mRcvToEvaluation1, mAdapter);
        //图片创建
        mAdapter_image = new Adapter_Select_Image(null, this);
        bindRecycleview(mRcvToEvaluation2, mAdapter_image, new GridLayoutManager(mActivity, 3));
        mRcvToEvaluation1.setHasFixedSize(true);
        mRcvToEvaluation1.setNestedScrollingEnabled(false);
        mRcvToEvaluation2.setHasFixedSize(true);
        mRcvToEvaluation2.setNestedScrollingEnabled(false);
        // The grid starts empty, so calculate adds the single add cell the user first sees.
        mAdapter_image.calculate(false);
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap();
        map.put("orderId", getArguments().getString("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.order.orderDetail, map, Bean_OrderDetail.class,
                new callBackListener<Bean_OrderDetail>() {
                    @Override
                    protected void onState10000(int state, Response<Bean_OrderDetail> response, Bean_OrderDetail orderDetail) {
                        List<Bean_OrderDetail.ResultBean.GoodsInfoBean> goods = new ArrayList<>();
                        // Only the first goods entry is listed, so goods_info must hold at least
                        // one item.
                        goods.add(orderDetail.getResult().getGoods_info().get(0));
                        mAdapter.setNewData(goods);
                    }
                });

    }

    @OnClick({R.id.bt_to_evaluation})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_to_evaluation) {
            // An empty description stops the submit before any dialog appears.
            if (TextUtils.isEmpty(getText(mEtToEvaluationShuoming))) {
                ToastUtil.Short("您还未填写说明");
                return;
            }
            PopUp_Helper.show2ButtonSimple(true, mActivity, "确定对此订单进行评价?", new PopUp_Helper.pupUpListener() {
                @Override
                public void isRight(boolean confirmed) {
                    if (!confirmed) {
                        return;
                    }
                    mUploadedUrls.clear();
                    List<LocalMedia> data = mAdapter_image.getData();
                    //先看无图提交
                    if (data.size() == 0 || (data.size() == 1 && TextUtils.isEmpty(data.get(0).getPath()))) {
                        toCommit("");
                        return;
                    }
                    //程序为最后一个+时,去除+
                    mUploadSize = TextUtils.isEmpty(data.get(data.size() - 1).getPath()) ? data.size() - 1 :
                            data.size();
                    // The trailing add cell is not counted. Example: two images plus an add cell
                    // give size 3 and an empty last path, so mUploadSize becomes 2.
                    if (mUploadSize > 0) {
                        mDialog.show(mActivity, "正在上传");
                    }
                    // Compressed images upload from their compressed path, others from their
                    // original path.
                    for (int i = 0; i < mUploadSize; i++) {
                        toUpload(data.get(i).isCompressed() ? data.get(i).getCompressPath() :
                                data.get(i).getPath());
                    }
                }

            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code CHOOSE_REQUEST replaces the grid with the new selection. An empty
        // selection leaves the grid unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            mAdapter_image.setNewData(selectList);
            // Puts an add cell back after the new selection when it has fewer than three images.
            mAdapter_image.calculate(false);
        }
    }

    /**
     * The position is not used. The picker gets the number 3 and the current grid data, and its
     * result returns through onActivityResult.
     */
    public void ShowBottom(int layoutPosition) {
        ImageUtil.initPhoto(this, false, 3, false, mAdapter_image.getData());
    }

    /**
     * The images field is built from mUploadedUrls joined with commas, and is left out when that
     * list is empty.
     */
    private void toCommit(String images) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", getArguments().getString("id"));
        map.put("content", getText(mEtToEvaluationShuoming));
        //拼接images
        String urls = joinUrls(mUploadedUrls);
        if (!TextUtils.isEmpty(urls)) {
            map.put("images", urls);
        }
        HttpUtil.PostMap(this, false, true, Url_Final_V2.order_v2.againEvaluate, map, Bean_OrderDetail.class,
                new callBackListener<Bean_OrderDetail>() {
                    @Override
                    protected void onState10000(int state, Response<Bean_OrderDetail> response, Bean_OrderDetail orderDetail) {
                        ToastUtil.Long("评价成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("update", "123");
                        // Result code 100, carrying the "update" extra, goes back to the opening
                        // fragment and the order lists are marked for reload (their 待发货 tab comes to
                        // front) before this screen is popped.
                        setFragmentResult(100, bundle);
                        bus.post(new Rxbus_update(getClass().getSimpleName(), 1));
                        pop();
                    }
                });
    }

    /**
     * uploadSuccess treats a count of 1 as the last upload: it stores the URL, closes the dialog
     * and commits. Example: with a count of 2, the first success lowers it to 1 and the second
     * commits two URLs. A failure shows a toast and closes the dialog without committing. A new
     * submit clears the URLs and resets the count.
     */
    private void toUpload(String path) {
        mDialog.show(mActivity, "正在上传");
        HttpUtil.upLoad(127, Url_Final.index.uploadImage, path, new HttpUtil.upLoadListener() {
            @Override
            public void uploadSuccess(String url) {
                if (mUploadSize == 1) {
                    //最后一张了
                    mUploadedUrls.add(url);
                    mDialog.cancel();
                    toCommit(JsonMananger.ListToJson(mUploadedUrls));
                } else {
                    //不是最后一张,剩余数量减一
                    mUploadSize--;
                    mUploadedUrls.add(url);
                }
            }

            @Override
            public void upLoadFail(String errorMsg) {
                ToastUtil.Short("部分图片上传失败,请重新提交");
                mDialog.cancel();
            }

            @Override
            public void finish() {

            }

        });
    }


    /**
     * Appends each URL plus a comma, then drops the final comma. Example: ["a","b"] builds "a,b,"
     * and returns "a,b". An empty list returns "".
     */
    private String joinUrls(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : list) {
            stringBuffer.append(string).append(",");
        }
        return stringBuffer.length() > 1 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
    }


}

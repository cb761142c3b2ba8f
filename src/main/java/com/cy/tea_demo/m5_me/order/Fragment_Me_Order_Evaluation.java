/*
 * Lets the user rate one order. getData loads the order detail and shows its first goods item for
 * scoring, and the user fills in a description, two star bars and optional photos. A button tap
 * validates the input, asks for confirmation, starts one upload per photo and then posts the
 * rating. The uploads share mUploadSize as a countdown and mUploadedUrls as the collected paths,
 * and the last success calls toCommit. On success the page returns result code 100, posts an
 * update event and closes.
 */
package com.cy.tea_demo.m5_me.order;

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
import com.mitetix.mylibrary.weidgt.MyStarBar;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**评价页面*/
@BindLayout(R.layout.fragment_order_evaluation)
public class Fragment_Me_Order_Evaluation extends BaseFragment {
    @BindView(R.id.rcv_to_evaluation_1)
    RecyclerView mRcvToEvaluation1;
    @BindView(R.id.et_to_evaluation_shuoming)
    ClearEditText mEtToEvaluationShuoming;
    @BindView(R.id.rcv_to_evaluation_2)
    RecyclerView mRcvToEvaluation2;
    @BindView(R.id.tv_to_evaluation_time)
    TextView mTvToEvaluationTime;
    @BindView(R.id.star_to_evaluation)
    MyStarBar mStarToEvaluation;
    @BindView(R.id.star_to_evaluation_2)
    MyStarBar mStarToEvaluation2;
    @BindView(R.id.bt_to_evaluation)
    StateButton mBtToEvaluation;

    /**
     * The id is stored under "id" and read back as orderId in both getData and toCommit.
     */
    public static Fragment_Me_Order_Evaluation newInstance(String id) {
        Fragment_Me_Order_Evaluation evaluation = new Fragment_Me_Order_Evaluation();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        evaluation.setArguments(bundle);
        return evaluation;
    }

    /*评价商品*/
    private Adapter_Me_Order_Evaluation mAdapter;
    /*评价图片*/
    private Adapter_Select_Image mAdapter_image;

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("发布评价", "");
        /*评价商品*/
        mAdapter = new Adapter_Me_Order_Evaluation(null);
        bindRecycleview(mRcvToEvaluation1, mAdapter);
        /*评价图片*/
        mAdapter_image = new Adapter_Select_Image(null, this);
        // Selected photos are laid out three to a row.
        bindRecycleview(mRcvToEvaluation2, mAdapter_image, new GridLayoutManager(mActivity, 3));


        // Both star bars are made editable so the user can set a rating; onViewClicked treats 0 on
        // either bar as unrated.
        mStarToEvaluation.setIsIndicator(false);
        mStarToEvaluation2.setIsIndicator(false);

        mRcvToEvaluation1.setHasFixedSize(true);
        mRcvToEvaluation1.setNestedScrollingEnabled(false);
        mRcvToEvaluation2.setHasFixedSize(true);
        mRcvToEvaluation2.setNestedScrollingEnabled(false);
        mAdapter_image.calculate(false);
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getArguments().getString("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.order.orderDetail, map, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            protected void onState10000(int what, Response response, Bean_OrderDetail result) {
                List<Bean_OrderDetail.ResultBean.GoodsInfoBean> beanList = new ArrayList<>();
                // Only the first goods item is offered for scoring, and toCommit later sends its
                // score as the description rating. get(0) throws if the order has no goods.
                beanList.add(result.getResult().getGoods_info().get(0));
                mAdapter.setNewData(beanList);
            }
        });
    }

    @OnClick(R.id.bt_to_evaluation)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_to_evaluation) {
            // Checks run in order: the description, then both star bars, then the goods score (none
            // while the order's goods have not loaded). The first one missing stops submission with
            // a toast.
            if (TextUtils.isEmpty(getText(mEtToEvaluationShuoming))) {
                ToastUtil.Short("您还未填写说明");
                return;
            }
            if (mStarToEvaluation.getStarRating() == 0 || mStarToEvaluation2.getStarRating() == 0) {
                ToastUtil.Short("您还未评分");
                return;
            }

            if (mAdapter.getData().isEmpty() || mAdapter.getData().get(0).getScore() == 0) {
                ToastUtil.Short("您还未评分");
                return;
            }
            /*评价*/
            PopUp_Helper.show2ButtonSimple(true, mActivity, "确定对此订单进行评价?", new PopUp_Helper.pupUpListener() {
                @Override
                public void isRight(boolean confirmed) {
                    if (!confirmed) {
                        return;
                    }
                    // mUploadedUrls collects uploaded file paths. Clearing it means a retry after a
                    // failed upload does not carry earlier paths along.
                    mUploadedUrls.clear(); //数据清空
                    // The image list may end with an entry whose path is empty. A list that is
                    // empty, or holds only such an entry, submits straight away without images.
                    List<LocalMedia> list = mAdapter_image.getData();
                    if (list.size() == 0) {
                        toCommit("");
                        return;
                    } else if (list.size() == 1 && TextUtils.isEmpty(list.get(0).getPath())) {
                        toCommit("");
                        return;
                    }

                    /*末尾为空路径的添加项时不计入上传数量*/
                    mUploadSize = TextUtils.isEmpty(list.get(list.size() - 1).getPath()) ? list.size() - 1 : list.size();
                    /*上传*/
                    if (mUploadSize > 0) {
                        mDialog.show(mActivity, "正在上传");
                    }
                    // Each image starts its own upload, using the compressed path when the entry
                    // is compressed. For example, entries [a, b, empty] set mUploadSize to 2 and
                    // start two uploads.
                    for (int i = 0; i < mUploadSize; i++) {
                        toUpload(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).getPath());
                    }
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty picker result leaves the current selection as it is.
            if (list.size() == 0) {
                return;
            }
            mAdapter_image.setNewData(list);
            mAdapter_image.calculate(false);
        }
    }

    /**
     * Counts the uploads still awaited. Each success lowers it, and the success that finds it at 1
     * submits the evaluation.
     */
    private volatile int mUploadSize = 0;
    /**
     * Paths returned by successful uploads, in the order they complete; toCommit joins them into
     * the images field.
     */
    private List<String> mUploadedUrls = new ArrayList<>();

    /**
     * Opens the picker through ImageUtil.initPhoto with the current selection. A result arriving
     * in onActivityResult under PictureConfig.CHOOSE_REQUEST replaces the list.
     */
    public void ShowBottom(int position) {
        ImageUtil.initPhoto(this, false, 3, false, mAdapter_image.getData());
    }

    /**
     * description is the goods item's score, and logistics and service_attitute are the two star
     * bars; each is cast to int, so 4.5 would be sent as 4. content is the typed text. The images
     * field is built from mUploadedUrls and left out when the joined string is empty.
     */
    private void toCommit(String images) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getArguments().getString("id"));
        map.put("description", (int) (mAdapter.getData().get(0).getScore()));
        map.put("logistics", (int) mStarToEvaluation.getStarRating());
        map.put("service_attitute", (int) mStarToEvaluation2.getStarRating());
        map.put("content", getText(mEtToEvaluationShuoming));
        String urls = joinUrls(mUploadedUrls);
        if (!TextUtils.isEmpty(urls)) {
            map.put("images", urls);
        }

        HttpUtil.PostMap(this, false, true, Url_Final_V2.order_v2.addEvaluate, map, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            protected void onState10000(int what, Response response, Bean_OrderDetail result) {
                ToastUtil.Long("评价成功");
                Bundle bundle = new Bundle();
                // The caller receives result code 100 with an "update" entry, the order lists are
                // marked for reload (their 待发货 tab comes to front), then this page closes.
                bundle.putString("update", "123");
                setFragmentResult(100, bundle);
                bus.post(new Rxbus_update(getClass().getSimpleName(), 1));
                pop();
            }
        });
    }

    private void toUpload(String path) {
        mDialog.show(mActivity, "正在上传");
        HttpUtil.upLoad(127, Url_Final.index.uploadImage, path, new HttpUtil.upLoadListener() {
            @Override
            public void uploadSuccess(String url) {
                /*最后一张上传完成后提交评价*/
                if (mUploadSize == 1) {
                    mUploadedUrls.add(url);
                    mDialog.cancel();
                    toCommit(JsonMananger.ListToJson(mUploadedUrls));
                } else {
                    mUploadSize = mUploadSize - 1;
                    mUploadedUrls.add(url);
                }
            }

            @Override
            public void upLoadFail(String message) {
                // A failure only closes the dialog. Nothing is submitted, and the user must tap
                // again, which clears mUploadedUrls and uploads everything anew.
                ToastUtil.Short("部分图片上传失败,请重新提交");
                mDialog.cancel();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Appends a comma after each entry and drops the last one. ["a","b"] builds "a,b," and returns
     * "a,b", and an empty list returns "".
     */
    private String joinUrls(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String g : list) {
            sb.append(g);
            sb.append(",");
        }
        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }
}

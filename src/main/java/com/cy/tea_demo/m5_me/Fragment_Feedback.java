/*
 * Two-tab form for feedback and complaints. The feedback tab posts a type, a phone number and text
 * to the feedback endpoint. The complaint tab gets a goods selection from Fragment_FeedBack2_List
 * under request 157 and takes images from the picture selector. After a confirm popup it uploads
 * each image and then posts the selection as JSON, the phone number, the text and the uploaded
 * URLs to the complaint endpoint. mUploadSize and mUploadedUrls carry the upload state across the
 * toUpload callbacks.
 */
package com.cy.tea_demo.m5_me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.PostBean_Feedback2;
import com.cy.tea_demo.m5_me.adapter.Adapter_Select_Image;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.cy.tea_demo.weidgt.Common_Layout2_Edit;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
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

/*
 *  意见反馈/投诉举报
 * */
@BindLayout(R.layout.fragment_feedback)
public class Fragment_Feedback extends BaseFragment {
    @BindView(R.id.title1_111)//意见
    TextView mTitle1111;
    @BindView(R.id.title1_222)//投诉举报
    TextView mTitle1222;
    @BindView(R.id.ll_inc_feedback2)
    LinearLayout mLlIncFeedback2;
    @BindView(R.id.rb_feedback_1)//建议
    RadioButton mRbFeedback1;
    @BindView(R.id.rb_feedback_2)//疑问
    RadioButton mRbFeedback2;
    @BindView(R.id.rb_feedback_3)//BUG
    RadioButton mRbFeedback3;
    @BindView(R.id.cl_feedback)
    Common_Layout2_Edit mClFeedback;
    @BindView(R.id.et_feedback)
    ClearEditText mEtFeedback;
    @BindView(R.id.bt_feedback)
    StateButton mBtFeedback;
    @BindView(R.id.cl_feedback2_1)
    Common_Layout mClFeedback21;
    @BindView(R.id.cl_feedback2_2)
    Common_Layout2_Edit mClFeedback22;
    @BindView(R.id.et_feedback2)
    ClearEditText mEtFeedback2;
    @BindView(R.id.rcv_feedback2)
    RecyclerView mRcv;
    @BindView(R.id.bt_feedback2)
    StateButton mBtFeedback2;
    /**
     * The feedback type sent by toFeed1 is 1, 2 or 3, set by the three radio buttons, and it stays
     * 1 until one of them is tapped.
     */
    private int mF1_Type = 1;

    private Adapter_Select_Image mAdapter_image;
    /**
     * Complaint targets returned by the picker. The list is empty until a selection comes back,
     * and toFeed2 sends it as objectJson.
     */
    private ArrayList<PostBean_Feedback2> mList = new ArrayList<>();

    public static Fragment_Feedback newInstance() {
        Fragment_Feedback fragment = new Fragment_Feedback();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Starts on the feedback tab, which hides the complaint section.
        changeTitle(0);

        mClFeedback.set_Left("联系电话");
        mClFeedback.getmTvCLayout2().setHint("输入联系电话号码");

        mClFeedback22.set_Left("联系电话");
        mClFeedback22.getmTvCLayout2().setHint("输入联系电话号码");

        // Tapping the target row opens the picker for a result under request code 157, which
        // onFragmentResult handles.
        mClFeedback21.set_Left("选择对象", R.drawable.selector_white_bottom, 0, 0)
                .set_Dra_Right(R.drawable.grxx_r)
                .set_LeftSize(13)
                .setLayoutClick(v -> startForResult(Fragment_FeedBack2_List.newInstance(), 157));

        mAdapter_image = new Adapter_Select_Image(null, this);
        // Picked images show in a three-column grid.
        bindRecycleview(mRcv, mAdapter_image, new GridLayoutManager(mActivity, 3));
        mAdapter_image.calculate(false);
    }

    /**
     * Tab 0 highlights the feedback title and hides the complaint layout. Any other value
     * highlights the complaint title and shows that layout.
     */
    private void changeTitle(int tab) {
        mTitle1111.setTextColor(ContextCompat.getColor(mActivity, tab == 0 ? R.color.title_color : R.color.textcolor_black));
        mTitle1222.setTextColor(ContextCompat.getColor(mActivity, tab == 0 ? R.color.textcolor_black : R.color.title_color));
        mTitle1111.setBackgroundResource(tab == 0 ? R.drawable.shape_theme_bottom_view_5 : R.color.transparent);
        mTitle1222.setBackgroundResource(tab == 0 ? R.color.transparent : R.drawable.shape_theme_bottom_view_5);
        mLlIncFeedback2.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The picker returns its list under the key "list". A null bundle keeps the previous
        // selection, and otherwise the row label shows the count, e.g. two picked goods give
        // "2种商品".
        if (requestCode == 157) {//选择对象返回
            if (data == null) return;
            mList = data.getParcelableArrayList("list");
            mClFeedback21.set_Right(mList.size() + "种商品");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no images, leaves the images already in the grid
        // as they are.
        if (resultCode == Activity.RESULT_CANCELED) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {//返回图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) return;
            mAdapter_image.setNewData(selectList);
            mAdapter_image.calculate(false);
        }
    }

    @OnClick({R.id.title1_111, R.id.title1_222, R.id.bt_feedback, R.id.bt_feedback2, R.id.rb_feedback_1, R.id.rb_feedback_2, R.id.rb_feedback_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title1_111:
                changeTitle(0);
                break;
            case R.id.title1_222:
                changeTitle(1);
                break;
            case R.id.bt_feedback:
                // Both forms need a phone entry of at least 11 characters and some text. For
                // example, a 10-digit number gets a toast and no request is sent.
                if (getText(mClFeedback.getmTvCLayout2()).length() < 11 || mEtFeedback.length() == 0) {
                    ToastUtil.Short("手机号不能小于11位,留言不能为空");
                    return;
                }
                toFeed1();
                break;
            case R.id.bt_feedback2:
                if (getText(mClFeedback22.getmTvCLayout2()).length() < 11 || mEtFeedback2.length() == 0) {
                    ToastUtil.Short("手机号不能小于11位,留言不能为空");
                    return;
                }
                // A complaint also needs at least one goods entry picked through the target row.
                if (mList.size() == 0) {
                    ToastUtil.Short("您还未选择商品");
                    return;
                }
//                检查图片是否选中 并且开始上传
                PopUp_Helper.show2ButtonSimple(true, mActivity, "是否提交投诉?", (confirmed) -> {
                    if (confirmed) {
                        mUploadedUrls.clear();
                        List<LocalMedia> data = mAdapter_image.getData();
                        // An entry with an empty path counts as no image. A single such entry
                        // sends the complaint with an empty images string, and one at the end is
                        // left out of the upload count, e.g. two photos plus an empty last entry
                        // give mUploadSize 2.
                        if (data.size() == 1 && TextUtils.isEmpty(data.get(0).getPath())) {
                            toFeed2("");
                        } else {
                            mUploadSize = TextUtils.isEmpty(data.get(data.size() - 1).getPath()) ? data.size() - 1 : data.size();
                            if (mUploadSize > 0)
                                mDialog.show(mActivity, "正在上传");
                            for (int i = 0; i < mUploadSize; i++) {
                                // Each image is uploaded from its compressed path when the
                                // selector compressed it, and from its original path otherwise.
                                toUpload(data.get(i).isCompressed() ? data.get(i).getCompressPath() : data.get(i).getPath());
                            }
                        }
                    }
                });
                break;
            case R.id.rb_feedback_1:
                mF1_Type = 1;
                break;
            case R.id.rb_feedback_2:
                mF1_Type = 2;
                break;
            case R.id.rb_feedback_3:
                mF1_Type = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Posts the feedback tab's type, phone and text, and on success shows a toast and pops back.
     */
    private void toFeed1() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", mF1_Type);
        param.put("mobile", getText(mClFeedback.getmTvCLayout2()));
        param.put("content", getText(mEtFeedback));
        HttpUtil.PostMap(this, true, true, Url_Final.user.addFeedback, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int state, Response response, BaseBean entity) {
                ToastUtil.Short("反馈成功!");
                pop();
            }
        });
    }

    /**
     * Sends the complaint. images is a JSON array of the uploaded URLs, or an empty string when no
     * image was picked.
     */
    private void toFeed2(String images) {
        Map<String, Object> param = new HashMap<>();
        param.put("objectJson", JsonMananger.ListToJson(mList));
        param.put("mobile", getText(mClFeedback22.getmTvCLayout2()));
        param.put("content", getText(mEtFeedback2));
        param.put("images", images);
        HttpUtil.PostMap(this, true, true, Url_Final.user.addComplaint, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int state, Response response, BaseBean entity) {
                ToastUtil.Short("反馈成功!");
                pop();
            }
        });
    }

    /**
     * Opens the picture selector with the current image list. The result comes back in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void ShowBottom(int position) {
        ImageUtil.initPhoto(this, false, 3, false, mAdapter_image.getData());
    }


    /**
     * Number of uploads still awaited. Each success while it is above 1 lowers it by one, and the
     * success that sees 1 sends the complaint.
     */
    private volatile int mUploadSize = 0;
    /**
     * URLs of finished uploads in the order their successes arrive, later sent as a JSON array by
     * toFeed2.
     */
    private List<String> mUploadedUrls = new ArrayList<>();

    private void toUpload(String path) {
        // The upload dialog is shown for each image and is closed only by the final success or by
        // a failure.
        mDialog.show(mActivity, "正在上传");
        HttpUtil.upLoad(127, Url_Final.index.uploadImage, path, new HttpUtil.upLoadListener() {
            @Override
            public void uploadSuccess(String url) {
                // A trace with three images: the first two successes take mUploadSize from 3 to 2
                // and then to 1. The third success adds its URL, closes the dialog and sends all
                // three URLs.
                if (mUploadSize == 1) {
                    mUploadedUrls.add(url);
                    mDialog.cancel();
                    toFeed2(JsonMananger.ListToJson(mUploadedUrls));
                } else {
                    mUploadSize = mUploadSize - 1;
                    mUploadedUrls.add(url);
                }
            }

            @Override
            public void upLoadFail(String msg) {
                // A failure only closes the dialog, and the complaint is not sent. A resubmit
                // resets mUploadedUrls and mUploadSize before uploading again.
                ToastUtil.Short("部分图片上传异常,请重新选择或重试");
                mDialog.cancel();
            }

            @Override
            public void finish() {
            }
        });
    }

}

/*
 * Shows the user's avatar and nickname as loaded from the user-info endpoint, and lets the user
 * change both before saving. A new avatar comes from the camera or the album via a bottom dialog;
 * onActivityResult keeps it only as a local path. The nickname is edited in
 * Fragment_Setting_NickName and comes back through onFragmentResult. Saving uploads the picked
 * image first, when there is one, then posts the image URL with the name and pops the fragment on
 * success.
 */
package com.cy.tea_demo.m5_me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Me;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.dialog.Dialog_Bottom_Image;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：个人信息
 */
@BindLayout(R.layout.fragment_setting_information)
public class Fragment_Setting_Information extends BaseFragment {
    @BindView(R.id.iv_information_head)//头像
            ImageView mIvInformationHead;
    @BindView(R.id.tv_informaition_name)
    TextView mTvInformaitionName;//昵称

    /**
     * Baseline values set by getData. The name decides whether save has anything to do, and the
     * image string is resubmitted unchanged when no new avatar was picked.
     */
    private String mOldUseName = "";
    private String mOldImg = "";

    public Fragment_Setting_Information() {
    }

    public static Fragment_Setting_Information newInstance() {
        Bundle args = new Bundle();
        Fragment_Setting_Information fragment = new Fragment_Setting_Information();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("个人信息", "保存");

        mToolbarTitle2.setOnClickListener(view -> {

            // Save goes ahead when the shown name differs from the loaded one or an image path
            // exists. imagePath starts as null, which isEmpty treats as empty.
            if (getText(mTvInformaitionName).equals(mOldUseName) && TextUtils.isEmpty(imagePath)) {
                ToastUtil.Short("您还未改动信息");

            }else {
                toSave();
            }


        });
    }

    @Override
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userInfo, map, Bean_Me.class, new callBackListener<Bean_Me>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Me data) {
                ImageUtil.loadImageCircle(data.getResult().getUser_headimg_str(), mIvInformationHead);
                mTvInformaitionName.setText(data.getResult().getUser_name());
                // Kept as the baseline, because a nickname edit only changes the TextView;
                // matching text therefore means the name is unchanged.
                mOldUseName = data.getResult().getUser_name();
                mOldImg = data.getResult().getUser_headimg_str();
            }
        });


    }

    /**
     * Request code for the nickname page. onFragmentResult matches on this code, not on the result
     * code that page sends back.
     */
    public final static int REQUESTCODE = 105;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves imagePath and the preview as they were.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 0) {
                    ToastUtil.Short("获取图片文件失败");
                } else {
                    //裁剪过则取裁剪后的图片
                    LocalMedia media = selectList.get(0);
                    imagePath = media.isCut() ? media.getCutPath() : media.getPath();
                    // This is only a local preview; the file is not sent until the user saves.
                    ImageUtil.loadImageCircle(imagePath, mIvInformationHead);
                }
                break;
        }
    }


    //接收
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            // A null Bundle or a missing "name" entry leaves the current nickname untouched.
            if (data == null) {
                return;
            }
            if (data.getString("name") != null) {
                mTvInformaitionName.setText(data.getString("name"));
            }

        }

    }

    /**
     * Local file path of the picked avatar, null until a pick succeeds. When it is set, save
     * uploads it before committing.
     */
    private String imagePath;

    @OnClick({R.id.ll_information_head, R.id.ll_information_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_information_head:
                // Index 0 opens the camera with compression, a 1:1 crop and rotate/scale gestures,
                // and returns under CHOOSE_REQUEST. Index 1 hands album picking to
                // ImageUtil.initPhoto.
                new Dialog_Bottom_Image(this, index -> {

                    if (index == 0) {
                        //相机
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .enableCrop(true)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .withAspectRatio(1, 1)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    if (index == 1) {
                        //相册

                        ImageUtil.initPhoto(this, true, 1, true);
                    }
                }).show();

                break;
            case R.id.ll_information_name:
                // Passes the shown name so the editor starts from it; the edited value comes back
                // under REQUESTCODE.
                startForResult(Fragment_Setting_NickName.newInstance(getText(mTvInformaitionName)), REQUESTCODE);

                break;
        }
    }

    /**
     * 保存用户信息
     */
    private void toSave() {
        mDialog.back_able(false);
        // With no picked image, the old image string is committed directly and no upload dialog is
        // shown.
        if (TextUtils.isEmpty(imagePath)) {
            //未选择图片
            toCommit(mOldImg);
        } else {
            //选择图片
            mDialog.show(mActivity, "正在上传");
            //先上传图片
            HttpUtil.upLoad(123, Url_Final.index.uploadImage, imagePath, new HttpUtil.upLoadListener() {
                @Override
                public void uploadSuccess(String url) {

                    // The commit runs only after a successful upload and uses the URL the server
                    // returned. On failure nothing is posted, and the user must tap save again.
                    toCommit(url);
                }

                @Override
                public void finish() {
                    mDialog.cancel();
                }

                @Override
                public void upLoadFail(String msg) {
                    ToastUtil.Short("头像上传失败,请重新保存");
                }

            });
        }
    }

    private void toCommit(String headImageUrl) {
        Map<String, Object> params = new HashMap<>();
        // Strips the server root from the avatar URL so a relative path is sent. The root is
        // BASE_URL with its "app/" removed: for a base of S/app/ and a URL of S/img/a.png, the
        // value sent is img/a.png. A URL without that root is sent as is.
        params.put("userHeadimg", headImageUrl.replace(Url_Final.BASE_URL.replace("app/", ""), ""));
        params.put("userName", getText(mTvInformaitionName));

        HttpUtil.PostMap(this, true, true, Url_Final.user.modifyUserInfo, params, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response response, BaseBean bean) {
                // The page is left only on a success response; other outcomes keep the user here
                // with their edits.
                pop();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);


            }
        });
    }

}

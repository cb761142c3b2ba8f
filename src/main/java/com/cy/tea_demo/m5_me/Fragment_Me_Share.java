/*
 * Shows a QR image from a URL and shares it to WeChat or QQ Zone through a share dialog.
 * newInstance stores the URL under "url", initView reads it into mUrl and wires the toolbar icon
 * to the dialog, and getData loads mUrl into the ImageView with Glide. The SocialHelper and the
 * dialog are each built on first use and reused afterwards. For a WeChat share, the image is first
 * fetched as a file on an IO thread and copied to a new file, and the share itself runs back on
 * the main thread.
 */
package com.cy.tea_demo.m5_me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.cy.tea_demo.R;
import com.cy.tea_demo.weidgt.Dialog_Share;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.brivoza.socialhelper.SocialHelper;
import net.brivoza.socialhelper.callback.SocialShareCallback;
import net.brivoza.socialhelper.entities.QQShareEntity;
import net.brivoza.socialhelper.entities.ShareEntity;
import net.brivoza.socialhelper.entities.WXShareEntity;

@BindLayout(R.layout.fragment_me_share)
public class Fragment_Me_Share extends BaseFragment {
    @BindView(R.id.ll_qr)
    ImageView mLlQr;

    private Dialog_Share mShareDialog;
    private SocialHelper socialHelper;

    /**
     * The URL goes into the arguments Bundle under the key "url", the same key initView reads
     * from.
     */
    public static Fragment_Me_Share newInstance(String url){
        Fragment_Me_Share fragment=new Fragment_Me_Share();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }
    String mUrl="";


    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("推广二维码", "");
        setTitle2Image(R.drawable.ewm_share, 0);
        // Only a null mUrl is refused here; any other value opens the share dialog.
        mToolbarTitle2.setOnClickListener(view -> {
            if (mUrl ==null) {
                ToastUtil.Short("二维码地址空!");
                return;
            }
            showShareDialog();
        });
        mUrl=savedInstanceState.getString("url");
    }

    @Override
    public void getData() {

        // getData loads whatever mUrl holds at the time it runs, so it depends on initView having
        // set mUrl first.
        loadImage(mUrl,mLlQr);
    }


    public void loadImage(String url, ImageView imageView) {
        // Skipping the memory cache and using DiskCacheStrategy.NONE makes each call fetch the
        // image again, not reuse an earlier copy.
        Glide.with(mActivity).asBitmap().load(url)
                .apply(new RequestOptions().skipMemoryCache(true).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.white)).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource puts the decoded bitmap straight into the view.
                imageView.setImageBitmap(resource);
            }
        });
    }

    /*显示分享对话框*/
    private void showShareDialog() {
        // Built once and reused, so every share after the first uses the same helper.
        if (socialHelper == null) {
            socialHelper = new SocialHelper.Builder()
                    .setQqAppId("YOUR_QQ_APP_ID")
                    .setWxAppId("YOUR_WX_APP_ID")
                    .setWxAppSecret("YOUR_WX_APP_SECRET")
                    .build();

        }
        // The dialog is created only on the first press; later presses show the same instance
        // again.
        if (mShareDialog == null) {
            mShareDialog = new Dialog_Share(mActivity, new Dialog_Share.onShareListener() {

                @Override
                public void click(int pos, String bitmap) {
                    // pos 1 shares to WeChat with isCircle false, pos 2 shares to QQ Zone, and pos
                    // 3 shares to WeChat with isCircle true; any other pos does nothing.
                    switch (pos) {
                        case 1:
                            shareWXpyq(false);
                            break;
                        case 2:
                            String appName = getString(R.string.app_name_aaa);
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            imageUrlList.add(mUrl);
                            // mUrl is passed twice, once directly and once as the only entry of
                            // the image list, and the app name fills the remaining text arguments.
                            ShareEntity shareEntity = QQShareEntity
                                    .createImageTextInfoToQZone(appName, mUrl, imageUrlList,
                                            appName, appName);
                            socialHelper.shareQQ(mActivity, shareEntity, new SocialShareCallback() {
                                @Override
                                public void shareSuccess(int type) {
                                    ALog.i("分享成功");
                                }

                                @Override
                                public void socialError(String message) {
                                    ALog.i("分享失败:" + message);
                                    ToastUtil.Short("分享失败:" + message);
                                }
                            });
                            break;
                        case 3:
                            shareWXpyq(true);
                            break;
                    }
                }
            });
        }

        mShareDialog.show();
    }

    private void shareWXpyq(boolean isCircle) {

        /*先判断网络图片是否加载了，没有则加载*/
        Observable.create(emitter -> {
            // SIZE_ORIGINAL asks Glide for the image at full size rather than scaled to a view.
            RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL);
            // submit().get() blocks until the file is ready, which is acceptable only because
            // subscribeOn moves this work onto the IO scheduler.
            File cachedFile = Glide.with(mActivity).asFile().load(mUrl).apply(options).submit().get();
            // A timestamped name gives each share its own file, so an earlier copy is never
            // overwritten.
            File newfile = new File(StorageUtil.IMAGE_DIR + System.currentTimeMillis() + ".jpg");
            copy(cachedFile, newfile);
            emitter.onNext(newfile);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The cast is needed because the Observable is untyped; the only value emitted
                    // is the copied File.
                    ShareEntity shareEntity = WXShareEntity.createImageInfo(isCircle, ((File) o).getAbsolutePath());
                    socialHelper.shareWX(mActivity, shareEntity, new SocialShareCallback() {
                        @Override
                        public void shareSuccess(int type) {
                            ALog.i("分享成功");
                        }

                        @Override
                        public void socialError(String message) {
                            ALog.i("分享失败:" + message);
                            ToastUtil.Short("分享失败:" + message);
                        }
                    });

                }, e -> {
                    // A failure in loading or copying arrives here on the main thread and is shown
                    // as a toast, so no share is attempted.
                    e.printStackTrace();
                    ToastUtil.Short(e.getMessage());
                });

    }

    /**
     * Streams source into target in 1024-byte chunks and closes both streams in finally. A copy
     * error is rethrown, so the share stops at its error handler instead of sending a broken file.
     */
    public static void copy(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);

            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; only the len bytes actually
            // read are written.
            while ((len = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            // A failing close is only printed, so it does not replace an exception already thrown
            // from the try block.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Shows a full-width bottom share sheet and can compose a share poster. The four-argument
 * constructor starts createPoster right away. createPoster downloads the code image and then the
 * main picture on the IO scheduler, and draws them with the price and title over a background
 * resource into sharePicture. The result is set on the poster view that onCreate looks up. The
 * share buttons save either the main picture or the poster to the gallery and pass the returned
 * path to the listener with a type of 1, 2 or 3. sharePicture, mainPic and the cached path are
 * shared by the drawing code, the buttons and the cleanup on close.
 */
package com.cy.tea_demo.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.ShareData;
import com.cy.tea_demo.utils.Common;
import com.netease.nim.uikit.common.util.string.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class Dialog_Share extends AlertDialog {
    LinearLayout mTvButton0;//取消
    LinearLayout mTvButton3;
    LinearLayout mTvButton1;
    LinearLayout mTvButton2;
    ImageView mIvPoster;
    TextView mTvDown;
    onShareListener shareListener;
    Display display;
    double mMoney;
    String codeUrl;
    ShareData shareData;

    /**
     * Kept separately because Glide, the resources and the toasts all use it, including from the
     * poster callbacks.
     */
    Context context;
    /**
     * Gallery path of the saved poster, cached by getSharePicturePath; null until the first
     * successful save.
     */
    String path;
    Bitmap sharePicture;
    /**
     * Main picture as drawn on the poster, also saved on its own by share button 1.
     */
    Bitmap mainPic;

    public Dialog_Share(Context context, onShareListener shareListener) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.shareListener = shareListener;
        this.context = context;
    }

    public Dialog_Share(Context context, ShareData shareData, String codeUrl, onShareListener shareListener) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.codeUrl = codeUrl;
        this.shareData = shareData;
        this.shareListener = shareListener;
        this.context = context;
        createPoster();
    }

    private void createPoster() {
        if (shareData == null) {
            return;
        }
        // Two chained loads: the code image first, then the main picture, each fetched at original
        // size on the IO scheduler. submit().get() blocks, which is why it is kept off the main
        // thread. Drawing runs on the main thread once both files are in; if either load fails,
        // no poster is drawn.
        Observable
                .create(emitter -> {
                    // SIZE_ORIGINAL stops Glide from downscaling, so the file is the full-size
                    // download, and any resizing happens later through Common.zoomImg.
                    RequestOptions options = new RequestOptions()
                            .override(Target.SIZE_ORIGINAL);

                    File file = Glide.with(context)
                            .asFile()
                            .load(codeUrl)
                            .apply(options)
                            .submit()
                            .get();

                    // Emits one file and completes, so the inner chain for the main picture starts
                    // exactly once.
                    emitter.onNext(file);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((codeFile) ->
                        Observable
                                .create(emitter -> {
                                    RequestOptions options = new RequestOptions()
                                            .override(Target.SIZE_ORIGINAL);

                                    File file = Glide.with(context)
                                            .asFile()
                                            .load(shareData.getPicture())
                                            .apply(options)
                                            .submit()
                                            .get();

                                    emitter.onNext(file);
                                    emitter.onComplete();
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((mainPicFile) -> {
                                    // decodeFile returns null for a file it can't decode, which is
                                    // why both the main picture and the code image are
                                    // null-checked before drawing.
                                    Bitmap codeBitmap = BitmapFactory.decodeFile(((File) codeFile).getAbsolutePath());
                                    mainPic = BitmapFactory.decodeFile(((File) mainPicFile).getAbsolutePath());
                                    //背景
                                    Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.poster_bg);
                                    // The poster canvas has the background's pixel size, and all
                                    // later positions are given through Common.dpTopx.
                                    sharePicture = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(sharePicture);
                                    Paint paint = new Paint();
                                    paint.setAntiAlias(true);
                                    paint.setStrokeWidth(7);
                                    paint.setStyle(Paint.Style.STROKE);
                                    canvas.drawBitmap(bgBitmap, 0, 0, paint);
                                    Log.d("分享", "createPoster: " + canvas.getWidth());
                                    //主图
                                    if (mainPic != null) {
                                        mainPic = Common.zoomImg(mainPic, Common.dpTopx(context, 790), Common.dpTopx(context, 750));
                                        float landmarkX = Common.dpTopx(context, 407);
                                        float landmarkY = Common.dpTopx(context, 695);
                                        // Centers the picture on the landmark point. The halving
                                        // is integer division, so a zoomed width of 801 gives 400,
                                        // and placeX ends up as landmarkX minus 400.
                                        float placeX = landmarkX - mainPic.getWidth() / 2;
                                        float placeY = landmarkY - mainPic.getHeight() / 2;
                                        canvas.drawBitmap(mainPic, placeX, placeY, paint);
                                    }
                                    Log.d("分享：", "链接：" + shareData.getUrl());
                                    //二维码
                                    if (codeBitmap != null) {
                                        Bitmap codeBitmapZoom = Common.zoomImg(codeBitmap, Common.dpTopx(context, 250), Common.dpTopx(context, 250));
                                        canvas.drawBitmap(codeBitmapZoom, Common.dpTopx(context, 540), Common.dpTopx(context, 1100), paint);
                                        // Only the source bitmap is recycled once its zoomed copy
                                        // has been drawn.
                                        codeBitmap.recycle();
                                    }
                                    // Type 1 posters also get the icon_xin mark near the lower
                                    // left.
                                    if (shareData.getType() == 1) {
                                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_xin);
                                        if (bitmap != null) {
                                            Bitmap bitmapZoom = Common.zoomImg(bitmap, Common.dpTopx(context, 32), Common.dpTopx(context, 32));
                                            canvas.drawBitmap(bitmapZoom, Common.dpTopx(context, 12), Common.dpTopx(context, 1270), paint);
                                        }
                                    }
                                    //绘制文字
                                    if (!StringUtil.isEmpty(shareData.getPrice())) {
                                        Log.d("分享", "createPoster: " + shareData.getPrice());
                                        paint.setStyle(Paint.Style.FILL);
                                        paint.setColor(0xFF598B7D);
                                        if (shareData.getType() == 0) {
                                            paint.setStrokeWidth(12);
                                            paint.setTextSize(200);
                                        } else {
                                            paint.setTextSize(120);
                                        }
                                        // The type shifts the price position: type 0 draws at
                                        // dpTopx(12), dpTopx(1400) in size 200 text, and type 1
                                        // draws at dpTopx(52), dpTopx(1300) in size 120 text.
                                        canvas.drawText(shareData.getPrice(), Common.dpTopx(context, 12 + shareData.getType() * 40), Common.dpTopx(context, 1400 - shareData.getType() * 100), paint);
                                    }
                                    //融合标题
                                    if (!StringUtil.isEmpty(shareData.getTitle())) {
                                        TextPaint textPaint = new TextPaint();
                                        textPaint.setARGB(0xFF, 0, 0, 0);
                                        if (shareData.getType() == 0) {
                                            textPaint.setTextSize(130);
                                        } else {
                                            textPaint.setTextSize(150);
                                        }
                                        // Wraps the title to a width of dpTopx(500) with normal
                                        // alignment, a line spacing multiplier of 1 and no extra
                                        // spacing.
                                        StaticLayout staticLayout = new StaticLayout(shareData.getTitle(), textPaint, Common.dpTopx(context, 500), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                                        // StaticLayout draws at the canvas origin, so the canvas
                                        // is translated first to put the title's top left corner
                                        // at dpTopx(12), dpTopx(1150).
                                        canvas.translate(Common.dpTopx(context, 12), Common.dpTopx(context, 1150));
                                        staticLayout.draw(canvas);
                                    }
                                    canvas.save(Canvas.ALL_SAVE_FLAG);
                                    canvas.restore();
                                    // The background's pixels are already copied into
                                    // sharePicture, so the source bitmap is released here.
                                    bgBitmap.recycle();
                                    mIvPoster.setImageBitmap(sharePicture);
                                }, throwable -> Log.d("分享", "createPoster: " + throwable)),
                        throwable -> Log.d("分享", "createPoster: " + throwable));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("分享", "onDetachedFromWindow: 关闭");
        // The poster stays shown, and so is kept, until the dialog closes.
        if (sharePicture != null) {
            sharePicture.recycle();
        }
    }

    public void show(double money) {
        // Stores the amount, then shows the dialog as usual.
        this.mMoney = money;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share);

        mTvButton0 = findViewById(R.id.layout_btn_0);
        mTvButton1 = findViewById(R.id.layout_btn_1);
        mTvButton2 = findViewById(R.id.layout_btn_2);
        mTvButton3 = findViewById(R.id.layout_btn_3);
        mIvPoster = findViewById(R.id.iv_poster);
        mTvDown = findViewById(R.id.tv_down);

        // The cancel button releases both bitmaps before closing the dialog.
        mTvButton0.setOnClickListener(view -> {
            if (sharePicture != null) {
                sharePicture.recycle();
            }
            if (mainPic != null) {
                mainPic.recycle();
            }
            dismiss();
        });
        mTvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the cached path, so a second tap on the save button after a
                // successful save reports success again without saving another copy.
                if (!StringUtil.isEmpty(getSharePicturePath())) {
                    Toast.makeText(context, "已保存至相册", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存相册失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Button 1 shares the main picture, while buttons 2 and 3 share the poster; the path is
        // null when nothing could be saved, and the listener still gets that null.
        mTvButton1.setOnClickListener(view -> {
            shareListener.click(1, getMainPicPath());
            dismiss();
        });
        mTvButton2.setOnClickListener(view -> {
            shareListener.click(2, getSharePicturePath());
            dismiss();
        });
        mTvButton3.setOnClickListener(view -> {
            shareListener.click(3, getSharePicturePath());
            dismiss();
        });

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        setCanceledOnTouchOutside(false);
        Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Full display width with bottom gravity, which makes the dialog a sheet along the bottom
        // edge.
        p.width = d.getWidth(); //宽度设置为全屏
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p); //设置生效
    }

    public interface onShareListener {
        void click(int share_type, String path);
    }

    private String getMainPicPath() {
        // Returns null when there is no main picture or when saving fails, and the failure case
        // also shows a toast. After a successful save the bitmap is recycled, so it should be
        // saved at most once.
        String mainPicPath = null;
        if (mainPic != null) {
            mainPicPath = Common.saveImageToGallery(context, mainPic);
            if (StringUtil.isEmpty(mainPicPath)) {
                Toast.makeText(context, "分享图片保存相册失败", Toast.LENGTH_SHORT).show();
                return null;
            }
            mainPic.recycle();
        }
        return mainPicPath;
    }

    /**
     * The saved path is cached and checked first, so the poster is saved only once. Without share
     * data this returns whatever path already holds.
     */
    private String getSharePicturePath() {
        if (!StringUtil.isEmpty(path)) {
            return path;
        }
        if (shareData != null) {
            if (sharePicture == null) {
                Toast.makeText(context, "分享海报生成失败", Toast.LENGTH_SHORT).show();
                return null;
            }
            path = Common.saveImageToGallery(context, sharePicture);
            if (StringUtil.isEmpty(path)) {
                Toast.makeText(context, "分享海报保存相册失败", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return path;
    }
}

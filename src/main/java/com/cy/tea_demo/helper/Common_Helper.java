/*
 * Gathers static UI helpers: screen-size lookups, tolerant number parsing, HTML-coloured text,
 * layout-height setters, a Glide preview loader, a JSON-based list copy and an AMap navigation
 * launcher. The height setters share the static mWidth and mHeight, filled from the display the
 * first time any of them sees zero and reused afterwards. Each setter reads a view's current
 * LayoutParams, changes only the height and assigns them back so the view lays out again.
 */
package com.cy.tea_demo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.RealUtil;

import java.util.ArrayList;
import java.util.List;

public class Common_Helper {
    private static AmapTTSController amapTTSController;
    /**
     * Cached screen height in pixels, read only by the setters that check it; zero means not yet
     * read.
     */
    public static int mHeight;
    /**
     * Cached screen width in pixels; once set it is not read from the display again.
     */
    public static int mWidth;

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the default display, so the width is in pixels for the current
        // orientation.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int string2Int(String d) {
        // Uses scale 0 with no rounding flag, then casts to int; null, empty or unparseable text
        // gives 0.
        return (int) string2Double(d, 0, false);
    }

    /**
     * Returns 0 for null or empty text without parsing; other input is parsed, with failures
     * logged and turned into 0, and the value is then scaled by RealUtil to the given number of
     * decimal places.
     */
    public static double string2Double(String d, int scale, boolean blmRound) {
        double num;
        if (TextUtils.isEmpty(d)) {
            return 0.0d;
        }
        try {
            num = Double.parseDouble(d);
        } catch (Exception e) {
            e.printStackTrace();
            num = 0.0d;
        }
        return RealUtil.toScaleDouble(num, scale, blmRound);
    }

    public static Spanned setHtmlColor(String before, String middle, String after, String color) {
        // The colour is inserted into the attribute as given, and before, middle and after are not
        // escaped, so any markup in them is parsed as HTML too.
        String fontStart = "<font color='" + color + "'>";
        String colored = fontStart + middle + "</font>";

        return Html.fromHtml(before + colored + after);
    }

    /**
     * <size> is not a tag fromHtml knows, so it is handed to the SizeLabel handler built from the
     * same size.
     */
    public static Spanned setHtmlColorAndSize(String before, String middle, String after, String color, int size) {
        String fontStart = "<font color='" + color + "' size='" + size + "px'>" + "<size>";
        String colored = fontStart + middle + "</size>" + "</font>";

        return Html.fromHtml(before + colored + after, null, new SizeLabel(size));
    }

    /**
     * 按每行份数设置图片高度（宽度的1.4倍）
     * pixSpace:间距
     * count:每行所分份数
     */
    public static int setImageHeight(View imageView, float count, int pixSpace) {
        // With a 1080 px screen, density 3, pixSpace 10 and count 3: 1080 - 60 = 1020, divided by
        // 3 gives 340, times 1.4 gives a height of 476.
        int imageHeight;

        if (0 == mWidth) {
            mWidth = getScreenWidth(imageView.getContext());

        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // pixSpace is in dp and is doubled for the left and right margins; dividing by a float
        // count keeps the result fractional until the final cast.
        imageHeight = (int) ((mWidth - DensityUtil.dp2px(pixSpace * 2)) / count * 1.4);
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);
        ALog.i("宽度" + (mWidth - DensityUtil.dp2px(pixSpace * 2)) + "高度" + lp.height);
        return imageHeight;
    }

    /**
     * Same as setImageHeight(View, float, int) but without the 1.4 factor, giving square cells:
     * the 1080 px example yields 340.
     */
    public static int setImageHeight1(View imageView, float count, int pixSpace) {
        int imageHeight;
        if (0 == mWidth) {
            mWidth = getScreenWidth(imageView.getContext());

        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        imageHeight = (int) ((mWidth - DensityUtil.dp2px(pixSpace * 2)) / count);
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);
        ALog.i("宽度" + (mWidth - DensityUtil.dp2px(pixSpace * 2)) + "高度" + lp.height);
        return imageHeight;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 设置图片的高度值：为宽度的一半-30dp
     */
    public static void setImageHeight(ImageView imageView) {
        if (0 == mWidth) {
            mWidth = getScreenWidth(imageView.getContext());
        }
        if (0 == mHeight) {
            mHeight = getScreenHeight(imageView.getContext());
        }
        ALog.i("宽度" + mWidth + "高度" + mHeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // At 1080 px wide and density 3 this is 540 - 90 = 450; only mWidth is used, even though
        // mHeight is filled too.
        lp.height = mWidth / 2 - DensityUtil.dp2px(30f);
        imageView.setLayoutParams(lp);
    }

    /* 加载临时的图片 */
    public static void setPreView(final ImageView preView, String imagePath) {
        // A non-null tag marks a view whose preview has already loaded, so later calls do nothing,
        // even with a different path.
        if (preView == null) return;
        if (preView.getTag() != null) return;
        Glide.with(preView.getContext())
                .asBitmap()
                .load(imagePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The tag is set only after a successful load, so a failed or pending load
                        // leaves the view open to another attempt.
                        preView.setImageBitmap(resource);
                        preView.setTag(true);
                    }
                });
    }

    /**
     * 设置图片的高度值：为宽度的一半-30dp
     */
    public static void setImageHeight2(ImageView imageView) {
        if (0 == mWidth) {
            mWidth = getScreenWidth(imageView.getContext());
        }
        if (0 == mHeight) {
            mHeight = getScreenHeight(imageView.getContext());
        }
        ALog.i("宽度" + mWidth + "高度" + mHeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Computes the same value as setImageHeight(ImageView): half the cached width minus 30 dp.
        lp.height = mWidth / 2 - DensityUtil.dp2px(30f);
        imageView.setLayoutParams(lp);
    }

    /**
     * 依照宽度，设置相册的高度，为宽度的一半-30dp
     */
    public static void setImageHeight(FrameLayout albumView) {
        if (0 == mWidth) {
            mWidth = getScreenWidth(albumView.getContext());
        }
        if (0 == mHeight) {
            mHeight = getScreenHeight(albumView.getContext());
        }
        ALog.i("宽度" + mWidth + "高度" + mHeight);
        ViewGroup.LayoutParams lp = albumView.getLayoutParams();
        lp.height = mWidth / 2 - DensityUtil.dp2px(30f);
        albumView.setLayoutParams(lp);
    }

    /**
     * 依照宽度，设置控件高度，为宽度的一半-30dp
     */
    public static void setViewHeight(View view) {
        if (0 == mWidth) {
            mWidth = getScreenWidth(view.getContext());
        }
        if (0 == mHeight) {
            mHeight = getScreenHeight(view.getContext());
        }
        ALog.i("宽度" + mWidth + "高度" + mHeight);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = mWidth / 2 - DensityUtil.dp2px(30f);
        view.setLayoutParams(lp);
    }

    /**
     * 设置地图View的高度
     */
    public static void setMapViewHeight(View mapView, int bottomPix) {
        if (0 == mWidth) {
            mWidth = getScreenWidth(mapView.getContext());
        }
        if (0 == mHeight) {
            mHeight = getScreenHeight(mapView.getContext());
        }
        ALog.i("宽度" + mWidth + "高度" + mHeight);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mapView.getLayoutParams();
        // getTop is the offset inside the parent and is 0 before the first layout pass, so calling
        // this too early leaves more height.
        int topPix = mapView.getTop();
        // Fills the screen below the view's top: with a 1920 px screen, density 3, top 200 and
        // bottomPix 100, the height is 1920 - 36 - 200 - 100 = 1584.
        lp.height = mHeight - DensityUtil.dp2px(12) - topPix - bottomPix;
        mapView.setLayoutParams(lp);
    }

    /**
     * 深拷贝一个集合
     *
     * @param src src  源对象
     * @return 深拷贝的新集合
     */
    public static <T> List<T> cloneList(List<T> src, Class<T> clazz) {
        // Null or empty input returns a new empty list rather than null, so callers can iterate
        // the result without checks.
        if (src == null || src.size() == 0) {
            ALog.i("深拷贝失败,对象为空或者数量为0");
            return new ArrayList<>();
        }

        // The copy is a JSON round trip, so it holds only what JsonMananger writes out and reads
        // back, and the new elements are built as clazz.
        String json = JsonMananger.ListToJson(src);
        List<T> dest = JsonMananger.jsonToList(json, clazz);
        // If parsing yields null, the caller gets an empty list, not a shallow copy of src.
        if (dest == null) {
            //采取深拷贝失败的方案
            dest = new ArrayList<>();
        }
        return dest;
    }


    //导航
    public static void toNavigation(Context context, double latitude, double longitude, String dst) {
        // Enables the navigator's built-in voice before the route page opens, because this call
        // registers no other speech output.
        AMapNavi aMapNavi = AMapNavi.getInstance(context);
        aMapNavi.setUseInnerVoice(true);
        LatLng endLatlng = new LatLng(latitude, longitude);
        Poi endPoint = new Poi(dst, endLatlng, "");
        AmapNaviParams amapNaviParams = new AmapNaviParams(endPoint);
        // The destination is passed as a POI built from the coordinates and the display name dst;
        // every callback is empty and both custom-view hooks return null, so the default
        // navigation UI is shown.
        AmapNaviPage.getInstance().showRouteActivity(context, amapNaviParams, new INaviInfoCallback() {


            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }


            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

        });
    }

}

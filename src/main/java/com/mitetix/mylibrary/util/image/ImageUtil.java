/*
 * Static helpers that load images into an ImageView through Glide, clear Glide's caches, and open
 * the PictureSelector gallery for picking photos. Each loader builds a RequestOptions with the
 * shared placeholder and error resource, adds crop, circle, size or cache options, and passes the
 * view's own context to Glide.with. clearCache chains disk clearing on an RxJava io thread with
 * memory clearing on the main thread. The initPhoto variants share one gallery setup and differ in
 * host, selection limit, crop ratio and preselected media; picks come back to the host under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.mitetix.mylibrary.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ImageUtil {

    /**
     * Placeholder and error use the same color resource, so a view looks the same while loading
     * and after a failed load.
     */
    private static final int loadDrawable = R.color.color_home_line;
    private static final int errorDrawable = R.color.color_home_line;

    /**
     * A null or empty path loads the error resource id instead of a URL, so the view shows the
     * error color without starting a network request.
     */
    public static void loadImage(String path, ImageView imageView, boolean centerCrop, boolean isNeedCatch) {
        if (imageView.getContext() == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .error(errorDrawable);
        if (centerCrop) {
            options.centerCrop();
        }
        // True means Glide skips its memory cache for this request; the disk cache is still used,
        // so the image is decoded again but not necessarily downloaded again.
        if (isNeedCatch) {
            options.skipMemoryCache(true);
        }
        Glide.with(imageView.getContext())
                .load(TextUtils.isEmpty(path) ? errorDrawable : path)
                .apply(options)
                .into(imageView);
    }

    /**
     * thumbnail(0.1f) first shows a copy decoded at a tenth of full size while the full image
     * loads.
     */
    public static void loadImage(File file, ImageView imageView, boolean centerCrop, boolean isNeedCatch) {
        if (imageView.getContext() == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .error(errorDrawable);
        if (centerCrop) {
            options.centerCrop();
        }
        if (isNeedCatch) {
            options.skipMemoryCache(true);
        }

        Glide.with(imageView.getContext())
                .load(TextUtils.isEmpty(file.getPath()) ? "" : file)
                .thumbnail(0.1f)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a drawable resource by id with the same options as the path loader, plus the
     * tenth-size thumbnail.
     */
    public static void loadImage(int id, ImageView imageView, boolean centerCrop, boolean isNeedCatch) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .error(errorDrawable);
        if (centerCrop) {
            options.centerCrop();
        }
        if (isNeedCatch) {
            options.skipMemoryCache(true);
        }
        Glide.with(imageView.getContext())
                .load(id)
                .thumbnail(0.1f)
                .apply(options)
                .into(imageView);
    }

    /**
     * dontAnimate drops the fade-in, and circleCrop makes the image round; a null or empty path is
     * replaced by an empty string before loading.
     */
    public static void loadImageCircle(String path, ImageView imageView) {
        if (imageView.getContext() == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .dontAnimate()
                .circleCrop()
                .error(errorDrawable);
        Glide.with(imageView.getContext())
                .load(TextUtils.isEmpty(path) ? "" : path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Reports the outcome through booleanCallback: false when the path is empty or the context is
     * null (after a toast), false when Glide fails, and true once the image is ready.
     */
    public static void loadImageCircle(String path, ImageView imageView, booleanCallback booleanCallback) {
        if (TextUtils.isEmpty(path) || imageView.getContext() == null) {
            ToastUtil.Short("地址为空或者上下文为空");
            booleanCallback.returnCallback(false);
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .circleCrop();
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        booleanCallback.returnCallback(false);
                        // Returning true tells Glide the failure is handled, so the target's own
                        // error handling does not run; no error drawable is configured here
                        // anyway.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        booleanCallback.returnCallback(true);
                        // Returning false lets Glide go on and set the drawable on the view after
                        // the callback.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Round version of the resource-id loader, using the shared placeholder and error resource.
     */
    public static void loadImageCircle(int id, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .dontAnimate()
                .error(errorDrawable)
                .circleCrop();
        Glide.with(imageView.getContext())
                .load(id)
                .apply(options)
                .into(imageView);
    }

    /**
     * override decodes at exactly width x height pixels, whatever the view's own size.
     */
    public static void loadSmallImageWSize(String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .placeholder(loadDrawable)
                .error(errorDrawable);
        // The tenth-size thumbnail is taken from the same source as the full image, so it also
        // uses the given width and height.
        Glide.with(imageView.getContext()).load(url)
                .thumbnail(0.1f)
                .apply(options)
                .into(imageView);

    }

    /**
     * Same as loadBigImage, but skips Glide's memory cache, so each call decodes the image again.
     */
    public static void loadBigImageNoCache(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .skipMemoryCache(true)
                .error(errorDrawable);
        Glide.with(imageView.getContext())
                .load(url)
                .thumbnail(0.1f)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(100))
                .into(imageView);
    }

    /**
     * Shows the tenth-size thumbnail first, then cross-fades to the full image over 100 ms.
     */
    public static void loadBigImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadDrawable)
                .error(errorDrawable);
        Glide.with(imageView.getContext())
                .load(url)
                .thumbnail(0.1f)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(100))
                .into(imageView);
    }

    /**
     * Does no work; memory is cleared only by clearCache, after the disk cache.
     */
    public static void clearMemory(Context context) {

    }

    /**
     * A null context returns at once and clears nothing.
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }

        // disk cache is cleared off the main thread, memory cache on it
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Glide requires clearDiskCache on a background thread and clearMemory on the main
            // thread; the emitted true carries no data and only triggers the second step.
            Glide.get(context).clearDiskCache();
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> Glide.get(context).clearMemory());
    }

    /**
     * The Activity version always limits the pick to one image, even in MULTIPLE mode, sets no
     * compress save path, and crops without a fixed aspect ratio.
     */
    public static void initPhoto(Activity activity, boolean isSingle, boolean cut) {
        PictureSelectionModel image = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .setOutputCameraPath(StorageUtil.IMAGE_DIR)
                .imageSpanCount(4)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minimumCompressSize(100)
                .openClickSound(true)
                .isCamera(true)
                .sizeMultiplier(0.3f)
                .compress(true)
                .isGif(false);

        // isSingle true gives single-tap selection; false gives checkbox selection, here still
        // capped at one.
        if (isSingle) {
            image.selectionMode(PictureConfig.SINGLE);
        } else {
            image.selectionMode(PictureConfig.MULTIPLE);
        }
        if (cut) {
            image.enableCrop(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true);
        } else {
            image.enableCrop(false);
        }
        // The picked media arrives in the activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        image.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fragment version: up to max images, compressed copies saved to StorageUtil.IMAGE_DIR, and
     * cropping locked to a 1:1 square when cut is true.
     */
    public static void initPhoto(SupportFragment fragment, boolean isSingle, int max, boolean cut) {
        PictureSelectionModel image = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .setOutputCameraPath(StorageUtil.IMAGE_DIR)
                .compressSavePath(StorageUtil.IMAGE_DIR)
                .imageSpanCount(4)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minimumCompressSize(100)
                .openClickSound(true)
                .isCamera(true)
                .sizeMultiplier(0.3f)
                .compress(true)
                .isGif(false);

        if (isSingle) {
            image.selectionMode(PictureConfig.SINGLE);
        } else {
            image.selectionMode(PictureConfig.MULTIPLE);
        }
        if (cut) {
            image.enableCrop(true)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(true)
                    .scaleEnabled(true);
        } else {
            image.enableCrop(false);
        }
        image.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as the fragment version above, but preselects the given media so earlier picks show as
     * already selected.
     */
    public static void initPhoto(SupportFragment fragment, boolean isSingle, int max, boolean cut, List<LocalMedia> selectList) {
        PictureSelectionModel image = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .setOutputCameraPath(StorageUtil.IMAGE_DIR)
                .compressSavePath(StorageUtil.IMAGE_DIR)
                .imageSpanCount(4)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minimumCompressSize(100)
                .openClickSound(true)
                .isCamera(true)
                .sizeMultiplier(0.3f)
                .compress(true)
                .isGif(false);
        // A null or empty list skips preselection, so the gallery opens with nothing selected.
        if (selectList != null && selectList.size() > 0) {
            // This walks backwards so a removal never shifts an index not yet visited. For
            // example, [a, null, b] loses index 1 and becomes [a, b]. It works on a copy, so the
            // caller's list keeps its entries.
            selectList = new ArrayList<>(selectList);
            for (int i = selectList.size() - 1; i >= 0; i--) {
                if (selectList.get(i).getPath() == null) {
                    selectList.remove(i);
                }
            }
            image.selectionMedia(selectList);
        }

        if (isSingle) {
            image.selectionMode(PictureConfig.SINGLE);
        } else {
            image.selectionMode(PictureConfig.MULTIPLE);
        }
        if (cut) {
            image.enableCrop(true)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(true)
                    .scaleEnabled(true);
        } else {
            image.enableCrop(false);
        }
        image.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Used only by the callback form of loadImageCircle; b is true only when the image was loaded
     * and set.
     */
    public interface booleanCallback {
        void returnCallback(boolean b);
    }
}

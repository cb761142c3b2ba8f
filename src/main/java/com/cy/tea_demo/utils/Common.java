package com.cy.tea_demo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Price sign, pixel sizes, bitmaps saved to the gallery and the WeChat mini-program share.
 */
public class Common {

    public static String getYuan() {
        return "¥";
    }

    public static int dpTopx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scales the bitmap to exactly w x h pixels.
     */
    public static Bitmap zoomImg(Bitmap bm, int w, int h) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) w / bm.getWidth(), (float) h / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into StorageUtil.IMAGE_DIR and tells the gallery. Returns the
     * file's path, or null when it could not be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        File dir = new File(StorageUtil.IMAGE_DIR);
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Shares the mini-program page to a WeChat chat, with the bitmap as its picture.
     */
    public static void shareMiniProgram(Activity activity, String page, String title, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.Short("您未安装微信客户端");
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = Url_Final.BASE_URL;
        miniProgram.userName = "YOUR_WX_MINI_PROGRAM_ID";
        miniProgram.path = page;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            zoomImg(bitmap, 500, 400).compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}

package com.mitetix.mylibrary.util.http;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Posts to the shop server with the saved login token (form field "token") and reads its answer
 * {status, msg, result}. Status 10000 gives the listener the parsed bean (onState10000); any other
 * status gives it a null body (onDefeated). The server's msg is toasted on success when toastMsg is
 * set, and on a refusal when toastMsg or showDialog is set (not for silent background calls).
 */
public class HttpUtil {
    public static final int STATUS_OK = 10000;
    private static final AtomicInteger WHAT = new AtomicInteger();

    /** owner: a page (BaseFragment) or a fragment of one; the dialog is the page's own. */
    public static <T> void PostMap(SupportFragment owner, boolean toastMsg, boolean showDialog, String url,
                                   Map<String, ?> params, Class<T> clazz, callBackListener<T> listener) {
        LoadingDialog dialog = !showDialog ? null
                : owner instanceof BaseFragment ? ((BaseFragment) owner).getDialog() : new LoadingDialog();
        post(owner.getActivity(), owner instanceof BaseFragment ? (BaseFragment) owner : null, dialog, toastMsg, url,
                params, clazz, listener);
    }

    public static <T> void PostMap(BaseActivity owner, boolean toastMsg, boolean showDialog, String url,
                                   Map<String, ?> params, Class<T> clazz, callBackListener<T> listener) {
        post(owner, null, showDialog ? owner.mLoadingDialog : null, toastMsg, url, params, clazz, listener);
    }

    /** An answer for a page whose view is gone (BaseFragment.isDestory) reaches none of the listener's methods. */
    private static <T> void post(Activity activity, BaseFragment page, LoadingDialog dialog, boolean toastMsg, String url,
                                 Map<String, ?> params, Class<T> clazz, callBackListener<T> listener) {
        BeanRequest<T> request = new BeanRequest<>(url, clazz);
        addToken(request);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) request.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (dialog != null && activity != null) dialog.show(activity);
        boolean toastRefusal = toastMsg || dialog != null;
        NoHttp.getRequestQueueInstance().add(WHAT.incrementAndGet(), request, new OnResponseListener<T>() {
            private boolean gone() {
                return page != null && page.isDestory;
            }

            @Override
            public void onStart(int what) {
                if (!gone()) listener.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                boolean done = response.get() != null;
                if (!TextUtils.isEmpty(request.msg) && (done ? toastMsg : toastRefusal)) ToastUtil.Short(request.msg);
                if (!gone()) listener.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                if (!gone()) listener.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null) dialog.cancel();
                if (!gone()) listener.onFinish(what);
            }
        });
    }

    /** Sends the file at path as the form field "file"; the server answers the stored file's URL as result. */
    public static void upLoad(int what, String url, String path, upLoadListener listener) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        addToken(request);
        request.add("file", new FileBinary(new File(path)));
        NoHttp.getRequestQueueInstance().add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                JSONObject json;
                try {
                    json = JSON.parseObject(response.get());
                } catch (RuntimeException e) {
                    json = null;
                }
                if (json != null && json.getIntValue("status") == STATUS_OK) {
                    listener.uploadSuccess(json.getString("result"));
                } else {
                    listener.upLoadFail(json == null ? path : json.getString("msg"));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.upLoadFail(String.valueOf(response.getException()));
            }

            @Override
            public void onFinish(int what) {
                listener.finish();
            }
        });
    }

    private static void addToken(Request<?> request) {
        String token = Tea_Const.getSP_Token();
        if (token != null) request.add("token", token);
    }

    public interface upLoadListener {
        void uploadSuccess(String url);

        void finish();

        void upLoadFail(String msg);
    }

    /** Parses the answer into the bean when its status is 10000, else into null; keeps the msg. */
    private static class BeanRequest<T> extends Request<T> {
        private final Class<T> mClazz;
        volatile String msg;

        BeanRequest(String url, Class<T> clazz) {
            super(url, RequestMethod.POST);
            mClazz = clazz;
        }

        @Override
        public T parseResponse(Headers headers, byte[] body) throws Exception {
            JSONObject json = JSON.parseObject(new String(body, "UTF-8"));
            msg = json.getString("msg");
            return json.getIntValue("status") == STATUS_OK ? json.toJavaObject(mClazz) : null;
        }
    }
}

/*
 * An abstract NoHttp response listener that turns each request outcome into one of two hooks:
 * onState10000 for a response with a non-null body, and onDefeated for a null body or a failure.
 * On failure it first shows a toast picked by exception type or by a 503 response code, then logs
 * the exception before calling onDefeated. onStart, onFinish and onDefeated are empty, so
 * subclasses override only the ones they need.
 */
package com.mitetix.mylibrary.util.http;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.ToastUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.HttpURLConnection;

public abstract class callBackListener<T> implements OnResponseListener<T> {

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // A request can succeed at the transport level yet carry no parsed body; that case goes to
        // onDefeated without any toast.
        if (response.get() == null) {
            onDefeated(what, response);
        } else {
            onState10000(what, response, response.get());
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        final Exception exception = response.getException();    // 错误异常。

        // The exception checks run before the response code, so the 503 toast appears only when
        // the exception is none of the five listed types.
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.Short(R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.Short(R.string.error_timeout);
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.Short(R.string.error_not_found_server);
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtil.Short(R.string.error_url_error);
        } else if (exception instanceof NotFoundCacheError) {// 没有缓存
            ToastUtil.Short(R.string.error_not_found_cache);
        } else if (response.responseCode() == HttpURLConnection.HTTP_UNAVAILABLE) {//服务器关闭
            ToastUtil.Short(R.string.erver_is_shut_down);
        } else {
            ToastUtil.Short(R.string.error_unknow);//未知错误
        }

        Logger.e("错误：" + exception.getMessage());
        exception.printStackTrace();
        //自己处理失败信息
        onDefeated(what, response);
    }

    @Override
    public void onFinish(int what) {

    }

    protected void onDefeated(int what, Response<T> response){

    }

    /**
     * Called only from onSucceed, with t being the non-null body, so implementations need no null
     * check on t.
     */
    protected abstract void onState10000(int what, Response<T> response, T t);

}

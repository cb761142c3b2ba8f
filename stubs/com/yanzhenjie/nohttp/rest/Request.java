// Replacement for NoHttp: one HTTP request (URL, method, parameters, file parts) and how its body
// is parsed. POST sends application/x-www-form-urlencoded UTF-8, or multipart/form-data once a file is added.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public abstract class Request<T> {
    private final String mUrl;
    private final RequestMethod mMethod;
    final List<Object[]> mParams = new ArrayList<>();
    private volatile boolean mCanceled;
    private volatile HttpURLConnection mConnection;

    public Request(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    /** A null value is sent as an empty string. */
    public Request<T> add(String key, String value) {
        mParams.add(new Object[]{key, value == null ? "" : value});
        return this;
    }

    public Request<T> add(String key, Binary file) {
        mParams.add(new Object[]{key, file});
        return this;
    }

    /** Stops the exchange if it is running; a cancelled request calls none of its listener's methods. */
    public void cancel() {
        mCanceled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setConnection(HttpURLConnection connection) {
        mConnection = connection;
    }

    boolean isMultipart() {
        for (Object[] param : mParams) {
            if (param[1] instanceof Binary) {
                return true;
            }
        }
        return false;
    }

    /** Turns the response body into the result; runs on the worker thread, and an exception fails the request. */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}

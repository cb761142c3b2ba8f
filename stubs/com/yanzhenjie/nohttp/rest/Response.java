// Replacement for NoHttp: the outcome of one request: the parsed body or the exception, and the HTTP status.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final Request<T> mRequest;
    private final int mResponseCode;
    private final T mResult;
    private final Exception mException;

    /** responseCode is 0 when no answer came; exception is null on success. */
    public Response(Request<T> request, int responseCode, T result, Exception exception) {
        mRequest = request;
        mResponseCode = responseCode;
        mResult = result;
        mException = exception;
    }

    public Request<T> request() {
        return mRequest;
    }

    public int responseCode() {
        return mResponseCode;
    }

    public boolean isSucceed() {
        return mException == null;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}

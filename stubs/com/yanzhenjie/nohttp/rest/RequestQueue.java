// Replacement for NoHttp: runs requests over HttpURLConnection on worker threads and answers each on the main
// thread: onStart, then onSucceed (2xx and parsed) or onFailed (with the exception), then onFinish.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService mExecutor;
    private final Set<Request<?>> mActive = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        mExecutor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp");
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (request.isCanceled()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        mActive.add(request);
        main.post(() -> {
            if (!request.isCanceled()) {
                listener.onStart(what);
            }
        });
        mExecutor.execute(() -> {
            final Response<T> response = execute(request);
            mActive.remove(request);
            main.post(() -> {
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static <T> Response<T> execute(Request<T> request) {
        InitializationConfig config = NoHttp.getInitializeConfig();
        IOException failure = null;
        for (int attempt = 0; attempt <= config.getRetry() && !request.isCanceled(); attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = open(request, config);
                int code = connection.getResponseCode();
                // Response headers stay empty in this stub, so parseResponse never sees the
                // server's headers, unlike NoHttp, which passes them on.
                Headers headers = new Headers();
                byte[] body = readBody(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
                if (code < 200 || code >= 300) {
                    return new Response<>(request, code, null, new Exception("HTTP response code " + code));
                }
                try {
                    return new Response<>(request, code, request.parseResponse(headers, body), null);
                } catch (Exception e) {
                    return new Response<>(request, code, null, e);
                }
            } catch (MalformedURLException e) {
                return new Response<>(request, 0, null, wrap(new URLError(e.getMessage()), e));
            } catch (IOException e) {
                failure = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return new Response<>(request, 0, null, networkFailure(failure));
    }

    private static Exception networkFailure(IOException e) {
        if (e == null) {
            return new Exception("Request canceled");
        }
        if (e instanceof SocketTimeoutException) {
            return wrap(new TimeoutError(e.getMessage()), e);
        }
        if (e instanceof UnknownHostException) {
            return wrap(new UnKnownHostError(e.getMessage()), e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return wrap(new NetworkError(e.getMessage()), e);
        }
        return e;
    }

    private static Exception wrap(Exception error, Throwable cause) {
        error.initCause(cause);
        return error;
    }

    private static HttpURLConnection open(Request<?> request, InitializationConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        request.setConnection(connection);
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(request.getRequestMethod().name());
        // Nothing is cached in this stub, unlike NoHttp, where a request's cache mode can read an
        // answer from its cache or store one there.
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        if (request.isMultipart()) {
            String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setChunkedStreamingMode(0);
            try (OutputStream out = connection.getOutputStream()) {
                writeMultipart(request, boundary, out);
            }
        } else {
            byte[] body = urlEncoded(request).getBytes(StandardCharsets.UTF_8);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    private static String urlEncoded(Request<?> request) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object[] param : request.mParams) {
            if (param[1] instanceof String) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode((String) param[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param[1], "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(Request<?> request, String boundary, OutputStream out) throws IOException {
        for (Object[] param : request.mParams) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
            if (param[1] instanceof Binary) {
                Binary file = (Binary) param[1];
                head.append("; filename=\"").append(file.getFileName()).append("\"\r\n")
                        .append("Content-Type: ").append(file.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                file.writeTo(out);
            } else {
                head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(param[1]);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}

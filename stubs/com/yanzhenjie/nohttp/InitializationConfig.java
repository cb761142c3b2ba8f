// Replacement for NoHttp: the global request settings (timeouts, retries).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;

/**
 * Only the two timeouts and the retry count are kept. The builder ignores the network executor and
 * cache store it is given, and newBuilder ignores its context. No read-timeout setter exists here,
 * so that value always stays at 10 s.
 */
public class InitializationConfig {
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final int mRetry;

    private InitializationConfig(Builder builder) {
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mRetry = builder.mRetry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /** How many times a request that failed on the network is tried again. */
    public int getRetry() {
        return mRetry;
    }

    public static class Builder {
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private int mRetry;

        private Builder() {
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }

        public Builder connectionTimeout(int timeoutMillis) {
            mConnectTimeout = timeoutMillis;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            return this;
        }

        public Builder retry(int count) {
            mRetry = count;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}

/*
 * Adds download progress to an OkHttp client. The returned client carries a network interceptor
 * that wraps each response body in ProgressResponseBody. That body's source counts bytes as the
 * caller reads them and passes the running total, the declared length and a done flag to the
 * listener. Reports arrive on whichever thread reads the body.
 */
package com.ixsarex.daidaixiong.listener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给响应体加上读取进度
 */
public class ProgressHelper {

    /**
     * Returns a new client built from the given one; the given client itself gets no interceptor.
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final ProgressListener listener) {
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response original = chain.proceed(chain.request());
                return original.newBuilder().body(new ProgressResponseBody(original.body(), listener)).build();
            }
        }).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and then kept, so repeated source() calls share one counting stream and
            // one running total.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // End of stream (-1) adds nothing and sets done. Example with length 10000
                        // and reads of 4096, 4096, 1808 and then -1: the totals are 4096, 8192,
                        // 10000 and 10000, with done only on the last call.
                        total += read != -1 ? read : 0;
                        // contentLength is -1 when the length is unknown and is passed on as is.
                        listener.onProgress(total, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}

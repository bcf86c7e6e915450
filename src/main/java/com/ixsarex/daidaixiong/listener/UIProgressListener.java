/*
 * Abstract ProgressListener whose subclasses implement onUIProgress and may override the start and
 * finish hooks. onProgress is called on the reading thread and posts each report to the main
 * looper, where the start, progress and finish callbacks run in that order.
 */
package com.ixsarex.daidaixiong.listener;

import android.os.Handler;
import android.os.Looper;

/**
 * 把网络线程上的进度转到主线程：第一次回调时 onUIStart，每次 onUIProgress，完成时 onUIFinish
 */
public abstract class UIProgressListener implements ProgressListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    @Override
    public void onProgress(final long bytesRead, final long contentLength, final boolean done) {
        // first is fixed before posting, so only the first report gets onUIStart even when reports
        // queue up; started never resets, so a reused listener never starts again.
        final boolean first = !started;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    onUIStart(bytesRead, contentLength, done);
                }
                onUIProgress(bytesRead, contentLength, done);
                if (done) {
                    onUIFinish(bytesRead, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);

    public void onUIStart(long bytesRead, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
    }
}

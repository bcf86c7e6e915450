package com.ixsarex.daidaixiong.listener;

/**
 * Callback for transfer progress: progress so far against total length, with done flagging
 * completion.
 */
public interface ProgressListener {
    /**
     * updateDate
     *
     * @param progress 纯网络progress
     * @param total    总长度
     * @param done     是否完成
     */
    void onProgress(long progress, long total, boolean done);
}

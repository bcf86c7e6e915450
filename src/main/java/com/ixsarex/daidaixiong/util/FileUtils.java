/*
 * Lazily created singleton that returns the app's cache directory path. It prefers the external
 * cache and falls back to the internal cache when external storage is unavailable.
 */
package com.ixsarex.daidaixiong.util;

import com.ixsarex.daidaixiong.base.MyApp;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtils {
    private static FileUtils instance;

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 缓存目录（优先外部存储）
     */
    public String getCachePathName() {
        File dir = MyApp.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = MyApp.getInstance().getCacheDir();
        }
        // Makes sure the directory exists; the result of mkdirs is ignored.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

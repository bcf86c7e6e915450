/*
 * Update-check result: whether a newer version exists, a title and update text, the prompt mode in
 * isUpdate and the download url. Getters only; hasNewVersion is read through isHasNewVersion.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 新版本信息
 */
public class Version {
    private boolean hasNewVersion;
    private String title;
    private String updateInfo;
    /**
     * 2 强制更新，1 可取消，0 不提示
     */
    private int isUpdate;
    private String downloadUrl;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

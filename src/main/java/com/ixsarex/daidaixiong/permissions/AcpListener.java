/*
 * Receives the outcome of a permission request: onGranted, or onDenied with a list of permission
 * names.
 */
package com.ixsarex.daidaixiong.permissions;

import java.util.List;

/**
 * 权限申请结果
 */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}

/*
 * Runtime permission helper. request checks each permission and calls onGranted at once when none
 * is missing. Otherwise it parks the listener in a static field and starts AcpActivity with only
 * the missing permissions. onResult takes that listener, clears the field, and reports either that
 * all were granted or the list of denied permissions.
 */
package com.ixsarex.daidaixiong.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调，否则由 AcpActivity 向系统申请
 */
public class Acp {
    /** the request waiting for AcpActivity's answer */
    private static AcpListener listener;
    private final Context context;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new instance on every call; only the pending listener is shared, through the static
     * field.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // A second request before the answer replaces this listener, so only the later caller
        // hears back.
        Acp.listener = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        // Needed because the screen is started from an application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * AcpActivity 收到系统结果后调用
     */
    void onResult(String[] permissions, int[] grantResults) {
        AcpListener current = listener;
        // Cleared before reporting, so a repeated result finds null and is ignored.
        listener = null;
        if (current == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied: for CAMERA and
            // RECORD_AUDIO with a single GRANTED result, RECORD_AUDIO is reported as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            current.onGranted();
        } else {
            current.onDenied(denied);
        }
    }
}

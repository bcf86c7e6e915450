/*
 * Shows the system permission prompt. The result callback passes the permission names and grant
 * codes to Acp's onResult and then finishes, so the page never outlives one request.
 */
package com.ixsarex.daidaixiong.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 透明页：向系统申请权限并把结果交回 Acp
 */
public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0x51;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission names come from EXTRA_PERMISSIONS in the launching intent, and the answer
        // arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Acp.getInstance(this).onResult(permissions, grantResults);
        finish();
    }
}

/*
 * Static helpers used across the app: debug logging, navigation, pull-to-refresh paging state, dp
 * conversion, screen sizes, device id, asset reading, download path, APK version check and
 * install, installed-app checks, bitmap encoding and toasts. Many of them reach the Application
 * through MyApp.getInstance rather than taking a Context.
 */
package com.ixsarex.daidaixiong.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixsarex.daidaixiong.BuildConfig;
import com.ixsarex.daidaixiong.base.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

/**
 * 常用工具
 */
public class Util {
    private static final String TAG = "daidaixiong";

    public static void log(String msg) {
        // Logs only when the build flag LEO_DEBUG is set, and String.valueOf turns a null message
        // into "null".
        if (BuildConfig.LEO_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * 结束刷新，并且只有在还有下一页时才允许上拉加载
     */
    public static void judgePullRefreshStatusWithoutRefresh(PullToRefreshBase<?> view, int currentPage, int pageCount) {
        view.onRefreshComplete(true);
        view.setCurrentPage(currentPage);
        // Pull-up loading stays on only while more pages remain; for example, page 2 of 3 allows
        // it and page 3 of 3 turns it off.
        view.setPullUpEnabled(currentPage < pageCount);
    }

    public static void moveTo(Context context, Class<?> cls) {
        moveTo(context, cls, false, null);
    }

    public static void moveTo(Context context, Class<?> cls, boolean isClose, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context needs NEW_TASK. Only an Activity caller
        // can be finished by isClose.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isClose && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel before truncation; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * MyApp.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备标识：ANDROID_ID，取不到时生成一次并保存
     */
    public static String getDeviceId() {
        // Uses ANDROID_ID when it is valid. Otherwise a UUID is read from, or first saved into,
        // the deviceInfo store under uuid, so later calls return the same value.
        String id = Settings.Secure.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ValidatorUtil.isValidString(id)) {
            return id;
        }
        XmlUtil xmlUtil = new XmlUtil("deviceInfo");
        id = xmlUtil.get("uuid");
        if (!ValidatorUtil.isValidString(id)) {
            // Removing the dashes leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            xmlUtil.set("uuid", id);
        }
        return id;
    }

    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's display rather than the application resources that
        // getScreenWidth uses.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenWidth() {
        return MyApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 读取assets下的文本文件
     */
    public static String getJson(Context context, String fileName) {
        try {
            // Copies the whole asset into memory in 4 KB chunks and decodes it as UTF-8. Any
            // failure, including a missing file, returns null.
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDownloadPath() {
        // Uses the external Download folder for app files, or a Download folder under internal
        // files when external storage is unavailable; mkdirs makes sure the folder exists.
        File dir = MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(MyApp.getInstance().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 已下载的安装包是否比当前版本新
     */
    public static boolean hasNewVersionApk() {
        // Expects the package at daidaixiong.apk in the download path. The result is true only if
        // the file exists, parses, has this app's package name and has a versionCode above the
        // running build.
        File apk = new File(getDownloadPath(), "daidaixiong.apk");
        if (!apk.exists()) {
            return false;
        }
        PackageInfo info = MyApp.getInstance().getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return info != null && MyApp.getInstance().getPackageName().equals(info.packageName)
                && info.versionCode > getVersionCode();
    }

    public static void installApk(File apk) {
        Context context = MyApp.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the application context, not an Activity, starts the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            return MyApp.getInstance().getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. With needRecycle the bitmap is
        // recycled after encoding and must not be used again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static void makeToastAndShow(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}

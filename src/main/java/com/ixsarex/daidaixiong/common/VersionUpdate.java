/*
 * Checks for app updates and installs them. testNewVersion either offers an APK that is already
 * downloaded or asks the server for version information. showUpdateAlert presents the returned
 * Version in a dialog whose cancel button depends on the isUpdate code. Pressing update sets up a
 * notification and starts the download; its listener drives the notification's progress through
 * the shared lastTime and lastProgress fields and installs the file when it finishes.
 * initNotificationManager has to run before any download callback, because the notification fields
 * are only assigned there.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.Version;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.view.AlertWidget;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VersionUpdate {
    private BaseActivity activity;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * A fixed id makes every notify call replace the same progress notification, and lets cancel
     * remove it.
     */
    private static final int NOTIFICATION_ID = 101;
    /**
     * Time of the last notification refresh, used to limit refreshes to one every 500 ms.
     */
    private long lastTime;
    /**
     * Last percentage drawn; a refresh happens only when the new percentage is not lower.
     */
    private long lastProgress;

    public VersionUpdate(BaseActivity activity) {
        this.activity = activity;
    }

    public void testNewVersion() {
        // When Util reports a downloaded APK, the network request is skipped and the install
        // prompt is shown directly.
        if (Util.hasNewVersionApk()) {
            showInstallAlert();
        } else {
            requestNewVersion();
        }
    }

    /**
     * 请求新版本信息
     */
    private void requestNewVersion() {
        Map<String, String> params = new HashMap<String, String>();
        // The current version code is sent for the server to compare; cityId and type are always
        // "1".
        params.put("versionCode", String.valueOf(Util.getVersionCode()));
        params.put("cityId", "1");
        params.put("type", "1");
        // The request carries the activity's request tag; the failure callback is empty, so a
        // failed check shows nothing.
        HttpRequest.request("https://api.example/?action=getNewVersion", params, activity.getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }

            @Override
            public void onSuccess(String url, String response) {
                // Malformed JSON makes Gson throw here, before any dialog is shown.
                Version version = new Gson().fromJson(response, Version.class);
                showUpdateAlert(version);
            }
        });
    }

    /**
     * 如果有新版本 提醒用户点击更新
     */
    private AlertWidget installAlert;

    private void showInstallAlert() {
        // The dialog is created once and reused, and each call binds the listeners again on the
        // layout that was just shown.
        if (installAlert == null) {
            installAlert = new AlertWidget(activity);
        }
        installAlert.show(R.layout.item_alert_update);
        TextView txtCancel = (TextView) installAlert.getWindow().findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installAlert.close();
            }
        });
        TextView txtUpdate = (TextView) installAlert.getWindow().findViewById(R.id.txtUpdate);
        txtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installAlert.close();
                // Installs the same file name and directory that onFinish installs after a
                // download.
                Util.installApk(new File(Util.getDownloadPath(), "daidaixiong.apk"));
            }
        });
    }

    private AlertWidget updateAlert;

    private void showUpdateAlert(final Version version) {
        if (updateAlert == null) {
            updateAlert = new AlertWidget(activity);
        }
        // Nothing is shown when the server reports no new version.
        if (version.isHasNewVersion()) {
            updateAlert.show(R.layout.item_alert_update);
            TextView txtAlertTitle = (TextView) updateAlert.getWindow().findViewById(R.id.txtAlertTitle);
            TextViewWriterUtil.writeValue(txtAlertTitle, version.getTitle(), "检测到新版本");
            TextView txtAlertContent = (TextView) updateAlert.getWindow().findViewById(R.id.txtAlertContent);
            TextViewWriterUtil.writeValue(txtAlertContent, version.getUpdateInfo());
            TextView txtCancel = (TextView) updateAlert.getWindow().findViewById(R.id.txtCancel);
            // isUpdate 2 hides cancel so the user can only update, 1 shows a cancel button that
            // closes the dialog, 0 closes the dialog right after showing it, and other values
            // leave cancel as the layout has it.
            if (version.getIsUpdate() == 2) {
                txtCancel.setVisibility(View.GONE);
            } else {
                if (version.getIsUpdate() == 1) {
                    txtCancel.setVisibility(View.VISIBLE);
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateAlert.close();
                        }
                    });
                } else {
                    if (version.getIsUpdate() == 0) {
                        updateAlert.close();
                    }
                }
            }
            TextView txtUpdate = (TextView) updateAlert.getWindow().findViewById(R.id.txtUpdate);
            txtUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notification must exist before the download callbacks write into
                    // notification.contentView.
                    initNotificationManager();
                    HttpRequest.download(version.getDownloadUrl(), new HttpRequest.HttpDownloadListener() {
                        @Override
                        public void onProgress(long bytesRead, long contentLength, boolean done) {
                            // Multiplying before dividing keeps integer precision, e.g. 512 of
                            // 2048 bytes gives 100*512/2048 = 25.
                            long progress = 100L * bytesRead / contentLength;
                            // A refresh is drawn only after 500 ms, never moves backwards and is
                            // skipped on the done call, which onFinish covers; a call 200 ms after
                            // the last refresh draws nothing.
                            if (System.currentTimeMillis() - lastTime >= 500 && progress >= lastProgress && !done) {
                                notification.contentView.setProgressBar(R.id.noti_progress_bar, 100, (int) progress, false);
                                notification.contentView.setTextViewText(R.id.noti_progress_textview, progress + "%");
                                lastTime = System.currentTimeMillis();
                                lastProgress = progress;
                                showOrUpdateNotification();
                                Util.log("progress:" + lastProgress);
                            }

                        }

                        @Override
                        public void onStart(long bytesRead, long contentLength, boolean done) {
                            // Resets the throttle so a new download starts from 0%, and its first
                            // progress draw waits 500 ms from now.
                            lastTime = System.currentTimeMillis();
                            lastProgress = 0;
                            showOrUpdateNotification();
                            Util.log("=======开始下载=====");
                        }

                        @Override
                        public void onFinish(long bytesRead, long contentLength, boolean done) {
                            // Sets 100% and notifies, then cancels the notification at once and
                            // starts installing the file.
                            notification.contentView.setProgressBar(R.id.noti_progress_bar, 100, 100, false);
                            notification.contentView.setTextViewText(R.id.noti_progress_textview, "100%");
                            showOrUpdateNotification();
                            clearNotification();
                            Util.installApk(new File(Util.getDownloadPath(), "daidaixiong.apk"));
                            Util.log("===========完成了===========");
                        }

                        @Override
                        public void onError() {
                            clearNotification();
                            Util.log("============出错了==========");
                        }
                    });
                    // The dialog closes as soon as the download starts, not when it ends.
                    updateAlert.close();
                }
            });
        }
    }

    /**
     * 下载进度
     */
    private void initNotificationManager() {
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the legacy Notification fields with a custom RemoteViews layout; the progress bar
        // and text ids used in onProgress belong to layout_notification.
        notification = new Notification();
        notification.tickerText = "下载程序";
        notification.icon = R.mipmap.ic_app;
        notification.contentView = new RemoteViews(activity.getPackageName(), R.layout.layout_notification);
    }

    private void showOrUpdateNotification() {
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void clearNotification() {
        // The null check lets this run even when initNotificationManager was never called.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

}

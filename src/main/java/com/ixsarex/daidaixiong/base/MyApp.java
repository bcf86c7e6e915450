/*
 * Sets up process-wide services when the app starts, then acts as a static access point for shared
 * objects. onCreate stores the instance first, then configures Glide's disk cache, starts the
 * YWAPI IM SDK in the main process only, installs the crash handler and configures Umeng
 * analytics. After that, other code calls getInstance to reach a lazily built shared OkHttpClient,
 * the stored user and device ids, and a hand-kept stack of open activities. Callers must push onto
 * that stack with addActivity and pop with removeActivity themselves.
 */
package com.ixsarex.daidaixiong.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.wxlib.util.SysUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.WelcomeActivity;
import com.ixsarex.daidaixiong.ali.ConversationListUICustomSample;
import com.ixsarex.daidaixiong.common.CrashHandler;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.util.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MyApp extends Application {

    /**
     * Static, so one client serves the whole process; it stays null until the first getOkInstance
     * call builds it.
     */
    private static OkHttpClient okHttpClient;

    private CrashHandler crashHandler;

    /**
     * Holds activities in the order addActivity received them, with the last one on top; stays
     * null until the first addActivity call.
     */
    private Stack<AppCompatActivity> stackActivity;
    /**
     * 唯一实例.
     */
    private static MyApp INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before every init step because initaLiYunWang and the analytics setup below
        // pass INSTANCE, which would still be null if this line came later.
        INSTANCE = this;

        initGlide();

        initaLiYunWang();//阿里云旺im

        initCrashHandler();

        // 友盟统计
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(INSTANCE, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }


    private void initaLiYunWang() {
        SysUtil.setApplication(this);
        // Application.onCreate runs in every process of the app, so the SDK is initialised only in
        // the main process and is skipped in the TCMS service process.
        if (!SysUtil.isTCMSServiceProcess(this) && SysUtil.isMainProcess()) {//判断主进程
            YWAPI.init(INSTANCE, "YOUR_YWAPI_APP_KEY");
            AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustomSample.class);
        }
    }

    private void initCrashHandler() {
        crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // The log path is set through a static call and the restart target on the instance; the
        // path is the external storage root plus /daidaixiong/Crash/.
        CrashHandler.setLogPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/daidaixiong/Crash/");
        crashHandler.setRestartClass(WelcomeActivity.class);
    }

    /**
     * Returns the application stored by onCreate, or null if called before onCreate has run.
     */
    public static MyApp getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkInstance() {
        // Locking on OkHttpClient.class turns the null check and the build into one step, so
        // concurrent first calls still build only one client.
        synchronized (OkHttpClient.class) {
            if (null == okHttpClient) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(8000L,TimeUnit.MILLISECONDS);
                // Setting daidaixiong.api (e.g. http://127.0.0.1:8080/) sends every request to that
                // one backend, whatever host the caller wrote; unset, requests go where written.
                final HttpUrl api = HttpUrl.parse(System.getProperty("daidaixiong.api", ""));
                // HttpUrl.parse returns null for the empty default or for any text that is not an
                // http or https URL, and then no interceptor is added; the property is read only
                // once, when the client is first built.
                if (api != null) {
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Only scheme, host and port change. For a backend set on http with
                            // port 8080, a request to any host on port 443 with path /a/b?x=1 goes
                            // there over http on port 8080, keeping /a/b?x=1; api.port() gives 80
                            // for http when no port is named.
                            HttpUrl url = chain.request().url().newBuilder()
                                    .scheme(api.scheme()).host(api.host()).port(api.port()).build();
                            return chain.proceed(chain.request().newBuilder().url(url).build());
                        }
                    });
                }
                okHttpClient = builder.build();
            }
            return okHttpClient;
        }
    }

    public String getStoredUserId() {
        // Reads the user id kept by PreferenceUtils, the same setting that setUserId writes.
        return PreferenceUtils.getInstance().getSettingUserTransId();
    }

    public void setUserId(String userId) {
        PreferenceUtils.getInstance().setSettingUserTransId(userId);
    }

    /**
     * Walks this app's running processes and returns the name of the first one whose pid matches,
     * or null when none does.
     */
    private String getProcessName(int pID) {
        String processName = null;
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List processes = activityManager.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        this.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info =
                    (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    private void initGlide() {
        GlideBuilder builder = new GlideBuilder(MyApp.this);
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Glide calls build() when it first needs the disk cache, so the imgCache folder
                // under the external cache dir is created then; the limit is 1024*1024*1024 =
                // 1,073,741,824 bytes.
                File cacheLocation = new File(getExternalCacheDir(), "imgCache");
                cacheLocation.mkdirs();
                return DiskLruCacheWrapper.get(cacheLocation, 1024 * 1024 * 1024);
            }
        });
        Glide.setup(builder);
    }

    public BaseActivity getTopActivity() {
        // get(size - 1) is the most recently added activity; returns null when nothing was added,
        // and the top entry must be a BaseActivity or the cast throws ClassCastException.
        return stackActivity != null && !stackActivity.isEmpty() ? (BaseActivity) stackActivity.get(stackActivity.size() - 1) : null;
    }

    /**
     * Creates the stack on first use; null is ignored, and an activity added twice is stored
     * twice.
     */
    public void addActivity(AppCompatActivity appCompatActivity) {
        if (stackActivity == null) {
            stackActivity = new Stack<>();
        }

        if (appCompatActivity != null) {
            stackActivity.add(appCompatActivity);
        }
    }

    public void removeActivity(AppCompatActivity appCompatActivity) {
        if (stackActivity != null && appCompatActivity != null) {
            // Stack.remove(Object) drops only the first equal entry, so an activity added twice
            // stays in the stack once.
            stackActivity.remove(appCompatActivity);
        }
    }

    public void removeAllActivityWithoutMain() {
        // Targets are gathered first and removed afterwards, because removing from stackActivity
        // inside its for-each loop would throw ConcurrentModificationException; for example,
        // [Main, A, B] finishes A and B and leaves [Main].
        List<AppCompatActivity> needList = new ArrayList<>();
        if (stackActivity != null) {
            for (AppCompatActivity activity : stackActivity) {
                try {
                    Util.log("activity:" + activity);
                    if (!(activity instanceof MainActivity)) {
                        needList.add(activity);
                    }
                } catch (Exception e) {
                    // If the log call or the type check throws, the activity is still queued for
                    // finishing.
                    needList.add(activity);
                }
            }
        }
        if (ValidatorUtil.isValidList(needList)) {
            for (AppCompatActivity activity : needList) {
                activity.finish();
                stackActivity.remove(activity);
            }
            needList.clear();
        }
    }

    public void removeAllActivity() {
        if (stackActivity != null) {
            for (AppCompatActivity activity : stackActivity) {
                activity.finish();
            }
            // Cleared at once after the loop, since finish() only asks each activity to close.
            stackActivity.clear();
        }
    }

    /**
     * 获取设备id 用于 设备唯一 标识
     * @return
     */
    public String getStoredDeviceId() {
        XmlUtil xmlUtil;
        String deviceId;
        xmlUtil = new XmlUtil("deviceInfo");
        deviceId = xmlUtil.get("deviceId");
        // When no valid id is stored, one is taken from Util.getDeviceId and saved, so later calls
        // return that same value.
        if (!ValidatorUtil.isValidString(deviceId)) {
            deviceId = Util.getDeviceId();
            xmlUtil.set("deviceId", deviceId);
        }
        return deviceId;
    }
}

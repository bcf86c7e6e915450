package com.ixsarex.daidaixiong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Shared test setup: one backend stand-in on loopback (reseeded for every test) that the app's
 * setting points at, permissions granted as a user would, process-wide singletons reset, and
 * helpers to wait for requests and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("daidaixiong.api", server.url());
            // nothing leaves the machine: every other host goes to a dead loopback port
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
        }
        server.reset();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void resetSingletons() throws Exception {
        // the app keeps these in statics; each test starts with a new Application
        setStatic(PreferenceUtils.class, "mPreferenceUtils", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Class.forName("com.bumptech.glide.Glide"), "glide", null);
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in as the stand-in's seed user, storing what the login screen stores. */
    protected void loginSeedUser() {
        MyApp.getInstance().setUserId("u1");
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.setSettingUserPhone("13800000000");
        prefs.setSettingUserAccount("13800000000");
        prefs.setSettingUserNickName("呆呆熊");
        prefs.setSettingUserSex("1");
    }

    /** Logs in on the login screen with the code the stand-in issued (null) or the given one. */
    protected SpeedinessLoginActivity typeAndLogin(String phone, String code) throws Exception {
        SpeedinessLoginActivity login = launch(SpeedinessLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        settle();
        ((EditText) login.findViewById(R.id.et_code)).setText(code == null ? server.store().codeFor(phone) : code);
        login.findViewById(R.id.tv_login).performClick();
        settle();
        return login;
    }

    /** Starts an activity the way Android does (create, start, resume, first layout). */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what waits on the main looper. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the condition holds (requests run on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until no request is queued or running, then idles the main looper. */
    protected static void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getInstance().getOkInstance().dispatcher().runningCallsCount() == 0;
            }
        });
        Thread.sleep(30);
        idle();
    }

    /** The last activity Android was asked to start from this one since the previous call (null if none). */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric hands the started intents back newest first; the older ones are dropped
        Intent newest = Shadows.shadowOf(activity).getNextStartedActivity();
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        return newest;
    }

    /** The rows' own adapter: a list's adapter without its header row (the pull indicator). */
    protected static ListAdapter rowsAdapter(AbsListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ListAdapter) adapter;
    }

    /** Taps row i of a list (its header rows not counted) as a user's tap does. */
    protected static void tapRow(AbsListView list, int i) {
        int position = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Texts of the visible TextViews below a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

/*
 * Sends HttpRequest.request to the test server along three failure paths: a reply whose status is
 * false, a non-2xx reply, and a server that is down. Each callback is recorded in calls, noting
 * whether onFailure ran on the main looper. settle waits for the request before the assertions
 * read calls and the latest toast.
 */
package com.ixsarex.daidaixiong.app;

import android.os.Looper;

import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.common.HttpRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

public class HttpRequestTest extends AppTestBase {
    /**
     * The list is synchronized because callbacks may be added from OkHttp's threads while the test
     * thread reads it.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private void send(String url) throws Exception {
        HttpRequest.request(url, null, null, new HttpRequest.HttpResponseListener() {
            @Override
            public void onSuccess(String url, String result) {
                calls.add("success " + result);
            }

            @Override
            public void onFailure(String url) {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "failure on main" : "failure off main");
            }
        });
        // settle returns only after the call has finished and the main looper has drained, so
        // calls is complete by then.
        settle();
    }

    @Test
    public void statusFalseToastsTheErrorAndFails() throws Exception {
        send("https://api.example/?action=noSuchAction");
        assertEquals(Collections.singletonList("failure on main"), calls);
        assertEquals("unknown action noSuchAction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNon2xxReplyFailsOnTheMainThread() throws Exception {
        send("https://api.example/files/none.png");
        assertEquals(Collections.singletonList("failure on main"), calls);
    }

    @Test
    public void aServerThatIsDownFailsWithTheNetworkToast() throws Exception {
        int port = server.port();
        // Stopping the server makes the connection fail, which is expected to produce the generic
        // network toast.
        server.stop();
        try {
            send("https://api.example/?action=getNewVersion");
        } finally {
            // The server restarts on the same port in finally so the URL already stored in the
            // system property stays valid for later tests.
            server = StandInServer.start(port);
        }
        assertEquals(Collections.singletonList("failure on main"), calls);
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}

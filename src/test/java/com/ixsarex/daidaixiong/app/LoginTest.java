/*
 * Checks SMS-code login through SpeedinessLoginActivity. With the issued code, the user and
 * nickname are stored, exactly one LoginEvent is posted, IM login succeeds and the screen
 * finishes. A wrong code toasts and stores nothing. Empty fields are refused before any request is
 * made. On the "me" tab, a gated entry opens login while logged out.
 */
package com.ixsarex.daidaixiong.app;

import android.widget.EditText;

import com.alibaba.mobileim.YWAPI;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {
    /**
     * Filled by onLogin only while this test object is registered with EventBus, which only the
     * first test does.
     */
    private final List<LoginEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    @Test
    public void theIssuedCodeLogsInAndStoresTheUser() throws Exception {
        // Registration comes before the login so the LoginEvent posted during it is caught.
        // resetSingletons drops the default EventBus afterwards, so the registration does not
        // carry into other tests.
        EventBus.getDefault().register(this);
        SpeedinessLoginActivity login = typeAndLogin("13912345678", null);
        String uid = MyApp.getInstance().getStoredUserId();
        assertEquals(server.store().userByPhone("13912345678").uid, uid);
        assertEquals("13912345678", PreferenceUtils.getInstance().getSettingUserPhone());
        // The nickname is expected to be "用户" followed by the phone's last four digits:
        // 13912345678 gives 用户5678.
        assertEquals("用户5678", PreferenceUtils.getInstance().getSettingUserNickName());
        assertEquals(1, events.size());
        // IM login is keyed by the phone number as the account.
        assertTrue(YWAPI.getIMKitInstance("13912345678", "").getLoginService().isLoggedIn());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheUserLoggedOut() throws Exception {
        SpeedinessLoginActivity login = typeAndLogin("13912345678", "000000x");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The stored id stays "", which marks the user as logged out.
        assertEquals("", MyApp.getInstance().getStoredUserId());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedOnTheScreen() throws Exception {
        SpeedinessLoginActivity login = launch(SpeedinessLoginActivity.class, null);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13912345678");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No running call shows that both refusals happened on the screen, before any request was
        // sent.
        assertEquals(0, MyApp.getInstance().getOkInstance().dispatcher().runningCallsCount());
    }

    @Test
    public void aLoggedOutTapOnAGatedEntryOpensLogin() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.radioBtnMy).performClick();
        idle();
        main.findViewById(R.id.ll_interest).performClick();
        // nextStarted returns the newest intent the main screen started, here the login screen.
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}

/*
 * Drives MainActivity on top of the shared test setup to check two screens. The nearby list is
 * ranked by distance from a simulated GPS fix placed exactly on a building the server knows. The
 * "me" tab header switches between the login prompt and the stored nickname as LoginEvent and
 * QuitLoginEvent are posted.
 */
package com.ixsarex.daidaixiong.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.QuitLoginEvent;
import com.ixsarex.daidaixiong.bean.AroundList;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeAndMeTest extends AppTestBase {

    @Test
    public void homeShowsTheNearbyBuildingsWithDistancesFromTheDevice() throws Exception {
        // the device stands at building 1008 (中海寰宇天下)
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates come from the server's own record of building 1008, so its distance
        // works out to zero and it should rank first.
        here.setLatitude(Double.parseDouble(server.store().building("1008").get("latitude").getAsString()));
        here.setLongitude(Double.parseDouble(server.store().building("1008").get("longitude").getAsString()));
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is simulated before the activity is launched, so it is already the provider's
        // location when the screen starts.
        Shadows.shadowOf(manager).simulateLocation(here);

        MainActivity main = launch(MainActivity.class, null);
        // settle waits for the nearby-list request to finish and its callback to run before the
        // adapter is read.
        settle();
        ListView list = (ListView) main.findViewById(R.id.lv_fujin);
        AroundList first = (AroundList) list.getAdapter().getItem(0);
        assertEquals("中海寰宇天下", first.getName());
        // A zero distance is expected as "0m", while the next, farther building is expected in
        // kilometres.
        assertEquals("0m", first.getDistance());
        assertTrue(((AroundList) list.getAdapter().getItem(1)).getDistance().endsWith("km"));
        assertTrue(texts(list.getChildAt(0)).contains("中海寰宇天下"));
        // The app is expected to store the latitude it used as a string, so it is compared with
        // String.valueOf of the same double.
        assertEquals(String.valueOf(here.getLatitude()), PreferenceUtils.getInstance().getSettingUserCompanyLatitude());
    }

    @Test
    public void meHeaderFollowsLoginAndLogout() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.radioBtnMy).performClick();
        idle();
        TextView name = (TextView) main.findViewById(R.id.tv_nickname);
        assertEquals("点击登录", name.getText().toString());

        loginSeedUser();
        // No idle follows the post, so the header is expected to change while post itself runs.
        EventBus.getDefault().post(new LoginEvent());
        assertEquals("呆呆熊", name.getText().toString());

        // The user id is cleared to "" before QuitLoginEvent, so the header falls back to the
        // login prompt.
        MyApp.getInstance().setUserId("");
        EventBus.getDefault().post(new QuitLoginEvent());
        assertEquals("点击登录", name.getText().toString());
    }
}

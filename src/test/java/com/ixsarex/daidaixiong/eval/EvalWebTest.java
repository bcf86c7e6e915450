/*
 * Covers the evaluation landing page, the sample case page and a report page, each of which loads
 * a web page whose URL carries the city and, once logged in, the user id. Bridge calls replay what
 * the page's script would call, and each started intent is read from the activity in the order
 * fired. Sharing is followed up to where the share SDK either reports a missing client through a
 * toast or hands an intent to the client.
 */
package com.ixsarex.daidaixiong.eval;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.CePingWebActivity;
import com.ixsarex.daidaixiong.activity.CePingWebOtherActivity;
import com.ixsarex.daidaixiong.activity.ChaKanPingCeAnLiActivity;
import com.ixsarex.daidaixiong.activity.MyPingceWebActivity;
import com.ixsarex.daidaixiong.activity.PinCeActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The landing page, the sample case page and sharing a report. */
public class EvalWebTest extends EvalTestBase {

    @Test
    public void landingBridgeOpensFormCasePageAndLogin() throws Exception {
        CePingWebActivity landing = launch(CePingWebActivity.class, new Intent());
        assertTrue(loadedUrl(landing).endsWith("/evaluation/evaluationMain.html?cityId=1"));
        // toLogin, goCePing and goOtherUrl are each expected to start one screen: login, the form
        // and the case page.
        bridge(landing, "toLogin");
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
        bridge(landing, "goCePing");
        assertEquals(PinCeActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
        bridge(landing, "goOtherUrl");
        Intent other = nextStarted(landing);
        assertEquals(CePingWebOtherActivity.class.getName(), other.getComponent().getClassName());

        CePingWebOtherActivity casePage = launch(CePingWebOtherActivity.class, other);
        assertTrue(loadedUrl(casePage).endsWith("/question/commentDetailCase.html?cityId=1"));
        // goBack on the case page must finish the activity.
        bridge(casePage, "goBack");
        assertTrue(casePage.isFinishing());

        loginSeedUser();
        // After login, a fresh landing page appends the seed user's uid to its URL.
        assertTrue(loadedUrl(launch(CePingWebActivity.class, new Intent())).endsWith("evaluationMain.html?cityId=1&uid=u1"));
    }

    @Test
    public void sharingTheSampleCaseWithoutWeiboClientFails() throws Exception {
        loginSeedUser();
        ChaKanPingCeAnLiActivity page = launch(ChaKanPingCeAnLiActivity.class, new Intent());
        assertTrue(loadedUrl(page).endsWith("/question/commentDetailCase.html?cityId=1&uid=u1"));
        page.findViewById(R.id.imgRight).performClick();
        idle();
        assertTrue(sharePopup().isShowing());
        // No Weibo client is installed, so tapping its cell must end in the failure toast.
        tapShare("新浪微博");
        assertEquals("分享失败，请检查您的新浪客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAReportToWeChatHandsItsPageToTheSdk() throws Exception {
        loginSeedUser();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // a WeChat client signed as the SDK checks it
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        // The signature string is read by reflection from the SDK's own constant, so the installed
        // package matches what the SDK compares against.
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // as the report list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPingceWebActivity.class);
        intent.putExtra("buildingId", "4002");
        // The score extra 78 is expected inside the share title.
        intent.putExtra("fen", "78");
        MyPingceWebActivity report = launch(MyPingceWebActivity.class, intent);
        String url = loadedUrl(report);
        assertTrue(url.endsWith("/question/commentDetail.html?cityId=1&rid=4002&uid=u1"));

        report.findViewById(R.id.imgRight).performClick();
        idle();
        tapShare("微信好友");
        Intent toWeChat = nextStarted(report);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        Bundle message = toWeChat.getExtras();
        // The shared link is the loaded report URL with share=1 appended, and scene 0, the SDK's
        // chat session scene, sends it to a friend and not to the timeline.
        assertEquals(url + "&share=1", message.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("熊哥评测我的心仪房源【78】分，你也来测测", message.getString("_wxobject_title"));
        assertEquals(0, message.getInt("_wxapi_sendmessagetowx_req_scene"));
    }
}

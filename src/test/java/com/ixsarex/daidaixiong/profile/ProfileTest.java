package com.ixsarex.daidaixiong.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AboutActivity;
import com.ixsarex.daidaixiong.activity.AskActivity;
import com.ixsarex.daidaixiong.activity.ChangeNameActivity;
import com.ixsarex.daidaixiong.activity.ChangeSexActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.SettingActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.activity.UserInfoActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.util.FileUtils;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestBase {

    private MainActivity openMe() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.radioBtnMy).performClick();
        idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands a child screen's result back to the screen that started it. */
    private static void returnResult(Activity parent, Intent request, Activity child) {
        // Reads the result code and Intent the child set before it finished.
        ShadowActivity c = Shadows.shadowOf(child);
        Shadows.shadowOf(parent).receiveResult(request, c.getResultCode(), c.getResultIntent());
        idle();
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndMeShowsTheLoginPrompt() {
        loginSeedUser();
        IYWLoginService im = YWAPI.getIMKitInstance("13800000000", "YOUR_IM_APP_KEY").getLoginService();
        // The IM login service is logged in first, so the test can check that quitting logs it
        // out.
        im.login(null);
        MainActivity main = openMe();
        assertEquals("呆呆熊", text(main, R.id.tv_nickname));
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = launch(SettingActivity.class, nextStarted(main));
        Button quit = (Button) setting.findViewById(R.id.btnQuit);
        assertEquals("退出登录", quit.getText().toString());

        // Quitting finishes settings, clears the stored user id to an empty string, logs out of IM
        // and returns the Me header to its login prompt.
        quit.performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", MyApp.getInstance().getStoredUserId());
        assertFalse(im.isLoggedIn());
        assertEquals("点击登录", text(main, R.id.tv_nickname));
    }

    @Test
    public void aNewNicknameReachesTheStandInAndTheMeHeader() throws Exception {
        loginSeedUser();
        MainActivity main = openMe();
        main.findViewById(R.id.ll_header).performClick();
        UserInfoActivity info = launch(UserInfoActivity.class, nextStarted(main));
        settle();
        info.findViewById(R.id.rl_user_nicheng).performClick();
        // toName is kept so the change screen's result can later be returned to the profile
        // screen.
        Intent toName = nextStarted(info);
        ChangeNameActivity change = launch(ChangeNameActivity.class, toName);
        EditText name = (EditText) change.findViewById(R.id.et_name);
        assertEquals("呆呆熊", name.getText().toString());

        name.setText("熊二");
        // The title bar's right button saves the name to the store and finishes the change screen.
        change.findViewById(R.id.txtTitleRight).performClick();
        settle();
        assertEquals("熊二", server.store().userByUid("u1").nickName);
        assertTrue(change.isFinishing());
        // After the result is handed back, both the profile screen and the Me header show the new
        // name.
        returnResult(info, toName, change);
        assertEquals("熊二", text(info, R.id.tv_user_nicheng));
        assertEquals("熊二", text(main, R.id.tv_nickname));
    }

    @Test
    public void theProfileShowsTheServersSexAndAChoiceGoesBackToIt() throws Exception {
        loginSeedUser(); // stored locally as 男
        // The server's sex "0" replaces the locally stored value, so the profile shows 女; a code
        // of "1" shows 男.
        server.store().userByUid("u1").sex = "0";
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        settle();
        assertEquals("女", text(info, R.id.tv_user_sex));

        info.findViewById(R.id.rl_user_sex).performClick();
        Intent toSex = nextStarted(info);
        // The current code is passed to the sex screen under the "sex" extra.
        assertEquals("0", toSex.getStringExtra("sex"));
        ChangeSexActivity sex = launch(ChangeSexActivity.class, toSex);
        // Choosing the man row writes "1" to both the store and preferences.
        sex.findViewById(R.id.rl_man).performClick();
        settle();
        assertEquals("1", server.store().userByUid("u1").sex);
        assertEquals("1", PreferenceUtils.getInstance().getSettingUserSex());
        returnResult(info, toSex, sex);
        assertEquals("男", text(info, R.id.tv_user_sex));
    }

    @Test
    public void aPickedAndCroppedHeadImageIsUploadedAndItsUrlSaved() throws Exception {
        loginSeedUser();
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        settle();
        info.findViewById(R.id.rl_user_pic).performClick();
        PopupWindow pop = Shadows.shadowOf(info.getApplication()).getLatestPopupWindow();
        // The photo item of the picture pop-up starts an ACTION_PICK Intent.
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = nextStarted(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning the picked uri starts a crop Intent on that same uri.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStarted(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());

        // the crop app returns the 300x300 bitmap
        Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        settle();
        String url = server.store().userByUid("u1").headImg;
        // The upload stores the file on the server, and headImg becomes the server URL plus
        // "files/" plus the stored file's name.
        assertTrue(url, url.startsWith(server.url() + "files/"));
        File cropped = new File(FileUtils.getInstance().getCachePathName(), "avater.png");
        // The cached avater.png and the uploaded file, found under the name after the "files/"
        // prefix, must have identical bytes.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()),
                server.store().files.get(url.substring((server.url() + "files/").length())));
        // The same URL is saved to preferences as the user's picture.
        assertEquals(url, PreferenceUtils.getInstance().getSettingUserPic());
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedAndAValidOneIsStored() throws Exception {
        loginSeedUser();
        SettingActivity setting = launch(SettingActivity.class, null);
        setting.findViewById(R.id.rlt_idea).performClick();
        AskActivity ask = launch(AskActivity.class, nextStarted(setting));
        EditText text = (EditText) ask.findViewById(R.id.suggestionfeedback_help_feedback);
        // Three characters is under the ten-character minimum, so a toast refuses it and no
        // feedback is stored.
        text.setText("太慢了");
        ask.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("不能少于10个字哦！", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().feedback.get("u1"));

        // This 14-character text passes, is stored as u1's only feedback, and finishes the screen.
        text.setText("希望能增加更多楼盘的实景照片");
        ask.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals(Collections.singletonList("希望能增加更多楼盘的实景照片"), server.store().feedback.get("u1"));
        assertEquals("非常感谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void theUpdateCheckFromSettingsOffersANewerVersion() throws Exception {
        SettingActivity setting = launch(SettingActivity.class, null);
        // The version code is set after settings launches but before the click, so the check reads
        // the new value. The dialog title must then equal the store's version title.
        server.store().setVersionCode(20400);
        setting.findViewById(R.id.rlt_update).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(server.store().version.get("title").getAsString(),
                ((TextView) dialog.findViewById(R.id.txtAlertTitle)).getText().toString());
    }

    @Test
    public void loggedOutSettingsOpenAboutAndSendProfileAndFeedbackToLogin() {
        // No user is logged in, so the about page opens directly while profile, feedback and quit
        // lead to login.
        SettingActivity setting = launch(SettingActivity.class, null);
        setting.findViewById(R.id.rlt_about).performClick();
        AboutActivity about = launch(AboutActivity.class, nextStarted(setting));
        assertEquals("https://api2.example/about/index.html",
                Shadows.shadowOf((WebView) about.findViewById(R.id.webVContent)).getLastLoadedUrl());

        // Each of these three rows must start the login screen, checked one click at a time.
        for (int row : new int[]{R.id.rlt_me, R.id.rlt_idea, R.id.btnQuit}) {
            setting.findViewById(row).performClick();
            assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        }
        // When logged out, the quit button reads 登录 instead of 退出登录.
        assertEquals("登录", ((Button) setting.findViewById(R.id.btnQuit)).getText().toString());
    }
}

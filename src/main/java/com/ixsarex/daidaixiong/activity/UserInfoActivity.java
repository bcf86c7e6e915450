/*
 * Shows the signed-in user's profile (avatar, nickname, phone, sex) and lets the user change it.
 * setUserInfo first draws the values cached in PreferenceUtils. getData then fetches the server
 * copy, writes it back to the preferences and redraws through setUserInfo. Tapping the avatar row
 * opens a bottom popup; the camera or gallery result goes through onActivityResult into a square
 * crop, and the cropped bitmap is written as JPEG over cameraFile and posted by upload. The upload
 * reply updates the view, the stored picture and an EventBus ChangeHeadImageEvent, while the
 * nickname and sex rows start editor screens with request codes 1 and 2.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.ChangeHeadImageEvent;
import com.ixsarex.daidaixiong.bean.UpHeadPortrait;
import com.ixsarex.daidaixiong.bean.UserData;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.FileUtils;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.view.shape_imgview.CustomShapeImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the three steps of the avatar flow. onActivityResult tells results apart
     * by these and by the plain codes 1 and 2 used for the nickname and sex editors, so a new code
     * must not equal any of those five values.
     */
    public final static int USERPIC_REQUEST_CODE_LOCAL = 201;
    public final static int USERPIC_REQUEST_CODE_CAMERA = 202;
    public final static int USERPIC_REQUEST_CODE_CUT = 203;

    private RelativeLayout rl_user_sex;
    private CustomShapeImageView iv_user_photo;
    private RelativeLayout rl_user_pic;
    private RelativeLayout rl_user_nicheng;
    private RelativeLayout rl_user_phonenum;
    private TextView tv_user_nicheng;
    private TextView tv_user_phone;
    private TextView tv_user_sex;
    /**
     * Snapshot of the preference values, taken only in setUserInfo. UserNickName is what the name
     * editor receives, and onActivityResult does not refresh it, only the label.
     */
    private String UserPic = null;
    private String UserNickName = null;
    private String UserSex = null;
    private String UserPhone = null;
    private String newName = "image.jpg";
    private PopupWindow popHead;
    /**
     * Shared file for both the camera's EXTRA_OUTPUT and the cropped JPEG written by saveJpeg.
     * prepareCameraFile sets it before the popup opens, so it is null until the avatar row has
     * been tapped once.
     */
    private File cameraFile;
    /**
     * Inner panel of the popup, kept so that every dismiss handler can clear the slide-in
     * animation started in showHeadUploadPop.
     */
    private LinearLayout ll_popup;
    private ImageLoader imageloader;

    private PreferenceUtils preferenceUtils;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_userinfo_setting;
    }

    @Override
    protected void onBindChildViews() {
        // setUserInfo draws the avatar through this loader, so it has to exist before that method
        // runs.
        imageloader = new ImageLoader(this);

        rl_user_sex = (RelativeLayout) findViewById(R.id.rl_user_sex);
        rl_user_pic = (RelativeLayout) findViewById(R.id.rl_user_pic);
        rl_user_nicheng = (RelativeLayout) findViewById(R.id.rl_user_nicheng);
        rl_user_phonenum = (RelativeLayout) findViewById(R.id.rl_user_phonenum);
        iv_user_photo = (CustomShapeImageView) findViewById(R.id.iv_user_photo);
        tv_user_nicheng = (TextView) findViewById(R.id.tv_user_nicheng);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
    }

    @Override
    protected void onBindChildListeners() {
        rl_user_pic.setOnClickListener(this);
        rl_user_nicheng.setOnClickListener(this);
        rl_user_phonenum.setOnClickListener(this);
        rl_user_sex.setOnClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("个人信息");
        setImgLeftBg(R.mipmap.nav_back);

        // The cached values fill the screen at once; getData later replaces them with the server's
        // copy when its reply arrives.
        setUserInfo();
        getData();
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_pic:
                // cameraFile must be set before the popup offers the camera, because
                // selectPicFromCamera hands it to the capture intent.
                prepareCameraFile();
                showHeadUploadPop();
                break;
            case R.id.rl_user_nicheng:
                // data is the activity-wide Bundle and is never cleared, so a key put by one case
                // stays in it; the name editor can also receive an earlier "sex" key, and the sex
                // editor an earlier "name" key.
                data.putString("name", UserNickName);
                Intent intent = new Intent();
                intent.setClass(this, ChangeNameActivity.class);
                intent.putExtras(data);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_user_sex:
                // The sex editor gets the stored code from preferences, not the label currently
                // shown.
                data.putString("sex", PreferenceUtils.getInstance(this).getSettingUserSex());
                Intent intentsex = new Intent();
                intentsex.setClass(this, ChangeSexActivity.class);
                intentsex.putExtras(data);
                startActivityForResult(intentsex, 2);
                break;

        }
    }

    /**
     * Reloads all four fields from preferences and redraws them. Sex is stored as a code: "0" is
     * shown as 女 (female), "1" as 男 (male), and any other value as an empty label. It runs at
     * start and again after getData has saved the server copy.
     */
    private void setUserInfo() {
        preferenceUtils = PreferenceUtils.getInstance(this);
        UserPic = preferenceUtils.getSettingUserPic();
        UserNickName = preferenceUtils.getSettingUserNickName();
        UserPhone = preferenceUtils.getSettingUserAccount();
        UserSex = preferenceUtils.getSettingUserSex();
        imageloader.load(iv_user_photo, UserPic, R.mipmap.ic_headpic_bg);
        tv_user_nicheng.setText(UserNickName);
        if (UserSex.equals("0")) {
            tv_user_sex.setText("女");
        } else if (UserSex.equals("1")) {
            tv_user_sex.setText("男");
        } else {
            tv_user_sex.setText("");
        }
        tv_user_phone.setText(UserPhone);
    }

    private String macurl = FileUtils.getInstance().getCachePathName()
            + "/avater.png";
    /**
     * Extras Bundle reused for every editor launch from onClick.
     */
    private Bundle data = new Bundle();

    /**
     * Points cameraFile at avater.png in the cache directory and creates any missing parent
     * folders, so that the camera app and saveJpeg can write there. The name is fixed, so each
     * capture replaces the previous one.
     */
    public void prepareCameraFile() {

        cameraFile = new File(FileUtils.getInstance().getCachePathName()
                + "/avater.png");
        if (cameraFile != null && !cameraFile.exists()) {
            cameraFile.getParentFile().mkdirs();
        }
    }

    // 本地选择
    public void selectPicFromLocal() {
        Intent intent;
        // Below KitKat (API 19) a GET_CONTENT chooser filtered to images is used; from KitKat on,
        // ACTION_PICK on the external image store is used. In both cases the picked image's Uri
        // comes back through the result's getData().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, USERPIC_REQUEST_CODE_LOCAL);
    }

    // 拍照
    public void selectPicFromCamera() {
        // The camera writes the full image to cameraFile instead of returning it, so
        // onActivityResult reads the file rather than the result intent.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(cameraFile)),
                USERPIC_REQUEST_CODE_CAMERA);
    }

    /**
     * Codes 1 and 2 only update labels. The three avatar codes form a chain: camera or gallery,
     * then crop, then upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name editor result: the returned name is shown as is, and nothing is stored here.
        if (requestCode == 1 && data != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    tv_user_nicheng.setText(data.getStringExtra("name"));
                }
            });
        }

        if (requestCode == 2 && data != null) {
            // Sex editor result: "0" shows 女, and every other value, including a missing extra,
            // shows 男.
            if ("0".equals(data.getStringExtra("sex"))) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_user_sex.setText("女");
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_user_sex.setText("男");
                    }
                });
            }
        }

        if (requestCode == USERPIC_REQUEST_CODE_CAMERA) {
            // A cancelled camera leaves an earlier photo at the same path, which must not be sent
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
                // The file the camera wrote is cropped to a 300 by 300 square.
                cropImageUri(Uri.fromFile(cameraFile), 300, 300,
                        USERPIC_REQUEST_CODE_CUT);
            }
        } else if (requestCode == USERPIC_REQUEST_CODE_LOCAL) {
            if (data != null) {
                // Gallery result: the chosen image's Uri goes to the same crop. A result without a
                // Uri ends the flow with no message.
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    cropImageUri(selectedImage, 300, 300,
                            USERPIC_REQUEST_CODE_CUT);
                }
            }
        } else if (requestCode == USERPIC_REQUEST_CODE_CUT) {
            if (data != null) {
                // The crop returns its bitmap inline under "data" because cropImageUri asked for
                // return-data. Writing it over cameraFile means the upload sends the cropped
                // square, not the camera original.
                Bitmap photo = data.getParcelableExtra("data");

                // saveJpeg returns outFile whether or not the write worked. The exists check
                // only tells whether some file is at that path.
                File filehead = saveJpeg(photo, cameraFile);
                if (filehead.exists()) {
                    upload(filehead);
                } else {
                    ToastUtil.show( "文件不存在！");
                }

            }
        }
    }

    /**
     * Sends the image as the multipart field "file" with the uid from MyApp and the fixed action
     * setHeadImg. The bar shown here is closed in both the success and failure callbacks.
     */
    private void upload(File imageFile) {
        showBar();
        Map<String, Object> paramsContent = new HashMap<String, Object>();
        paramsContent.put("cityId", "1");
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("file", imageFile);
        paramsContent.put("action", "setHeadImg");
        HttpRequest.upLoadFile("https://api.service.example/", paramsContent,
                new HttpRequest.HttpResponseWithProgressListener() {
                    @Override
                    public void onSuccess(String url, String responseResult) {
                        closeBar();
                        // The reply's headimg URL becomes the new avatar in three places: the
                        // image view, the stored preference, and a ChangeHeadImageEvent for any
                        // screen subscribed on EventBus.
                        UpHeadPortrait response = new Gson().fromJson(
                                responseResult, UpHeadPortrait.class);
                        imageloader.load(iv_user_photo, response.getHeadimg());

                        PreferenceUtils.getInstance(UserInfoActivity.this).setSettingUserPic(response.getHeadimg());

                        EventBus.getDefault().post(
                                new ChangeHeadImageEvent(response.getHeadimg()));
                    }

                    @Override
                    public void onFailure(String url) {
                        // On failure only the bar closes; the old avatar stays and no message is
                        // shown.
                        closeBar();

                    }

                    @Override
                    public void onProgress(String url, File file,
                                           long currentUploadLength) {

                    }
                });

    }

    /**
     * Starts the system crop activity with a 1:1 aspect ratio and the given output size.
     * return-data is true so that the bitmap comes back in the "data" extra read under
     * USERPIC_REQUEST_CODE_CUT.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * Compresses the bitmap as JPEG at quality 100, the maximum, into outFile, replacing what was
     * there. Open and write errors are printed, not thrown.
     */
    public File saveJpeg(Bitmap bitmap, File outFile) {
        try {
            FileOutputStream out = new FileOutputStream(outFile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outFile;
    }

    /**
     * Base64-decodes the text with the DEFAULT flags, then decodes the bytes as an image. Any
     * exception is printed and null is returned; BitmapFactory also gives null for bytes that are
     * not an image.
     */
    public Bitmap stringtoBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Inverse of stringtoBitmap: it PNG-encodes the bitmap, where the quality 100 has no effect
     * because PNG is lossless, then Base64-encodes with DEFAULT flags, which insert line breaks in
     * the output.
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 上传头像
     */
    private void showHeadUploadPop() {

        // The popup is built once and reused; later calls only replay the slide-in animation and
        // show it at the bottom of viewChildContent.
        if (popHead == null) {
            popHead = new PopupWindow(this);
            View view = getLayoutInflater().inflate(
                    R.layout.photo_item_popupwindows, null);
            ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            popHead.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popHead.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with the focusable and outside-touchable settings, this empty background
            // lets a touch outside the panel close the window.
            popHead.setBackgroundDrawable(new BitmapDrawable());
            popHead.setFocusable(true);
            popHead.setOutsideTouchable(true);
            popHead.setContentView(view);

            Button btnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button btnPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            // A tap on the popup's root view closes it the same way as Cancel.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popHead.dismiss();
                    ll_popup.clearAnimation();
                }
            });
            btnCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popHead.dismiss();
                    ll_popup.clearAnimation();
                    selectPicFromCamera();
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popHead.dismiss();
                    ll_popup.clearAnimation();
                    selectPicFromLocal();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popHead.dismiss();
                    ll_popup.clearAnimation();
                }
            });
        }

        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        popHead.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and stays on this screen; only the next press leaves.
        if (popHead != null && popHead.isShowing()) {
            popHead.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Fetches the visitor record for the stored uid and copies nickname, head image and sex into
     * preferences, then redraws with setUserInfo. The phone is not taken from the reply, so the
     * stored account stays shown. On failure the cached values stay on screen.
     */
    private void getData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getVisitorInfo");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.service.example/", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {

                    @Override
                    public void onSuccess(String url, String responseResult) {
                        closeBar();
                        UserData mUserData = new Gson().fromJson(responseResult, UserData.class);

                        UserData.User user = mUserData.getUser();
                        preferenceUtils.setSettingUserNickName(user.getNickName());
                        preferenceUtils.setSettingUserPic(user.getHeadImg());
                        preferenceUtils.setSettingUserSex(user.getSex());
                        setUserInfo();

                    }

                    @Override
                    public void onFailure(String url) {
                        closeBar();

                    }
                });

    }

    @Override
    public void onResume() {
        // Paired analytics calls that mark when this screen enters and leaves the foreground.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

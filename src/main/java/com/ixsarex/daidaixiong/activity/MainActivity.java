/*
 * Hosts a three-tab screen: a NestRadioGroup picks which of three lazily created fragments is
 * shown in the R.id.main_fragment container. switchContent adds each fragment once and after that
 * only shows and hides it, so a tab keeps its state when the user switches away. The base-class
 * hooks build the screen in steps: onGetChildView may ask for a battery-optimization exemption
 * before returning the layout, and onBindChildViews finds the views that onBindChildListeners and
 * onChildViewCreated then use. onChildViewCreated opens the first tab, records the first launch,
 * checks for updates and requests permissions. Back presses and window focus go to currentFragment
 * first, and leaving the app takes two back presses within two seconds.
 */
package com.ixsarex.daidaixiong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.common.VersionUpdate;
import com.ixsarex.daidaixiong.fragment.BiWenFragment;
import com.ixsarex.daidaixiong.fragment.MainFragment23;
import com.ixsarex.daidaixiong.fragment.MyFragment;
import com.ixsarex.daidaixiong.permissions.Acp;
import com.ixsarex.daidaixiong.permissions.AcpListener;
import com.ixsarex.daidaixiong.permissions.AcpOptions;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.util.XmlUtil;
import com.ixsarex.daidaixiong.view.radiobtn.DrawRadioButton;
import com.ixsarex.daidaixiong.view.radiobtn.NestRadioGroup;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {
    public NestRadioGroup radioGroup;
    /**
     * 首页，必问，我的
     */
    private DrawRadioButton radioBtnMain, radioBtnBiWen,  radioBtnMy;
    private MainFragment23 mainFragment;
    private MyFragment myFragment;
    public BiWenFragment mBiWenFragment;
    public BaseFragment currentFragment;
    private int seconLast = 0;


    @Override
    public int onGetChildView() {
        // isIgnoringBatteryOptimizations exists only from API 23, so older devices skip the
        // exemption request entirely.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // An app that is already exempt needs no prompt, so this branch is empty.
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
            } else {
                // 请求忽略电池优化
                try {
                    // The lint suppression covers the BatteryLife check on this intent.
                    // startActivity throws if no screen handles the intent, and the catch keeps
                    // that from stopping the layout from being returned.
                    @SuppressLint("BatteryLife") Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        // The layout is returned whether or not the settings screen was opened.
        return R.layout.activity_main;

    }


    @Override
    protected void onBindChildViews() {
        radioGroup = (NestRadioGroup) findViewById(R.id.radioGroup);
        radioBtnMain = (DrawRadioButton) findViewById(R.id.radioBtnMain);
        radioBtnBiWen = (DrawRadioButton) findViewById(R.id.radioBtnBiWen);
        radioBtnMy = (DrawRadioButton) findViewById(R.id.radioBtnMy);

    }

    @Override
    protected void onBindChildListeners() {
        // This uses radioGroup, so onBindChildViews must have run first, or this line throws a
        // NullPointerException.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);

        //默认首页
        radioGroup.check(R.id.radioBtnMain);

        //判断是否第一次安装
        XmlUtil xmlUtil = new XmlUtil("is_first_launch");
        // The flag is written as "0" only when no valid value is stored yet, so later launches
        // leave the stored value unchanged.
        String isFirstStr = xmlUtil.get("is_first_launch");
        if (!ValidatorUtil.isValidString(isFirstStr))
            xmlUtil.set("is_first_launch", "0");

        // The update check runs on every creation, so it repeats whenever the activity is
        // recreated.
        new VersionUpdate(this).testNewVersion();

        // Requests six permissions together. onGranted does nothing, while a denial of any of them
        // closes this screen through onDenied.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.CAMERA
                        , Manifest.permission.RECORD_AUDIO
                ).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        MainActivity.this.finish();
                    }
                }
        );


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics can time each visit to this screen.
        MobclickAgent.onResume(MainActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }

    @Override
    public void onReloadData(boolean isRefresh) {

    }

    /**
     * Returns at once for null or for the fragment already shown, so selecting the current tab
     * again builds no transaction.
     */
    public void switchContent(BaseFragment fragment) {
        if (fragment == currentFragment || fragment == null)
            return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adding a fragment that is already added throws, so each fragment is added only on first
        // use and only shown after that.
        if (!fragment.isAdded()) { // 先判断是否被add过
            ft.add(R.id.main_fragment, fragment);
        }
        ft.show(fragment); // 隐藏当前的fragment，显示下一个
        if (currentFragment != null)
            ft.hide(currentFragment);
        // commitAllowingStateLoss lets a switch commit even after the activity state was saved,
        // accepting that such a switch may be lost on restore.
        ft.commitAllowingStateLoss();
        // Updated only after the commit, so the next call hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        BaseFragment nextFragment = null;

        // The isChecked test limits this branch to the button becoming checked, not the one losing
        // its check.
        if (checkedId == R.id.radioBtnMain && radioBtnMain.isChecked()) {

            if (mainFragment == null) {
                mainFragment = new MainFragment23();
            }
            nextFragment = mainFragment;
            // Main records 0 and My records 1; choosing BiWen leaves seconLast unchanged.
            seconLast = 0;

        } else if (checkedId == R.id.radioBtnMy && radioBtnMy.isChecked()) {
            if (myFragment == null) {
                myFragment = new MyFragment();
            }
            nextFragment = myFragment;
            seconLast = 1;
        } else if (checkedId == R.id.radioBtnBiWen) {
            // The event and the transition run for any BiWen change, checked or not; only a check
            // goes on to show the fragment.
            MobclickAgent.onEvent(MainActivity.this, "click","1-4");
            overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
            if (radioBtnBiWen.isChecked()) {
                if (mBiWenFragment == null) {
                    mBiWenFragment = new BiWenFragment();
                }
                nextFragment = mBiWenFragment;
            } else {
                return;
            }
        }

        // nextFragment stays null when no branch matches, and switchContent then does nothing.
        switchContent(nextFragment);
    }

    // volatile: the reset task writes it on the Timer's thread
    private volatile boolean isQuit;
    /**
     * There is one Timer per activity, cancelled in onDestroy so its thread stops and any pending
     * reset is dropped.
     */
    private Timer timer = new Timer();

    @Override
    public void onBackPressed() {
        // A fragment that returns true has handled back itself, so the exit logic is skipped.
        if (currentFragment != null && currentFragment.onBackPressed())
            return;

        // The first press sets isQuit, and a task clears it after 2000 ms; a second press while it
        // is set goes to super and closes. Presses at 0 s and 1.5 s exit, while presses at 0 s and
        // 2.5 s show the toast again.
        if (!isQuit) {
            isQuit = true;
            ToastUtil.show("再按一次退出应用！");

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            super.onBackPressed();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // instanceof is false when no fragment is shown yet, so nothing is forwarded then.
        if (currentFragment instanceof IOnFocusListenable) {
            ((IOnFocusListenable) currentFragment).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Fragments implement this to receive the activity's window focus changes while they are the
     * current tab.
     */
    public interface IOnFocusListenable {
        void onWindowFocusChanged(boolean hasFocus);
    }


}

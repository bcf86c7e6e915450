/*
 * Provides a base screen for its subclasses. onCreate registers the activity with MyApp and
 * inflates a shared frame holding a toolbar, a content area, a network-error view and an empty
 * view, then inflates the subclass layout into the content area. Subclasses plug in through five
 * abstract hooks: onGetChildView, onBindChildViews and onBindChildListeners in that order,
 * onChildViewCreated after the first layout with a nonzero width, and onReloadData when the error
 * view is tapped. Showing one of content, error and empty through the isShow* methods hides the
 * other two, and the lazily built AlertWidget is closed on each switch. onDestroy cancels OkHttp
 * calls tagged with the class name and unregisters the activity.
 */
package com.ixsarex.daidaixiong.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.AlertWidget;

import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/*
* 基类---封装部分公用方法
* */
public abstract class BaseActivity extends AppCompatActivity {
    //标题栏包含布局
    private View includeToolbar;
    //返回键
    private ImageButton imgLeft;
    //右侧按钮
    private ImageButton imgRight;
    //标题栏
    private Toolbar toolBar;
    //title
    private TextView txtTitle;
    //右侧标题文字
    private TextView txtTitleRight;
    //左侧标题文字
    private TextView txtTitleLeft;
    //主体区域
    private FrameLayout fltContent;
    //子布局
    public View viewChildContent;
    //根布局
    private View rltBase;
    //网络错误
    private View viewNetError;
    //无数据
    private View viewEmpty;
    //弹出框
    private AlertWidget bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bindViews must run before addChildContentView, which adds into
        // fltContent. The child hooks run inside this call, so a subclass that calls
        // super.onCreate first cannot rely on fields it only sets afterwards in its own onCreate.
        super.onCreate(savedInstanceState);
        //把当前活动添加到活动管理
        MyApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_base);
        //绑定控件
        bindViews();
        //添加内容视图
        addChildContentView(onGetChildView());
    }


    /**
     * 绑定控件
     */
    private void bindViews() {
        //toolBar包含布局
        includeToolbar = findViewById(R.id.includeToolbar);
        //toolBar
        toolBar = (Toolbar)includeToolbar.findViewById(R.id.toolBar);
        //返回键
        imgLeft = (ImageButton)includeToolbar.findViewById(R.id.imgLeft);
        //右侧按钮
        imgRight = (ImageButton) includeToolbar.findViewById(R.id.imgRight);
        //toolbar title
        txtTitle = (TextView)includeToolbar.findViewById(R.id.txtTitle);
        //toolbar 右侧按钮
        txtTitleRight = (TextView)includeToolbar.findViewById(R.id.txtTitleRight);
        //toolbar 左侧按钮
        txtTitleLeft = (TextView)includeToolbar.findViewById(R.id.txtTitleLeft);
        //主体区域
        fltContent = (FrameLayout)findViewById(R.id.fltContent);
        //根布局
        rltBase = findViewById(R.id.rltBase);
        //网络错误
        viewNetError = findViewById(R.id.viewNetError);
        // Tapping the error view hides it and asks the subclass to reload from scratch, passing
        // false for isLoadMore. Showing the content again is left to the subclass.
        viewNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载数据
                isShowError(false);
                onReloadData(false);
            }
        });
        //无数据
        viewEmpty = findViewById(R.id.viewEmpty);
        //返回键点击
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //显示返回键
        imgLeft.setVisibility(View.VISIBLE);

    }

    /**
     * 添加内容视图
     *
     * @param layoutId
     */
    private void addChildContentView(int layoutId) {
        // A layout id of 0 means no child layout: nothing is inflated and viewChildContent stays
        // null. None of the child hooks is ever called, including onChildViewCreated.
        if (layoutId != 0) {
            // Inflated without a parent, so the layout attributes on the child's XML root are not
            // applied. addView then gives it the FrameLayout's default layout params.
            viewChildContent = LayoutInflater.from(this).inflate(layoutId, null);
            fltContent.addView(viewChildContent);
            //绑定控件
            onBindChildViews();
            //绑定事件
            onBindChildListeners();
            // Global layout fires on every layout pass, so the listener waits for the first pass
            // where fltContent has a real width. For example, passes at width 0 are skipped and a
            // later pass at 1080 px triggers it. It then removes itself, so onChildViewCreated
            // runs once.
            fltContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取fltContent实际宽度
                    if (fltContent.getWidth() > 0) {
                        fltContent.getViewTreeObserver().removeGlobalOnLayoutListener(this );
                        //childViewCreated
                        onChildViewCreated();
                    }
                }
            });
        }
    }

    /**
     * 设置Title
     *
     * @param resIdTitle
     */
    protected void setTitleTxt(int resIdTitle) {
        // Resolves the string resource and delegates to the String overload, so both overloads set
        // the same TextView.
        setTitleTxt(getString(resIdTitle));
    }

    protected void setTitleTxt(String title) {
        txtTitle.setText(title);
    }
    protected void setTitleTxtColor(int colors) {
        txtTitle.setTextColor(colors);
    }
    protected void settoolBarColor(int colors) {
        toolBar.setBackgroundColor(colors);
    }

    /**
     * 获取title
     *
     * @return
     */
    protected TextView getMyTitle() {
        return txtTitle;
    }
    /**
     * 是否显示标题栏
     *
     * @param isShow
     */
    protected void isShowTitle(boolean isShow) {
        // Uses GONE rather than INVISIBLE, so a hidden toolbar also gives up its space in the
        // layout.
        if (isShow) {
            toolBar.setVisibility(View.VISIBLE);
        } else {
            toolBar.setVisibility(View.GONE);
        }
    }
    /**
     * 获取左侧图片按钮
     *
     * @return
     */
    protected ImageButton getImgLeft() {
        return imgLeft;
    }

    /**
     * 左侧按钮是否显示
     *
     * @param isShow
     */
    protected void isShowImgLeft(boolean isShow) {
        if (isShow) {
            imgLeft.setVisibility(View.VISIBLE);
        } else {
            imgLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 左侧按钮图标
     *
     * @param resId
     */
    protected void setImgLeftBg(int resId) {
        imgLeft.setImageResource(resId);
    }

    /**
     * 获取右侧按钮
     *
     * @return
     */
    protected ImageButton getImgRight() {
        return imgRight;
    }

    /**
     * 右侧按钮是否显示
     *
     * @param isShow
     */
    protected void isShowImgRight(boolean isShow) {
        if (isShow) {
            imgRight.setVisibility(View.VISIBLE);
        } else {
            imgRight.setVisibility(View.GONE);
        }
        // the button's word shows and hides with it
        includeToolbar.findViewById(R.id.txtImgRight).setVisibility(imgRight.getVisibility());
    }

    /**
     * 设置Title
     *
     * @param resIdTitle
     */
    protected void setTxtTitleRight(int resIdTitle) {
        txtTitleRight.setText(getString(resIdTitle));
    }

    protected void setTxtTitleRight(String titleRight) {
        txtTitleRight.setText(titleRight);
    }

    /**
     * 获取title
     *
     * @return
     */
    protected TextView getTxtTitleRight() {
        return txtTitleRight;
    }

    /**
     * 是否显示右侧文字
     *
     * @param isShow
     */
    protected void isShowTxtRight(boolean isShow) {
        if (isShow) {
            txtTitleRight.setVisibility(View.VISIBLE);
        } else {
            txtTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Title
     *
     * @param resIdTitle
     */
    protected void setTxtTitleLeft(int resIdTitle) {
        txtTitleLeft.setText(getString(resIdTitle));
    }

    protected void setTxtTitleLeft(String titleLeft) {
        txtTitleLeft.setText(titleLeft);
    }

    /**
     * 获取title
     *
     * @return
     */
    protected TextView getTxtTitleLeft() {
        return txtTitleLeft;
    }

    /**
     * 是否显示左侧文字
     *
     * @param isShow
     */
    protected void isShowTxtLeft(boolean isShow) {
        if (isShow) {
            txtTitleLeft.setVisibility(View.VISIBLE);
        } else {
            txtTitleLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 右侧按钮图标
     *
     * @param resId
     */
    protected void setImgRightBg(int resId) {
        imgRight.setImageResource(resId);
    }

    /**
     * 获取根布局
     *
     * @return
     */
    protected View getBaseView() {
        return rltBase;
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    protected Toolbar getToolBar() {
        return toolBar;
    }

    /**
     * 获取当前状态栏高度
     *
     * @return
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's internal dimen class by reflection. Its public field
        // status_bar_height holds a resource id, which getDimensionPixelSize turns into pixels for
        // this display. Any failure, such as a missing class or field, is printed and gives 0, so
        // callers must treat 0 as an unknown height.
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            // The field is static, so the instance passed to get is ignored. The boxed id is read
            // back through toString and parseInt.
            int statusBarHeightResId = Integer.parseInt(field.get(dimenInstance).toString());
            result = getResources().getDimensionPixelSize(statusBarHeightResId);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * 状态栏透明
     */
    protected void setStatusBarTrans() {
        // The translucent flags exist only from KitKat on; on older versions this method does
        // nothing. Both the status bar and the navigation bar become translucent, so content can
        // draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * 状态栏颜色
     */
    public void setStatusBarColor(int colorResId) {
        try {
            // The color is set only from Lollipop on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // added first so the window paints the status bar itself. colorResId is a color
            // resource id resolved through getColor, not a color value. Any exception, such as an
            // unknown id, is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(colorResId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 进入新的页面
     *
     * @param tClass
     * @param extras
     * @param isClose 是否关闭当前页面
     */
    public void startActivity(Class<?> tClass, Bundle extras, boolean isClose) {
        // Extras are optional and skipped when null. With isClose true, this activity finishes
        // right after launching, so pressing back on the new page does not return here.
        Intent intent = new Intent(this, tClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (isClose) {
            finish();
        }
    }


    /**
     * 抽象方法---获取子视图
     *
     * @return
     */
    protected abstract int onGetChildView();

    /**
     * 抽象方法---绑定子视图控件
     */
    protected abstract void onBindChildViews();

    /**
     * 抽象方法---绑定事件监听
     */
    protected abstract void onBindChildListeners();

    /**
     * 抽象方法---子视图创建完成
     */
    protected abstract void onChildViewCreated();

    /**
     * 重新加载数据
     *
     * @param isLoadMore
     */
    protected abstract void onReloadData(boolean isLoadMore);

    /**
     * 获取RequestTag
     *
     * @return
     */
    public String getRequestTag() {
        // The tag is the simple class name, and onDestroy passes it to cancelByTag. Two live
        // instances of the same subclass therefore share one tag.
        return this.getClass().getSimpleName();
    }

    /**
     * 取消网络请求
     *
     * @param tag
     */
    public void cancelByTag(String tag) {
        OkHttpClient okHttpClient = MyApp.getInstance().getOkInstance();
        // A null tag returns before any call is inspected.
        if (tag == null) return;
        // The dispatcher keeps queued calls and running calls in separate lists, so both are
        // scanned. A call is cancelled only when its request tag equals this string.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                Util.log("cancelQueuedCalls:" + tag);
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                Util.log("cancelRunningCalls:" + tag);
                call.cancel();
            }
        }
    }

    /**
     * 主布局显示隐藏
     *
     * @param isShow
     */
    protected void isShowContent(boolean isShow) {
        // Each switch first closes the prompt if one has been built. The three isShow* methods
        // call each other only with false, and the false branch just hides its own view, so the
        // calls never loop. For example, isShowError(true) shows the error view, then
        // isShowContent(false) hides the content and isShowEmpty(false) hides the empty view.
        if (bar != null) {
            bar.close();
        }
        if (isShow) {
            fltContent.setVisibility(View.VISIBLE);
            isShowError(false);
            isShowEmpty(false);
        } else {
            fltContent.setVisibility(View.GONE);
        }
    }

    /**
     * 网络错误布局显示隐藏
     *
     * @param isShow
     */
    protected void isShowError(boolean isShow) {
        if (bar != null) {
            bar.close();
        }
        if (isShow) {
            viewNetError.setVisibility(View.VISIBLE);
            isShowContent(false);
            isShowEmpty(false);
        } else {
            viewNetError.setVisibility(View.GONE);
        }
    }

    /**
     * 无数据布局显示/隐藏
     *
     * @param isShow
     */
    protected void isShowEmpty(boolean isShow) {
        if (bar != null) {
            bar.close();
        }
        if (isShow) {
            viewEmpty.setVisibility(View.VISIBLE);
            isShowContent(false);
            isShowError(false);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    ;

    /**
     * 启用全局提示器
     */
    public void showBar() {
        // The prompt is built once with this activity and reused by later calls. Until it exists,
        // closeBar and the isShow* methods skip it.
        if (bar == null) {
            bar = new AlertWidget( this,true);
        }
        bar.showBar();
    }

    /**
     * 关闭全局提示器
     */
    public void closeBar() {
        if (bar != null) {
            bar.close();
        }
    }

    /**
     * 判断用户是否登录
     *
     * @param isMove 为true时未登录将会跳转登录页面
     * @return
     */
    public boolean isLogin(boolean isMove) {
        return isLogin(null, isMove);
    }

    /**
     * @param data   bundle 传递登录页数据
     * @param isMove 为true时未登录将会跳转登录页面
     * @return
     */
    public boolean isLogin(Bundle data, boolean isMove) {
        boolean login = false;
        // Logged in means only that getStoredUserId passes isValidString. With isMove false, a
        // logged-out user just gets false back.
        if (ValidatorUtil.isValidString(MyApp.getInstance().getStoredUserId())) {
            login = true;
        } else {
            // data is handed to the login screen as extras. Passing false keeps this activity open
            // beneath the login screen.
            if (isMove) {
                startActivity(SpeedinessLoginActivity.class, data, false);
            }
        }
        return login;
    }

    /**
     * 判断用户是否登录  没登录会默认跳转登录页面
     *
     * @return
     */
    public boolean isLogin() {
        return isLogin(null);
    }

    /**
     * 判断用户是否登录  没登录会默认跳转登录页面
     *
     * @param data bundle 传递登录页数据
     * @return
     */
    public boolean isLogin(Bundle data) {
        boolean login = false;
        // Unlike isLogin(Bundle, boolean), this always sends a logged-out user to the login
        // screen. It still returns false in that case.
        if (ValidatorUtil.isValidString(MyApp.getInstance().getStoredUserId())) {
            login = true;
        } else {
            startActivity(SpeedinessLoginActivity.class, data, false);
        }
        return login;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls tagged with this class's name are cancelled before the activity is unregistered
        // from MyApp.
        cancelByTag(getRequestTag());
        //移除相应的活动
        MyApp.getInstance().removeActivity(this);
    }


}

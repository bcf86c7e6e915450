/*
 * Gives fragments the same frame as BaseActivity. onCreateView inflates the shared layout, binds
 * the toolbar and the state views, and inflates the subclass layout into the content area. It then
 * runs the bind hooks and waits for the first layout with a nonzero width before calling
 * onChildViewCreated. The title helpers, the content/error/empty switching and the lazily built
 * AlertWidget work against the inflated root view and the host activity cached in onCreateView.
 * Visibility hint changes are forwarded to onVisible and onInvisible, and OkHttp calls tagged with
 * the class name are cancelled in onDestroyView.
 */
package com.ixsarex.daidaixiong.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.AlertWidget;

import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/*
* 基类
* Fragment封装
* */
public abstract  class BaseFragment extends Fragment {
    //根布局
    private View rootView;
    private AppCompatActivity activity;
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
    public TextView txtTitleRight;
    //左侧标题文字
    public TextView txtTitleLeft;
    //主体区域
    private FrameLayout fltContent;
    //子布局
    private View viewChildContent;
    //无数据
    public View viewEmpty;
    //无网络
    private View viewNetError;
    //弹出框
    private AlertWidget bar;

    /**
     * 创建根布局并添加子布局
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is cached here, and setStatusBarTrans and startActivity read this
        // field. Both therefore need onCreateView to have run first.
        activity = (AppCompatActivity) getActivity();
        // The shared frame is inflated without the container. The returned rootView is the view
        // the fragment hands back from onCreateView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_base, null);
        //绑定控件
        bindViews();
        //添加子布局
        addChildContentView(onGetChildView());
        //绑定控件
        onBindChildViews();
        //绑定事件
        onBindChildListeners();
        //子布局全局监听器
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
        return rootView;
    }




    /**
     * 绑定控件
     */
    private void bindViews() {
        //toolBar包含布局
        includeToolbar = rootView.findViewById(R.id.includeToolbar);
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
        fltContent = (FrameLayout)rootView.findViewById(R.id.fltContent);
        //网络错误
        viewNetError = rootView.findViewById(R.id.viewNetError);
        viewNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载数据
                isShowError(false);
                // Tapping the error view hides it and asks the subclass to reload from scratch
                // with isLoadMore false.
                onReloadData(false);
            }
        });
        //无数据
        viewEmpty = rootView.findViewById(R.id.viewEmpty);
        //显示返回键
        imgLeft.setVisibility(View.VISIBLE);
    }


    /**
     * 添加内容视图
     *
     */
    private View addChildContentView(int layoutId) {
        // Keeps the inflated child so getChildView can return it. The layout attributes on its XML
        // root are not applied, because it is inflated without a parent.
        viewChildContent = LayoutInflater.from(getContext()).inflate(layoutId, null);
        //添加子布局
        fltContent.addView(viewChildContent);
        return viewChildContent;
    }

    protected View getChildView(){
        return viewChildContent;
    }

    /**
     * 设置Title
     *
     * @param resIdTitle
     */
    protected void setTitleTxt(int resIdTitle) {
        // Resolves the string resource and delegates to the String overload.
        setTitleTxt(getString(resIdTitle));
    }

    protected void setTitleTxt(String title) {
        txtTitle.setText(title);
    }
    /**
     * 是否显示标题栏
     *
     * @param isShow
     */
    protected void isShowTitle(boolean isShow) {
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
     * 右侧按钮文字
     *
     * @param resId
     */
    protected void setTxtTitleRight(int resId) {
        txtTitleRight.setText(getString(resId));
    }
    /**
     * 右侧按钮是否显示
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
        try {
            // The internal status_bar_height field holds a resource id, which is converted to
            // pixels. Any failure along the way is printed and gives 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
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
        // The flags go on the host activity's window, so they affect the whole screen, not just
        // this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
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
        // The intent is built against the cached host activity. With isClose true, it is the host
        // activity that finishes, taking this fragment with it.
        Intent intent = new Intent(activity, tClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Uses the fragment's own startActivity(Intent), so the launch goes through the host.
        startActivity(intent);
        if (isClose) {
            activity.finish();
        }
    }

    /**
     * 获取RequestTag
     * @return
     */
    protected String getRequestTag(){
        // The simple class name is matched by cancelByTag in onDestroyView. Fragments of the same
        // class share this tag.
        return this.getClass().getSimpleName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, and onVisible or onInvisible is called on
        // every call, including repeats with the same value. Neither hook is tied to the view
        // lifecycle.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 可见时候自动调用方法
     */
    public void onVisible(){

    }
    /**
     * 不可见时候自动调用方法
     */
    public void onInvisible(){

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
     * @param isLoadMore
     */
    protected abstract void onReloadData(boolean isLoadMore);

    /**
     * 取消网络请求
     *
     * @param tag
     */
    public void cancelByTag(String tag) {
        OkHttpClient okHttpClient = MyApp.getInstance().getOkInstance();
        // A null tag returns early. Otherwise, queued and running calls whose request tag equals
        // it are cancelled.
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here ties requests to the view's life, so tearing down the view stops them
        // even if the fragment itself is kept.
        cancelByTag(getRequestTag());
    }

    /**
     * 内容显示隐藏逻辑
     * @param isShow
     */
    protected void isShowContent(boolean isShow) {
        // Each switch closes the prompt first. Showing one view calls the other two methods with
        // false, which only hides their views, so isShowEmpty(true) leaves just the empty view
        // visible without looping.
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
     * 网络错误逻辑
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
     * 无数据显示逻辑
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
    /**
     * 启用全局提示器
     */
    protected void showBar() {
        if (bar == null) {
            // Built once against the host activity and reused by later calls.
            bar = new AlertWidget(getActivity(),true);
        }
        bar.showBar();
    }

    /**
     * 关闭全局提示器
     */
    protected void closeBar() {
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
        // Delegates with null login data, so no extras reach the login screen.
        return isLogin(null, isMove);
    }

    /**
     * @param data    bundle 传递登录页数据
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
            // data goes to the login screen as extras, and the host activity stays open beneath
            // it.
            if (isMove) {
                startActivity(SpeedinessLoginActivity.class, data, false);
            }
        }
        return login;
    }


    /**
     * 手机返回键
     */
    public abstract boolean onBackPressed();




}

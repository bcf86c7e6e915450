/*
 * Loads URL images into ImageViews with Glide, binding each request to whatever host the loader
 * was built with so Glide ties the load to that host's lifecycle. Each constructor sets exactly
 * one of the five host fields, and getRequestManager picks the first non-null one in a fixed
 * order. Every load method quietly does nothing when the view is null or no manager can be made,
 * which happens when the constructor was given null. All loads cross-fade in and show a
 * placeholder until the image arrives.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.ixsarex.daidaixiong.R;

public class ImageLoader {
    private Activity activity;
    private Fragment fragment;
    private android.support.v4.app.Fragment fragmentV4;
    private FragmentActivity fragmentActivity;
    private Context context;
    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public ImageLoader(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public ImageLoader(Fragment fragment){
        this.fragment = fragment;
    }

    public ImageLoader(android.support.v4.app.Fragment fragmentV4) {
        this.fragmentV4 = fragmentV4;
    }
    public ImageLoader(Context context) {
        this.context = context;
    }
    /**
     * Center-crops to fill the view and uses the default list placeholder.
     */
    public void load(ImageView imgView, String url) {
        if(imgView == null)
            return;

        RequestManager requestManager = getRequestManager();
        if( requestManager != null){
            requestManager.load(url)
                    .placeholder(R.mipmap.list_pic_default)
                    .crossFade()
                    .centerCrop()
                    .into(imgView);

        }
    }
    /**
     * Same as load, but with the caller's placeholder resource.
     */
    public void load(ImageView imgView, String url,int resId) {
        if(imgView == null)
            return;

        RequestManager requestManager = getRequestManager();
        if( requestManager != null){
            requestManager.load(url)
                    .placeholder(resId)
                    .crossFade()
                    .centerCrop()
                    .into(imgView);

        }
    }
    /**
     * Fits the whole image inside the view without cropping; the listener is told whether the load
     * succeeded or failed.
     */
    public void loadFitCenter(ImageView imgView, String url, RequestListener listener) {
        if(imgView == null)
            return;

        RequestManager requestManager = getRequestManager();
        if( requestManager != null){
            requestManager.load(url)
                    .placeholder(R.mipmap.list_pic_default)
                    .crossFade()
                    .fitCenter()
                    .listener(listener)
                    .into(imgView);

        }
    }
    /**
     * Same fit-center load, with no listener.
     */
    public void loadFitCenter(ImageView imgView, String url) {
        if(imgView == null)
            return;

        RequestManager requestManager = getRequestManager();
        if( requestManager != null){
            requestManager.load(url)
                    .placeholder(R.mipmap.list_pic_default)
                    .crossFade()
                    .fitCenter()
                    .into(imgView);

        }
    }
    /**
     * Checks activity, fragmentActivity, fragment, fragmentV4 and context in that order and
     * returns null when all are unset.
     */
    private RequestManager getRequestManager() {
        RequestManager requestManager = null;
        if(activity != null){
            requestManager = Glide.with(activity);
        }else if(fragmentActivity != null){
            requestManager = Glide.with(fragmentActivity);
        }else if(fragment != null){
            requestManager = Glide.with(fragment);
        }else if(fragmentV4 != null){
            requestManager = Glide.with(fragmentV4);
        }else if(context != null){
            requestManager = Glide.with(context);
        }
        return requestManager;
    }

}

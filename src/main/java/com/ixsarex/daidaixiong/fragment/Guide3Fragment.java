/*
 * Last guide screen: shows its layout with the title hidden, and a tap anywhere on the root view
 * opens MainActivity.
 */
package com.ixsarex.daidaixiong.fragment;

import android.view.View;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.base.BaseFragment;

//引导界面3
public class Guide3Fragment extends BaseFragment {
    @Override
    protected int onGetChildView() {
        return R.layout.fragment_guide3;
    }

    @Override
    protected void onBindChildViews() {

    }

    @Override
    protected void onBindChildListeners() {
        getChildView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true as the third argument, where the other screens here pass false when
                // opening an activity.
                startActivity(MainActivity.class, null, true);
            }
        });
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
